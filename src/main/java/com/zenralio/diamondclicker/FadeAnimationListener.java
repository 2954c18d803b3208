/*
 * Ties ghostText's visibility to an animation's lifetime: the text appears when the animation
 * starts and is removed from layout when it ends. Repeats change nothing.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.view.animation.Animation;

public class FadeAnimationListener implements Animation.AnimationListener {
    final GameActivity activity;

    public FadeAnimationListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ghostText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.ghostText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
