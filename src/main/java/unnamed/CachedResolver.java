package unnamed;

/**
 * resolved turns true on the first o callback and nothing here clears it. Until then childBounds
 * returns null.
 */
public final class CachedResolver extends Modifier.Node implements tu, zp2 {
    public ej0 pending;
    public boolean resolved;

    /**
     * Bounds supplied by the child, moved into this node's coordinates, or null when this node
     * is detached or not yet placed, or the child is no longer attached.
     */
    public static final pe4 childBounds(CachedResolver node, xh3 childCoordinates, f8 boundsProvider) {
        if (node.isAttached && node.resolved) {
            xh3 coordinates = DelegatableNodeKt.requireLayoutCoordinates(node);
            // A child whose P0() node is no longer attached is treated as absent.
            if (!childCoordinates.P0().isAttached) {
                childCoordinates = null;
            }
            if (childCoordinates != null) {
                pe4 bounds = (pe4) boundsProvider.h();
                if (bounds != null) {
                    return bounds.i(coordinates.I(childCoordinates, false).d());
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
    public final Object V(xh3 childCoordinates, f8 boundsProvider, sk0 continuation) {
        ih boundsSource = new ih(this, childCoordinates, boundsProvider, (byte) 2);
        Object result = os0.k(new ProfileSyncTask(this, childCoordinates, boundsProvider, boundsSource, null), continuation);
        if (result == lm0.COROUTINE_SUSPENDED) {
            return result;
        }
        return fr5.a;
    }

    @Override
    public final void o(bq2 coordinates) {
        resolved = true;
    }

    @Override
    public final boolean x0() {
        return false;
    }
}
