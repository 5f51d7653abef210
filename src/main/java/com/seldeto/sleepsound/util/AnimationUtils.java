package com.seldeto.sleepsound.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * In milliseconds, for both directions.
     */
    private static final int DURATION_SLIDE = 300;

    /**
     * Shows the view sliding in from the left.
     */
    public static void slideRight(View view) {
        view.setVisibility(View.VISIBLE);
        slide(view, -1f, 0f);
    }

    /**
     * Slides the view out to the left and leaves it GONE.
     */
    public static void slideLeft(View view) {
        view.setVisibility(View.GONE);
        slide(view, 0f, -1f);
    }

    private static void slide(View view, float fromX, float toX) {
        // Offsets are in multiples of the view's own width: -1 is one full width to the left, 0 is
        // its laid-out place. The vertical position never moves.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION_SLIDE);
        view.startAnimation(animation);
    }
}
