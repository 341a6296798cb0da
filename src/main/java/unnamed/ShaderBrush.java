package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShaderBrush extends Brush {
    public q54 shaderHolder;
    /**
     * Sentinel size that never matches a real cached size, so the first draw builds a shader.
     */
    public long cachedSize = 9205357640488583168L;

    public abstract Shader createShader(long size);

    @Override
    public final void applyTo(float alpha, long size, AndroidPaint state) {
        q54 holder;
        Paint paint = (Paint) state.internalPaint;
        q54 current = this.shaderHolder;
        // Rebuilds only when there is no holder or the size changed since the last build.
        if (current == null || !Sizes.equals(this.cachedSize, size)) {
            // When Sizes.isEmpty(size) is true, the holder is dropped and the sentinel restored, so the
            // paint gets a null shader.
            if (Sizes.isEmpty(size)) {
                this.shaderHolder = null;
                this.cachedSize = 9205357640488583168L;
                holder = null;
            } else {
                holder = this.shaderHolder;
                if (holder == null) {
                    // An existing holder is reused, and only its shader is replaced.
                    holder = new q54((byte) 24, false);
                    this.shaderHolder = holder;
                }
                holder.o = createShader(size);
                this.shaderHolder = holder;
                this.cachedSize = size;
            }
            current = holder;
        }
        long color = state.getColor();
        long black = Colors.Black;
        // Sets the paint colour to Colors.Black only if it differs, before the shader is applied.
        if (color != black) {
            state.setColor(black);
        }
        Shader shader = null;
        // setShader is called only when the shader differs from the one recorded in state.internalShader.
        if (!Intrinsics.areEqual((Shader) state.internalShader, current != null ? (Shader) current.o : null)) {
            if (current != null) {
                shader = (Shader) current.o;
            }
            state.internalShader = shader;
            paint.setShader(shader);
        }
        // Skips setAlpha when the paint's alpha, scaled to 0 to 1, already equals alpha.
        if (paint.getAlpha() / 255.0f == alpha) {
            return;
        }
        state.setAlpha(alpha);
    }
}
