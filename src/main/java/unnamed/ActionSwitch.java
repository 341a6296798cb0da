/*
 * Packs five captured values and a mode byte into one single-argument callback, and on each invoke
 * casts the slots and the argument to the types that mode needs. Mode 0 wires an input node to its
 * text, config, handlers and the owning UI node's state. Mode 1 attaches a popup window and
 * returns a disposable. Mode 2 feeds a drag sample into velocity tracking and an axis offset. Mode
 * 3 runs two-step PIN entry and saves a salted hash. Any other mode draws the content and then a
 * text cursor line. Each slot's meaning is fixed per mode, so the constructor used must match the
 * branch.
 */
package unnamed;

import android.graphics.Paint;

import com.quadevo.tiviremote.data.config.ConfigOp.SetLocks;
import com.quadevo.tiviremote.data.config.LockConfig;

import java.security.MessageDigest;
import java.security.SecureRandom;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ActionSwitch implements Function1 {
    /**
     * Selects the branch in invoke; the five-argument constructor fixes it at 4, which falls to
     * the default cursor-drawing branch.
     */
    public final byte mode;
    /**
     * Untyped slots whose types depend on mode; invoke casts them, so a mismatched slot fails with
     * ClassCastException when invoked, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Note the text value goes into first and the alpha holder into second, matching the casts in
     * the default branch.
     */
    public ActionSwitch(AlphaHolder alphaHolder, OffsetMapper offsetMapper, TextValue textValue, TextLayoutState layoutState, PaintSource paintSource) {
        this.mode = 4;
        this.second = alphaHolder;
        this.third = offsetMapper;
        this.first = textValue;
        this.fourth = layoutState;
        this.fifth = paintSource;
    }

    @Override
    public final Object invoke(Object argument) {
        // MessageDigest.getInstance in mode 3 declares a checked exception; catching every
        // Throwable and passing it to sneakyThrow rethrows it unchanged without invoke having to
        // declare it.
        try {
            byte mode = this.mode;
            Unit result = Unit.INSTANCE;
            Object fifth = this.fifth;
            Object fourth = this.fourth;
            Object first = this.first;
            Object third = this.third;
            Object second = this.second;
            switch (mode) {
                case 0: {
                    TextValue textValue = (TextValue) first;
                    NodeHolder holder = (NodeHolder) second;
                    InputConfig inputConfig = (InputConfig) third;
                    ActionHandler actionHandler = (ActionHandler) fourth;
                    ScopeRef scopeRef = (ScopeRef) fifth;
                    InputNode inputNode = (InputNode) argument;
                    UiNode node = holder.node;
                    inputNode.textValue = textValue;
                    inputNode.inputConfig = inputConfig;
                    inputNode.actionHandler = actionHandler;
                    inputNode.scopeRef = scopeRef;
                    // When the holder has no node, owner state, owner config and view settings are
                    // all set to null rather than left from an earlier call.
                    inputNode.ownerState = node != null ? node.ownerState : null;
                    inputNode.ownerConfig = node != null ? node.ownerConfig : null;
                    inputNode.viewSettings = node != null ? (ViewSettings) NodeLocals.currentValue(node, LocalKeys.VIEW_SETTINGS) : null;
                    return result;
                }
                case 1: {
                    PopupLayout popup = (PopupLayout) first;
                    Function0 onDismiss = (Function0) second;
                    PopupSettings settings = (PopupSettings) third;
                    String label = (String) fourth;
                    LayoutDirectionMode direction = (LayoutDirectionMode) fifth;
                    EffectScope effectScope = (EffectScope) argument;
                    // The popup view is added to the window manager before update runs, and the
                    // returned disposable is built from the same popup.
                    popup.windowManager.addView(popup, popup.layoutParams);
                    popup.update(onDismiss, settings, label, direction);
                    SwitchDisposable disposable = new SwitchDisposable(popup, (byte) 1);
                    return disposable;
                }
                case 2: {
                    DragTracker tracker = (DragTracker) first;
                    MutableRef lastSample = (MutableRef) second;
                    FloatHolder offsetHolder = (FloatHolder) third;
                    AxisMapper mapper = (AxisMapper) fourth;
                    BooleanHolder changedHolder = (BooleanHolder) fifth;
                    float previous = (Float) argument;
                    // No sample means the branch returns false and leaves the last sample, offset
                    // and changed flag untouched.
                    PointerSample sample = DragTracker.latestSample(tracker.samples);
                    boolean handled;
                    if (sample != null) {
                        VelocityPair velocity = tracker.velocity;
                        long time = sample.time;
                        // A position packs two floats, x's raw bits in the high 32 bits and y's in
                        // the low 32, so each half is unpacked into its own velocity axis at the
                        // sample time.
                        long position = sample.position;
                        ((VelocityAxis) velocity.first).addPoint(Float.intBitsToFloat((int) (position >> 32)), time);
                        ((VelocityAxis) velocity.second).addPoint(Float.intBitsToFloat((int) (position & 0xffffffffL)), time);
                        // The new sample is merged into the previous one and stored back, so the
                        // next call combines against this result.
                        PointerSample merged = ((PointerSample) lastSample.value).combine(sample);
                        lastSample.value = merged;
                        offsetHolder.value = mapper.adjust(mapper.toAxis(merged.position));
                        // Changed is true only when the new offset differs from the previous value
                        // passed in by more than FloatChecks treats as negligible; previous 10.0
                        // and new offset 10.0 gives false.
                        changedHolder.value = !FloatChecks.isNegligible(offsetHolder.value - previous);
                        handled = true;
                    } else {
                        handled = false;
                    }

                    return handled;
                }
                case 3: {
                    PlayerViewModel viewModel = (PlayerViewModel) first;
                    LockConfig lockConfig = (LockConfig) second;
                    ObservableValue step = (ObservableValue) third;
                    ObservableValue firstPin = (ObservableValue) fourth;
                    ObservableValue error = (ObservableValue) fifth;
                    String pin = (String) argument;
                    // Step 1 records the first entry and moves to step 2; any other step compares
                    // the entry against the stored first PIN.
                    if (((Number) step.getValue()).intValue() == 1) {
                        firstPin.setValue(pin);
                        step.setValue(2);
                        error.setValue(null);
                    } else if (pin.equals((String) firstPin.getValue())) {
                        Object companion = SetLocks.Companion;
                        // Stored as "sha256:<salt hex>:<hex of SHA-256 over salt:pin>"
                        byte[] salt = new byte[8];
                        // Eight random salt bytes give 16 hex characters, since %02x renders each
                        // byte, negative ones included, as exactly two digits.
                        new SecureRandom().nextBytes(salt);
                        StringBuilder saltBuilder = new StringBuilder();
                        for (byte b : salt) {
                            saltBuilder.append(String.format("%02x", b));
                        }
                        String saltHex = saltBuilder.toString();
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        // The digest covers the salt hex, a colon and the PIN as UTF-8, so saving
                        // the same PIN twice yields different stored values.
                        byte[] input = (saltHex + ":" + pin).getBytes(Charsets.UTF_8);
                        byte[] hash = digest.digest(input);
                        StringBuilder hashBuilder = new StringBuilder();
                        for (byte b : hash) {
                            hashBuilder.append(String.format("%02x", b));
                        }
                        String hashedPin = "sha256:" + saltHex + ":" + hashBuilder.toString();
                        // The lock is stored as enabled with only the hashed form; the plain PIN
                        // does not go into the config.
                        LockConfig updated = new LockConfig(true, hashedPin);
                        viewModel.updateConfig(new SetLocks(updated));
                        // After saving, the overlay is shown, the flow returns to step 0 and the
                        // error is cleared before the confirmation route is emitted.
                        viewModel.getOverlayVisible().setValue(Boolean.TRUE);
                        step.setValue(0);
                        error.setValue(null);
                        viewModel.emitRoute("PIN saved", false, null);
                    } else {
                        // A mismatch sends the flow back to step 1 with an error; the stored first
                        // PIN stays until the next entry overwrites it.
                        step.setValue(1);
                        error.setValue("The PINs didn't match. Start again.");
                    }

                    return result;
                }
                default: {
                    AlphaHolder alphaHolder = (AlphaHolder) second;
                    OffsetMapper offsetMapper = (OffsetMapper) third;
                    TextValue textValue = (TextValue) first;
                    TextLayoutState layoutState = (TextLayoutState) fourth;
                    PaintSource paintSource = (PaintSource) fifth;
                    ContentDrawer drawer = (ContentDrawer) argument;
                    // Content is drawn first so the cursor line lands on top of it; with alpha
                    // exactly 0 nothing more is drawn.
                    drawer.drawContent();
                    CanvasDrawer drawScope = drawer.drawScope;
                    float alpha = alphaHolder.animation.currentValue();
                    if (alpha != 0.0F) {
                        long range = textValue.range;
                        int defaultRange = PackedRange.DEFAULT;
                        // The high 32 bits of the packed range are mapped through the offset
                        // mapper before the layout is asked for the cursor rectangle; with no
                        // layout result a zero-size rectangle is used.
                        int offset = offsetMapper.mapOffset((int) (range >> 32));
                        LayoutResultHolder layout = layoutState.layoutResult();
                        Bounds cursor = layout != null ? layout.result.cursorRect(offset) : new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
                        // Stroke width is the pixel size of 2 rounded down, never below 1; toPx(2)
                        // of 3.5 gives 3, and 0.75 gives 1.
                        float strokeWidth = (float) Math.floor((double) drawer.toPx(2.0F));
                        if (strokeWidth < 1.0F) {
                            strokeWidth = 1.0F;
                        }

                        float halfWidth = strokeWidth / (float) 2;
                        // The line centre starts at the cursor's left edge plus half the stroke,
                        // then is clamped so the stroke stays inside the canvas width: not past
                        // width minus half, and after the next step not below half.
                        float x = cursor.left + halfWidth;
                        float maxX = Float.intBitsToFloat((int) (drawScope.size() >> 32)) - halfWidth;
                        x = !(x > maxX) ? x : maxX;
                        // From here halfWidth holds the clamped x, the larger of x and half the
                        // stroke.
                        halfWidth = !(x < halfWidth) ? x : halfWidth;
                        float lineX;
                        if ((int) strokeWidth % 2 == 1) {
                            lineX = (float) Math.floor((double) halfWidth) + 0.5F;
                        } else {
                            lineX = (float) Math.rint((double) halfWidth);
                        }

                        // Both endpoints pack x in the high 32 bits and y in the low 32, giving a
                        // vertical line at lineX from cursor top to cursor bottom.
                        long start = (long) Float.floatToRawIntBits(lineX) << 32 | (long) Float.floatToRawIntBits(cursor.top) & 4294967295L;
                        int lineXBits = Float.floatToRawIntBits(lineX);
                        int bottomBits = Float.floatToRawIntBits(cursor.bottom);
                        long end = (long) lineXBits << 32 | (long) bottomBits & 4294967295L;
                        DrawCanvas canvas = drawScope.params.canvas;
                        PaintWrapper paint = drawScope.strokePaint;
                        // The stroke paint is created once, set to style 1 and cached on the draw
                        // scope, so later draws reuse it.
                        if (paint == null) {
                            paint = ComposeTvUtilsKt.newPaintWrapper();
                            paint.setStyle(1);
                            drawScope.strokePaint = paint;
                        }

                        Paint androidPaint = (Paint) paint.paint;
                        // Colour and alpha come from the paint source first; each following
                        // property is written only when it differs from the wanted value, so the
                        // cached paint skips repeated setter calls.
                        paintSource.applyTo(alpha, drawScope.size(), paint);
                        if (!Intrinsics.areEqual((FilterValue) paint.colorFilter, null)) {
                            paint.setColorFilter(null);
                        }

                        if (paint.blendMode != 3) {
                            paint.setBlendMode(3);
                        }

                        if (androidPaint.getStrokeWidth() != strokeWidth) {
                            androidPaint.setStrokeWidth(strokeWidth);
                        }

                        if (androidPaint.getStrokeMiter() != 4.0F) {
                            androidPaint.setStrokeMiter(4.0F);
                        }

                        if (paint.strokeCap() != 0) {
                            paint.setStrokeCap(0);
                        }

                        if (paint.strokeJoin() != 0) {
                            paint.setStrokeJoin(0);
                        }

                        if (!androidPaint.isFilterBitmap()) {
                            androidPaint.setFilterBitmap(true);
                        }

                        canvas.drawLine(start, end, paint);
                    }

                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The caller picks the mode and must place each value in the slot that mode's branch casts it
     * from.
     */
    public ActionSwitch(Object first, Object second, Object third, Object fourth, Object fifth, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
