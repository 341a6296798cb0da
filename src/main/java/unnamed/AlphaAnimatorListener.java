package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScroller host;

    public AlphaAnimatorListener(FastScroller host) {
        this.host = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is read as a Float and scaled by 255, truncated; e.g. 0.5 gives alpha
        // 127.
        int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
        FastScroller host = this.host;
        host.mVerticalThumbDrawable.setAlpha(alpha);
        host.mVerticalTrackDrawable.setAlpha(alpha);
        // The thumb and track share one alpha; the RecyclerView is invalidated so the change is redrawn.
        host.mRecyclerView.invalidate();
    }
}
