package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final fg1 host;

    public AlphaAnimatorListener(fg1 host) {
        this.host = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is read as a Float and scaled by 255, truncated; e.g. 0.5 gives alpha
        // 127.
        int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
        fg1 host = this.host;
        host.c.setAlpha(alpha);
        host.d.setAlpha(alpha);
        // c and d share one alpha; s is invalidated so the change is redrawn.
        host.s.invalidate();
    }
}
