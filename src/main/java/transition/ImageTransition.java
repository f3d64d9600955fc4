package transition;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * Fades a freshly loaded image in, after the given delay in milliseconds.
 */
public class ImageTransition implements ViewPropertyTransition.Animator {
    private final int delay;

    public ImageTransition(int delay) {
        this.delay = delay;
    }

    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(300).start();
    }
}
