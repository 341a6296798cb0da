package unnamed;

import kotlin.Unit;

/**
 * resolved turns true on the first onPlaced callback and nothing here clears it. Until then childBounds
 * returns null.
 */
public final class CachedResolver extends Modifier.Node implements BringIntoViewParent, OnPlacedModifierNode {
    public ej0 pending;
    public boolean resolved;

    /**
     * Bounds supplied by the child, moved into this node's coordinates, or null when this node
     * is detached or not yet placed, or the child is no longer attached.
     */
    public static final GeometryRect childBounds(CachedResolver node, LayoutCoordinates childCoordinates, f8 boundsProvider) {
        if (node.isAttached && node.resolved) {
            LayoutCoordinates coordinates = DelegatableNodeKt.requireLayoutCoordinates(node);
            // A child whose P0() node is no longer attached is treated as absent.
            if (!childCoordinates.P0().isAttached) {
                childCoordinates = null;
            }
            if (childCoordinates != null) {
                GeometryRect bounds = (GeometryRect) boundsProvider.h();
                if (bounds != null) {
                    return bounds.translate(coordinates.localBoundingBoxOf(childCoordinates, false).getTopLeft());
                }
            }
        }
        return null;
    }

    /**
     * Runs ProfileSyncTask through os0.k. COROUTINE_SUSPENDED is passed through so the caller suspends;
     * otherwise the call completes with unit.
     */
    @Override
    public final Object bringChildIntoView(LayoutCoordinates childCoordinates, f8 boundsProvider, sk0 continuation) {
        ih boundsSource = new ih(this, childCoordinates, boundsProvider, (byte) 2);
        Object result = os0.k(new ProfileSyncTask(this, childCoordinates, boundsProvider, boundsSource, null), continuation);
        if (result == lm0.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(bq2 coordinates) {
        resolved = true;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }
}
