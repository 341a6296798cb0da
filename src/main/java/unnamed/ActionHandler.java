/*
 * Bundles many small one-argument callbacks into a single Function1 class. The constructor stores
 * a payload object and a kind byte, and invoke switches on kind to decide how to cast both the
 * payload and the argument. Kinds 0 to 20 cover UI plumbing: self-safe toString pieces,
 * alignment-line collection, insets rulers, player view setup, border drawing and cancellation
 * hooks. Kinds 21 to 28, and every other value through default, take an AccountConfig and return
 * an updated copy built from the config operation held in the payload. Each instance works only
 * through its payload and argument; kinds 14 and 20 lazily fill caches stored on their payload.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CancellationSignal;
import android.view.View;

import com.quadevo.tiviremote.data.config.AccountConfig;
import com.quadevo.tiviremote.data.config.ConfigOp.AddFavorite;
import com.quadevo.tiviremote.data.config.ConfigOp.DeleteCustomGroup;
import com.quadevo.tiviremote.data.config.ConfigOp.HideChannel;
import com.quadevo.tiviremote.data.config.ConfigOp.HideGroup;
import com.quadevo.tiviremote.data.config.ConfigOp.MoveFavorite;
import com.quadevo.tiviremote.data.config.ConfigOp.RemoveFavorite;
import com.quadevo.tiviremote.data.config.ConfigOp.RenameGroup;
import com.quadevo.tiviremote.data.config.ConfigOp.SetChannelNumber;
import com.quadevo.tiviremote.data.config.ConfigOp.SetGroupOrder;
import com.quadevo.tiviremote.data.config.CustomGroup;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke. It also fixes which concrete types the payload and the
     * argument must have, since each branch casts them without checks and a mismatch throws
     * ClassCastException.
     */
    public final byte kind;
    /**
     * The captured object the chosen branch works on, such as the config operation for kinds 21 to
     * 28 or the Resources for kind 8.
     */
    public final Object payload;

    /**
     * The constructor takes the payload first and the kind second, the reverse of the field order.
     */
    public ActionHandler(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Returns a placeholder when the element is the collection itself, so building the
                // collection's text does not recurse into its own toString.
                return input == (BaseCollection) this.payload ? "(this Collection)" : String.valueOf(input);
            case 1: {
                StackHolder launcher = (StackHolder) this.payload;
                StackTarget registry = (StackTarget) input;
                // Here and in later branches, getClass() serves only as a null check: a null
                // argument throws NullPointerException before any work is done.
                registry.getClass();
                // Applies the last entry of launcher.entries; Kotlin's last() throws
                // NoSuchElementException when that list is empty.
                launcher.apply(registry, (String) CollectionsKt.last(launcher.entries));
                return Unit.INSTANCE;
            }
            case 2: {
                BaseMap map = (BaseMap) this.payload;
                Map.Entry entry = (Map.Entry) input;
                entry.getClass();
                Object key = entry.getKey();
                // The key and the value are each checked against the map itself, so an entry put
                // as (k, map) prints as k=(this Map) instead of recursing.
                StringBuilder sb = new StringBuilder(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return sb.append(value == map ? "(this Map)" : String.valueOf(value)).toString();
            }
            case 3: {
                ScopedNode node = (ScopedNode) this.payload;
                ScopeOwner parentScope = (ScopeOwner) input;
                // Attaches the node's scope handler to the parent scope, passing the context read
                // from that node's LOCAL_CONTEXT composition local.
                node.scopeHandler.attach(parentScope, ComposeHelpers.readLocal(node, CompositionLocals.LOCAL_CONTEXT));
                return Unit.INSTANCE;
            }
            case 4: {
                LineCollector visitedOwners = (LineCollector) this.payload;
                LineOwner current = (LineOwner) input;
                // Owners whose place order is Integer.MAX_VALUE are skipped entirely and
                // contribute no lines.
                if (current.getPlaceOrder() != Integer.MAX_VALUE) {
                    // Dirty lines are laid out again first, so the positions copied below are
                    // current.
                    if (current.getLines().dirty) {
                        current.layoutChildren();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) current.getLines().values.entrySet()) {
                        // Each line of the current owner is recorded at its own position, relative
                        // to its inner coordinator.
                        visitedOwners.addLine((LineKey) entry.getKey(), ((Number) entry.getValue()).intValue(), current.getInnerCoordinator());
                    }
                    // Walks up the coordinator chain from the current owner's parent until it
                    // reaches the collector owner's inner coordinator. At each step it re-adds the
                    // lines that coordinator holds, at their positions there. The chain must reach
                    // that coordinator; if parent becomes null first, the getClass() check throws.
                    CoordinatorNode owner = current.getInnerCoordinator().parent;
                    owner.getClass();
                    while (!owner.equals(visitedOwners.owner.getInnerCoordinator())) {
                        for (LineKey line : (Set<LineKey>) visitedOwners.linesOf(owner).keySet()) {
                            visitedOwners.addLine(line, visitedOwners.positionOf(owner, line), owner);
                        }
                        owner = owner.parent;
                        owner.getClass();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ValueHolder memento = (ValueHolder) this.payload;
                Mapper job = (Mapper) input;
                // Runs the given mapper on the holder's current value and returns whatever the
                // mapper produces.
                return job.apply(memento.value);
            }
            case 6: {
                InsetsHost controller = (InsetsHost) this.payload;
                RulerScope canvas = (RulerScope) input;
                InsetsView adapter = controller.view;
                // Rulers are written only while at least one insets animation is running;
                // otherwise the scope is left untouched.
                if (adapter.getInsetsListener().animations.count() > 0) {
                    RulerDefaults defaults = InsetsRulers.DEFAULTS;
                    canvas.active = true;
                    RulerOwner drawScope = canvas.owner;
                    PositionedCoordinates layoutInfo = drawScope.getCoordinates();
                    // While lastPosition still equals this fixed packed value, the window position
                    // of the local origin and the size are captured once; later calls keep the
                    // stored values.
                    if (PackedSizes.equal(canvas.lastPosition, 9223372034707292159L)) {
                        canvas.lastPosition = OffsetRounding.roundToPacked(layoutInfo.localToWindow(0L));
                        canvas.lastSize = layoutInfo.getSize();
                    }
                    // Invalidates the layout state of the owning layout node before the rulers are
                    // written.
                    drawScope.getLayoutNode().layoutState.invalidate();
                    long drawOffsetCoefficient = layoutInfo.getSize();
                    InsetsMap knownInsets = adapter.getInsetsListener().insetsByType;
                    // The size is packed into one long, with the x extent in the high 32 bits and
                    // the y extent in the low 32 bits. For a size packed from 1080 and 1920,
                    // startTopX is 1080 and startTopY is 1920.
                    int startTopX = (int) (drawOffsetCoefficient >> 32);
                    int startTopY = (int) (drawOffsetCoefficient & 0xffffffffL);
                    for (InsetsType sourceEndpoint : InsetsRulers.TYPES) {
                        Object sourceInfo = knownInsets.get(sourceEndpoint);
                        // Every type in TYPES must have an entry in insetsByType; a missing one
                        // throws NullPointerException here.
                        sourceInfo.getClass();
                        InsetsState source = (InsetsState) sourceInfo;
                        InsetsRulers.applyRuler(canvas, ((InsetsTypeImpl) sourceEndpoint).primaryRuler, source.current, startTopX, startTopY);
                        // The primary and maximum rulers are set for every type, while the source
                        // and target rulers are set only during that type's animation.
                        if ((Boolean) source.animating.getValue()) {
                            InsetsRulers.applyRuler(canvas, source.sourceRuler, source.source, startTopX, startTopY);
                            InsetsRulers.applyRuler(canvas, source.targetRuler, source.target, startTopX, startTopY);
                        }
                        InsetsRulers.applyRuler(canvas, ((InsetsTypeImpl) sourceEndpoint).maxRuler, source.maximum, startTopX, startTopY);
                    }
                    StateList gestureOverlays = adapter.getInsetsListener().rectStates;
                    // Without rectangle states there is nothing more to set, so the branch returns
                    // early.
                    if (!gestureOverlays.isNotEmpty()) {
                        return Unit.INSTANCE;
                    }
                    KeyList sourceInfos = adapter.getInsetsListener().rectKeys;
                    Object[] overlays = gestureOverlays.items;
                    int overlayCount = gestureOverlays.size;
                    int i = 0;
                    // Rect states and rect keys are paired by index, so rectKeys needs at least as
                    // many entries as rectStates. Each rectangle's four edges go to the matching
                    // ruler set.
                    while (i < overlayCount) {
                        ValueState gestureInsets = (RectState) overlays[i];
                        RectRulers source2 = (RectRulers) sourceInfos.get(i);
                        Rect value = (Rect) gestureInsets.getValue();
                        canvas.setRuler(source2.left(), value.left);
                        canvas.setRuler(source2.top(), value.top);
                        canvas.setRuler(source2.right(), value.right);
                        canvas.setRuler(source2.bottom(), value.bottom);
                        i++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ResultMapper box = (ResultMapper) this.payload;
                NodeSnapshot result = (NodeSnapshot) input;
                // Maps only the config part of the snapshot through the payload mapper.
                return box.map(result.config);
            }
            case 8: {
                Resources resources = (Resources) this.payload;
                NodeSnapshot result2 = (NodeSnapshot) input;
                // Builds a description of the snapshot using the captured Resources.
                return ResourceFormatter.describe(result2, resources);
            }
            case 9: {
                CursorLine line = (CursorLine) this.payload;
                SemanticsReceiver drawResult = (SemanticsReceiver) input;
                SemanticsKey content = SemanticsKeys.HANDLE_INFO;
                long anchor = line.anchorPosition();
                HandleAnchor horizontal = HandleAnchor.Middle;
                HandleKind vertical = HandleKind.Cursor;
                // Publishes cursor handle info at the line's anchor position, with Middle
                // anchoring and the final flag set to true.
                drawResult.set(content, new HandleInfo(vertical, anchor, horizontal, true));
                return Unit.INSTANCE;
            }
            case 10: {
                DensityConsumer atom = (DensityConsumer) this.payload;
                DensityScope it = (DensityScope) input;
                // Hands the density scope to the payload consumer; the branch always returns Unit.
                atom.applyDensity(it);
                return Unit.INSTANCE;
            }
            case 11: {
                PlayerViewModel model = (PlayerViewModel) this.payload;
                Context context = (Context) input;
                context.getClass();
                // Creates the player view for the given context. The controller UI is off, the
                // screen stays on while the view is shown, the view is not focusable, and it is
                // bound to the player that ensurePlayer returns from the model's container.
                VideoPlayerView videoView = new VideoPlayerView(context);
                videoView.setUseController(false);
                videoView.setKeepScreenOn(true);
                videoView.setFocusable(false);
                videoView.setShutterBackgroundColor(-16777216);
                videoView.setPlayer(model.getContainer().playerHolder().ensurePlayer());
                return videoView;
            }
            case 12: {
                PlayerUiState uiState = (PlayerUiState) this.payload;
                VideoPlayerView videoView2 = (VideoPlayerView) input;
                videoView2.getClass();
                int b = uiState.getResizeMode();
                // Maps the UI resize mode to the view's code: 1 becomes 3, 2 becomes 4, and any
                // other value, including 0, becomes 0.
                videoView2.setResizeMode(b != 1 ? (b == 2 ? 4 : 0) : 3);
                return Unit.INSTANCE;
            }
            case 13: {
                StateSource dns = (StateSource) this.payload;
                BindingTrigger payload = (BindingTrigger) input;
                // The trigger argument is ignored; each call builds a fresh SourceBinding of kind
                // 3 around the same state source.
                return new SourceBinding(dns, (byte) 3);
            }
            case 14: {
                DrawingInstructionsBuilder chain = (DrawingInstructionsBuilder) this.payload;
                CachedDrawScope scope = (CachedDrawScope) input;
                float strokeWidth = chain.borderWidth;
                DrawResult node2;
                // Border paths are built only when the density-scaled width is not negative and
                // the smaller side of the draw area is positive; otherwise an empty draw action is
                // returned at the end.
                if (scope.getDensity() * strokeWidth >= 0.0f && Sizes.minDimension(scope.context.getSize()) > 0.0f) {
                    float strokeWidth2;
                    // A width equal to zero draws a 1-pixel stroke. Any other width is scaled by
                    // density and rounded up, so 1.0 at density 2.5 gives ceil(2.5) = 3.
                    if (Dimensions.sameValue(chain.borderWidth, 0.0f)) {
                        strokeWidth2 = 1.0f;
                    } else {
                        float width = chain.borderWidth;
                        strokeWidth2 = (float) Math.ceil(scope.getDensity() * width);
                    }
                    // The stroke is capped at half the smaller side, rounded up. With width 1.0 at
                    // density 2.5 on a 100 by 4 area: min(3, ceil(4 / 2)) = 2, so strokeSize is 2
                    // and halfStroke is 1.
                    float strokeSize = Math.min(strokeWidth2, (float) Math.ceil(Sizes.minDimension(scope.context.getSize()) / 2.0f));
                    float halfStroke = strokeSize / 2.0f;
                    // offset packs halfStroke into both halves of a long as float bits, x in the
                    // high half and y in the low half, so the stroke is inset by half its width
                    // from each edge.
                    long offset = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    float insetWidth = Float.intBitsToFloat((int) (scope.context.getSize() >> 32)) - strokeSize;
                    float insetHeight = Float.intBitsToFloat((int) (scope.context.getSize() & 0xffffffffL)) - strokeSize;
                    // size packs the area minus one full stroke per axis; a 100 by 4 area with
                    // stroke 2 gives 98 by 2.
                    long size = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubleStroke = strokeSize * 2.0f;
                    // needsLayer is set when two strokes would exceed the smaller side. With
                    // stroke 2 and a 4-pixel side, 4 > 4 is false, so the non-layer paths below
                    // are taken.
                    boolean needsLayer = doubleStroke > Sizes.minDimension(scope.context.getSize());
                    // The shape is turned into an outline for the current size and layout
                    // direction, and each of the three outline kinds below gets its own draw path.
                    ShapeOutline shape = chain.shape.createOutline(scope.context.getSize(), scope.context.getLayoutDirection(), scope);
                    if (shape instanceof PathOutline) {
                        SolidBrush blurEffect = chain.brush;
                        PathOutline outline = (PathOutline) shape;
                        GraphicsPath roundRect = outline.path;
                        if (needsLayer) {
                            // When strokes would overlap, the whole outline is handed to
                            // PairAction kind 12 together with the brush, and no bitmap is
                            // rendered.
                            node2 = scope.drawWith(new PairAction(outline, blurEffect, (byte) 12));
                        } else {
                            ColorTint tint;
                            int configCode;
                            // With a brush, the tint uses the brush color at full alpha and
                            // configCode 1 is requested for the bitmap. Without a brush, there is
                            // no tint and configCode is 0.
                            if (blurEffect != null) {
                                long tintColor = Colors.withAlpha(1.0f, blurEffect.color);
                                tint = new ColorTint(tintColor, 5);
                                configCode = 1;
                            } else {
                                tint = null;
                                configCode = 0;
                            }
                            Bounds size2 = roundRect.getBounds();
                            float top = size2.top;
                            float left = size2.left;
                            // The cache and its path are created on first use and stored on the
                            // builder, so later draws reuse the same objects.
                            BorderCache cache = chain.cache;
                            if (cache == null) {
                                cache = new BorderCache();
                                chain.cache = cache;
                            }
                            GraphicsPath roundRectPath = cache.borderPath;
                            if (roundRectPath == null) {
                                roundRectPath = Paths.create();
                                cache.borderPath = roundRectPath;
                            }
                            // The reused path is reset before each build, so shapes from a
                            // previous draw do not accumulate.
                            roundRectPath.reset();
                            float rectLeft = size2.left;
                            float rectBottom = size2.bottom;
                            float rectRight = size2.right;
                            float rectTop = size2.top;
                            // A NaN edge in the path bounds is reported through Paths.fail before
                            // the rectangle is added.
                            if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                Paths.fail("Invalid rectangle, make sure no value is NaN");
                            }
                            RectF tempRect = roundRectPath.tempRect;
                            if (tempRect == null) {
                                tempRect = new RectF();
                                roundRectPath.tempRect = tempRect;
                            }
                            tempRect.set(rectLeft, rectTop, rectRight, rectBottom);
                            Path nativePath = roundRectPath.nativePath;
                            RectF rect = roundRectPath.tempRect;
                            rect.getClass();
                            // The bounding rectangle is added first, then combined with the
                            // outline path in the same object using operation 0.
                            nativePath.addRect(rect, Path.Direction.CCW);
                            roundRectPath.combine(roundRectPath, roundRect, 0);
                            ElementRef blurForDrawModifier = new ElementRef();
                            // bounds packs the rounded-up integer width and height of the path
                            // bounds, width high and height low; bounds of 10.2 by 20.0 give 11 by
                            // 20.
                            long bounds = (long) (int) (float) Math.ceil(size2.right - left) << 32
                                    | (int) (float) Math.ceil(size2.bottom - top) & 0xffffffffL;
                            BorderCache cache2 = chain.cache;
                            cache2.getClass();
                            BitmapImage buffer = cache2.imageBitmap;
                            CanvasWrapper canvas = cache2.canvas;
                            PixelFormatCode colorSpace;
                            // Reads the cached bitmap's config code, if a cached bitmap exists.
                            if (buffer != null) {
                                Bitmap.Config config = buffer.bitmap.getConfig();
                                config.getClass();
                                int code = BitmapUtils.configToInt(config);
                                colorSpace = new PixelFormatCode(code);
                            } else {
                                colorSpace = null;
                            }
                            int configMatches;
                            // configMatches is 1 when the cached bitmap's code is 0 or equals the
                            // requested configCode. It is 0 when there is no cached bitmap or the
                            // codes differ. For example, cached code 1 with a brush (configCode 1)
                            // matches, while cached code 1 without a brush (configCode 0) does
                            // not.
                            if (colorSpace == null || colorSpace.value != 0) {
                                PixelFormatCode other;
                                if (buffer != null) {
                                    Bitmap.Config config = buffer.bitmap.getConfig();
                                    config.getClass();
                                    int code = BitmapUtils.configToInt(config);
                                    other = new PixelFormatCode(code);
                                } else {
                                    other = null;
                                }
                                if (other == null || configCode != other.value) {
                                    configMatches = 0;
                                } else {
                                    configMatches = 1;
                                }
                            } else {
                                configMatches = 1;
                            }
                            // The cached bitmap and canvas are kept only when both exist, the draw
                            // area fits within the bitmap's width and height, and the config
                            // matches. Otherwise a new bitmap sized from bounds is created with
                            // configCode, wrapped in a new canvas, and both are stored on the
                            // cache.
                            reuse: {
                                if (buffer != null && canvas != null) {
                                    float currentWidth = Float.intBitsToFloat((int) (scope.context.getSize() >> 32));
                                    Bitmap bitmap = buffer.bitmap;
                                    if (!(currentWidth > bitmap.getWidth()) && (!(Float.intBitsToFloat((int) (scope.context.getSize()
                                            & 0xffffffffL)) > bitmap.getHeight()) && configMatches != 0)) {
                                        break reuse;
                                    }
                                }
                                buffer = ComposeHelpers.createImageBitmap((int) (bounds >> 32), (int) (bounds & 0xffffffffL), configCode);
                                cache2.imageBitmap = buffer;
                                Canvas sharedCanvas = CanvasHolder.EMPTY_CANVAS;
                                canvas = new CanvasWrapper();
                                Bitmap bitmap = BitmapUtils.asBitmap(buffer);
                                canvas.nativeCanvas = new Canvas(bitmap);
                                cache2.canvas = canvas;
                            }
                            ImageDrawScope drawParams = cache2.drawScope;
                            if (drawParams == null) {
                                drawParams = new ImageDrawScope();
                                cache2.drawScope = drawParams;
                            }
                            // The draw scope's current density, direction, canvas and size are
                            // saved and swapped for the border's own, so drawing lands on the
                            // bitmap. They are written back after drawing.
                            DrawContextHolder drawContext = drawParams.drawContext;
                            DrawParams previousDrawParams = drawParams.drawParams;
                            long layoutSize = SizeConversions.toSize(bounds);
                            LayoutDir direction = scope.context.getLayoutDirection();
                            DensityScope density = previousDrawParams.density;
                            DrawScopeBase drawScope = drawParams;
                            LayoutDir previousDirection = previousDrawParams.layoutDirection;
                            DrawCanvas previousCanvas = previousDrawParams.canvas;
                            long previousSize = previousDrawParams.size;
                            previousDrawParams.density = scope;
                            previousDrawParams.layoutDirection = direction;
                            previousDrawParams.canvas = canvas;
                            previousDrawParams.size = layoutSize;
                            canvas.save();
                            // The bitmap area is cleared first. The content is then translated by
                            // minus the bounds' top-left corner, so the path's bounds start at the
                            // bitmap origin.
                            DrawScopeBase.drawRect(drawScope, Colors.CLEAR, 0L, layoutSize, 58);
                            float offsetX = -left;
                            float offsetY = -top;
                            drawContext.transform.translate(offsetX, offsetY);
                            try {
                                // The outline is stroked at twice strokeSize; because a stroke is
                                // centred on its path, strokeSize of it lies on each side.
                                DrawScopeBase.drawPath(drawScope, outline.path, blurEffect, 0.0f, new StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52);
                                // The second pass is scaled by (size + 1) / size around the center
                                // on each axis, such as 101/100 for a 100-pixel width, which grows
                                // it by about one pixel.
                                float scaleX = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) + 1.0f)
                                        / Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) + 1.0f)
                                        / Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
                                long pivotOffset = drawScope.getCenter();
                                long savedSize = drawContext.getSize();
                                drawContext.getCanvas().save();
                                try {
                                    drawContext.transform.scale(scaleX, scaleY, pivotOffset);
                                    DrawScopeBase.drawPath(drawScope, roundRectPath, blurEffect, 0.0f, null, 28);
                                } finally {
                                    drawContext.getCanvas().restore();
                                    drawContext.setSize(savedSize);
                                }
                            } finally {
                                drawContext.transform.translate(-offsetX, -offsetY);
                            }
                            canvas.restore();
                            previousDrawParams.density = density;
                            previousDrawParams.layoutDirection = previousDirection;
                            previousDrawParams.canvas = previousCanvas;
                            previousDrawParams.size = previousSize;
                            // After the swapped parameters are restored, the bitmap is prepared
                            // for drawing. It is handed through the ElementRef to ImageBorderDraw
                            // together with the bounds, the packed size and the tint.
                            buffer.bitmap.prepareToDraw();
                            blurForDrawModifier.element = buffer;
                            node2 = scope.drawWith(new ImageBorderDraw(size2, blurForDrawModifier, bounds, tint));
                        }
                    } else if (shape instanceof RoundedOutline) {
                        SolidBrush blurEffect2 = chain.brush;
                        CornerRect roundRectangle = ((RoundedOutline) shape).roundRect;
                        // For a simple rounded rectangle, only the top-left radius is passed to
                        // RoundRectBorderDraw, together with the inset offset, the inset size and
                        // a stroke of strokeSize.
                        if (RectChecks.isSimple(roundRectangle)) {
                            long cornerRadius = roundRectangle.topLeftRadius;
                            StrokeStyle blurRadius = new StrokeStyle(strokeSize, 0.0f, 0, 0, 30);
                            node2 = scope.drawWith(new RoundRectBorderDraw(needsLayer, blurEffect2, cornerRadius, halfStroke, strokeSize, offset, size, blurRadius));
                        } else {
                            BorderCache cache3 = chain.cache;
                            if (cache3 == null) {
                                cache3 = new BorderCache();
                                chain.cache = cache3;
                            }
                            GraphicsPath brushPath = cache3.borderPath;
                            if (brushPath == null) {
                                brushPath = Paths.create();
                                cache3.borderPath = brushPath;
                            }
                            brushPath.reset();
                            // Otherwise the cached path is rebuilt from the rounded rectangle.
                            // Unless strokes would overlap, an inner rounded rectangle inset by
                            // strokeSize is combined into it with operation 0. Each of its corner
                            // radii is first passed through CornerMath.shrink with strokeSize.
                            GraphicsPath.addRoundRect(brushPath, roundRectangle);
                            if (!needsLayer) {
                                GraphicsPath innerPath = Paths.create();
                                float width2 = roundRectangle.right - roundRectangle.left - strokeSize;
                                float height2 = roundRectangle.bottom - roundRectangle.top - strokeSize;
                                long topLeftCorner = CornerMath.shrink(strokeSize, roundRectangle.topLeftRadius);
                                long topRightCorner = CornerMath.shrink(strokeSize, roundRectangle.topRightRadius);
                                long bottomLeftCorner = CornerMath.shrink(strokeSize, roundRectangle.bottomLeftRadius);
                                long bottomRightCorner = CornerMath.shrink(strokeSize, roundRectangle.bottomRightRadius);
                                GraphicsPath.addRoundRect(innerPath, new CornerRect(strokeSize, strokeSize, width2, height2, topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner));
                                brushPath.combine(brushPath, innerPath, 0);
                            }
                            node2 = scope.drawWith(new PairAction(brushPath, blurEffect2, (byte) 11));
                        }
                    } else if (shape instanceof RectOutline) {
                        SolidBrush blurEffect3 = chain.brush;
                        PaintStyle radiusLambda;
                        // Overlapping strokes switch to a fill of the full area from offset 0.
                        // Otherwise the border is a stroke of strokeSize using the half-stroke
                        // offset and the inset size; a 100 by 40 rectangle with stroke 2 is
                        // stroked from (1, 1) over 98 by 38.
                        if (needsLayer) {
                            size = scope.context.getSize();
                            radiusLambda = PaintStyles.FILL;
                            offset = 0L;
                        } else {
                            radiusLambda = new StrokeStyle(strokeSize, 0.0f, 0, 0, 30);
                        }
                        node2 = scope.drawWith(new RectBorderDraw(blurEffect3, offset, size, radiusLambda));
                    } else {
                        // Any other outline type goes to Branches.unreachable, and node2 stays
                        // null.
                        Branches.unreachable();
                        node2 = null;
                    }
                } else {
                    // Reached when the scaled width is negative or the smaller side of the area is
                    // not positive.
                    node2 = scope.drawWith(new EmptyAction((byte) 24));
                }
                return node2;
            }
            case 15: {
                CoroutineNode block = (VisibilityNode) this.payload;
                Bounds visibleArea = (Bounds) input;
                // The coroutine starts only while the node is attached; for a detached node the
                // visible area is dropped.
                if (block.isAttached) {
                    ComposeTvUtilsKt.startCoroutine(block.getScope(), null, null, new ScopedTask(block, visibleArea, null, (byte) 7), 3);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                CallbackHolder listener = (CallbackHolder) this.payload;
                RequestTarget requester = (RequestTarget) input;
                requester.getClass();
                // Registers the holder's callback with the requester's handler; a null requester
                // throws first.
                requester.handler.register((Callback) listener.callback);
                return Unit.INSTANCE;
            }
            case 17: {
                ChannelCore reference = (ChannelCore) this.payload;
                Throwable cause2 = (Throwable) input;
                // A null cause does nothing; only a non-null cause cancels the channel, and that
                // cause is passed on.
                if (cause2 != null) {
                    reference.cancel(cause2);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                PendingContinuation contList = (PendingContinuation) this.payload;
                Throwable cause = (Throwable) input;
                // The continuation is resumed with the error only when a cause is present and the
                // continuation is not already done.
                if (cause != null && !contList.isDone()) {
                    contList.resumeWithError(cause);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.payload;
                Throwable cause3 = (Throwable) input;
                // Only a non-null cause cancels the platform cancellation signal.
                if (cause3 != null) {
                    cancellationSignal.cancel();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                ViewAdapterHost actionModeTarget = (ViewAdapterHost) this.payload;
                ModeEvent actionMode2 = (ModeEvent) input;
                ViewHelper shiftState2 = actionModeTarget.helper;
                // On the first call the helper is created from the target's view and cached on the
                // target, so later calls return the same instance. The event argument is unused.
                if (shiftState2 == null) {
                    View view = actionModeTarget.view;
                    shiftState2 = new ViewHelper(view);
                    actionModeTarget.helper = shiftState2;
                }
                return shiftState2;
            }
            case 21: {
                AddFavorite op = (AddFavorite) this.payload;
                AccountConfig config = (AccountConfig) input;
                config.getClass();
                List list = config.favorites;
                long sid = op.streamId;
                // A stream id already in favorites leaves the config unchanged and returns the
                // same object. Otherwise the id is appended at the end, so [5, 7] plus 9 gives [5,
                // 7, 9].
                if (list.contains(sid)) return config;
                List newList = CollectionsKt.plus(list, sid);
                // In each copy call below, the mask's single cleared bit sits at the position of
                // the only non-null argument. For example, 254 clears bit 0 for the first argument
                // and 191 clears bit 6 for the seventh.
                return AccountConfig.copy(config, newList, null, null, null, null, null, null, 254);
            }
            case 22: {
                DeleteCustomGroup op2 = (DeleteCustomGroup) this.payload;
                AccountConfig config2 = (AccountConfig) input;
                config2.getClass();
                Iterable original = config2.customGroups;
                ArrayList newGroups = new ArrayList<>();
                // Keeps every group whose id differs from the operation's id; if none match, a
                // copy with an equal list is still returned.
                for (Object item : original) {
                    CustomGroup current = (CustomGroup) item;
                    if (!ObjectUtils.equal(current.id, op2.groupId)) {
                        newGroups.add(item);
                    }
                }
                return AccountConfig.copy(config2, null, null, null, null, null, null, newGroups, 191);
            }
            case 23: {
                HideChannel op3 = (HideChannel) this.payload;
                AccountConfig config3 = (AccountConfig) input;
                config3.getClass();
                List list2 = config3.hiddenChannels;
                long val = op3.streamId;
                // Follows the same rule as favorites: a hidden stream id is never added twice, and
                // a new one goes at the end.
                if (list2.contains(val)) return config3;
                List newList2 = CollectionsKt.plus(list2, val);
                return AccountConfig.copy(config3, null, newList2, null, null, null, null, null, 253);
            }
            case 24: {
                HideGroup op4 = (HideGroup) this.payload;
                AccountConfig config4 = (AccountConfig) input;
                config4.getClass();
                List list3 = config4.hiddenGroups;
                String gid = op4.groupId;
                // Group ids are strings here; a duplicate leaves the config unchanged.
                if (list3.contains(gid)) return config4;
                List newList3 = CollectionsKt.plus(list3, gid);
                return AccountConfig.copy(config4, null, null, newList3, null, null, null, null, 251);
            }
            case 25: {
                MoveFavorite op5 = (MoveFavorite) this.payload;
                AccountConfig config5 = (AccountConfig) input;
                config5.getClass();
                List list4 = config5.favorites;
                long sid2 = op5.streamId;
                // Moving a stream that is not a favorite is ignored. Otherwise the id is removed,
                // the target index is passed through ShapeOutline.clamp with 0 and the shorter
                // list's size, and the id is re-inserted at that index. For example, moving 9 to
                // index 0 in [5, 7, 9] gives without [5, 7], head [], tail [5, 7], and the result
                // [9, 5, 7].
                if (!list4.contains(sid2)) return config5;
                List without = CollectionsKt.minus(list4, sid2);
                int index2 = ShapeOutline.clamp(op5.index, 0, without.size());
                List head = CollectionsKt.take(without, index2);
                List tail = CollectionsKt.drop(without, index2);
                List combined = CollectionsKt.plus(CollectionsKt.plus(head, sid2), tail);
                return AccountConfig.copy(config5, combined, null, null, null, null, null, null, 254);
            }
            case 26: {
                RemoveFavorite op6 = (RemoveFavorite) this.payload;
                AccountConfig config6 = (AccountConfig) input;
                config6.getClass();
                List list5 = config6.favorites;
                // There is no presence check: removing an absent id still returns a fresh copy
                // whose favorites equal the old ones.
                List reduced = CollectionsKt.minus(list5, op6.streamId);
                return AccountConfig.copy(config6, reduced, null, null, null, null, null, null, 254);
            }
            case 27: {
                RenameGroup op7 = (RenameGroup) this.payload;
                AccountConfig config7 = (AccountConfig) input;
                config7.getClass();
                String name = op7.name;
                String groupId = op7.groupId;
                // The name is trimmed first, so "  Sports " is stored as "Sports", and a name made
                // only of spaces counts as blank.
                String trimmedName = StringsKt.trim(name).toString();
                Map oldMap = config7.groupRenames;
                Map newMap = MapsKt.emptyMap();
                // A blank name deletes the group's rename. The remaining map is returned as an
                // empty map, a singleton map or the LinkedHashMap, depending on whether 0, 1 or
                // more entries are left.
                if (trimmedName.length() == 0) {
                    oldMap.getClass();
                    LinkedHashMap removeRename = new LinkedHashMap<>(oldMap);
                    removeRename.remove(groupId);
                    int size2 = removeRename.size();
                    if (size2 != 0) {
                        if (size2 != 1) {
                            newMap = removeRename;
                        } else {
                            Map.Entry entry = (Map.Entry) removeRename.entrySet().iterator().next();
                            newMap = Collections.singletonMap(entry.getKey(), entry.getValue());
                            newMap.getClass();
                        }
                    }
                } else {
                    oldMap.getClass();
                    // A non-blank name on an empty map becomes a singleton map. Otherwise the
                    // entries are copied in order, and the group's entry is added or replaced.
                    if (oldMap.isEmpty()) {
                        newMap = Collections.singletonMap(groupId, trimmedName);
                        newMap.getClass();
                    } else {
                        AbstractMap renamed = new LinkedHashMap<>(oldMap);
                        renamed.put(groupId, trimmedName);
                        newMap = renamed;
                    }
                }
                return AccountConfig.copy(config7, null, null, null, null, newMap, null, null, 239);
            }
            case 28: {
                SetChannelNumber op8 = (SetChannelNumber) this.payload;
                AccountConfig config8 = (AccountConfig) input;
                config8.getClass();
                // Channel numbers are keyed by the decimal text of the stream id, so 42 becomes
                // "42".
                String key = String.valueOf(op8.streamId);
                Integer num = op8.number;
                Map oldChannels = config8.channelNumbers;
                Map resultMap2 = MapsKt.emptyMap();
                // A null number removes that stream's entry, with the same empty, singleton or
                // LinkedHashMap result shapes as group renames. A non-null number adds or
                // overwrites the entry.
                if (num == null) {
                    oldChannels.getClass();
                    LinkedHashMap mutableMap2 = new LinkedHashMap<>(oldChannels);
                    mutableMap2.remove(key);
                    int size3 = mutableMap2.size();
                    if (size3 != 0) {
                        if (size3 == 1) {
                            Map.Entry entry = (Map.Entry) mutableMap2.entrySet().iterator().next();
                            resultMap2 = Collections.singletonMap(entry.getKey(), entry.getValue());
                            resultMap2.getClass();
                        } else {
                            resultMap2 = mutableMap2;
                        }
                    }
                } else {
                    oldChannels.getClass();
                    if (!oldChannels.isEmpty()) {
                        AbstractMap updated = new LinkedHashMap<>(oldChannels);
                        updated.put(key, num);
                        resultMap2 = updated;
                    } else {
                        Map singletonMap = Collections.singletonMap(key, num);
                        singletonMap.getClass();
                        resultMap2 = singletonMap;
                    }
                }
                return AccountConfig.copy(config8, null, null, null, null, null, resultMap2, null, 223);
            }
            default: {
                // Every kind not matched above, including negative bytes, lands here. The group
                // order is replaced with CollectionsKt.toList of the operation's group ids.
                SetGroupOrder op9 = (SetGroupOrder) this.payload;
                AccountConfig config9 = (AccountConfig) input;
                SetGroupOrder.Companion companion = SetGroupOrder.Companion;
                config9.getClass();
                return AccountConfig.copy(config9, null, null, null, CollectionsKt.toList(op9.groupIds), null, null, null, 247);
            }
        }
    }
}
