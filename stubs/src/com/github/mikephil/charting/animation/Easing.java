// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        /** Maps the elapsed fraction 0..1 to the animation fraction 0..1. */
        float getInterpolation(float input);
    }

    /** Quadratic: speeds up over the first half, slows down over the second. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return 2f * input * input;
            }
            return -1f + (4f - 2f * input) * input;
        }
    };
}
