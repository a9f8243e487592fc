package com.quavibex.xqzg.utils;

import android.app.Activity;

import com.quavibex.xqzg.R;

public final class ActivityTransitions {

    /**
     * The easing curve's first Bezier control value; the second mirrors it as 1 - 0.4 = 0.6.
     */
    private static float controlPoint1 = 0.4f;

    private static float controlPoint2 = 1 - ActivityTransitions.controlPoint1;

    private static final float[] easingTable;

    static {
        // 101 samples, one for every 0.01 of progress from 0 to 1.
        easingTable = new float[101];

        // uniform distribution v
        float v;

        // lowerLimit, kept across steps
        float lowerLimit = 0;

        // upperLimit
        float upperLimit;

        // guessT
        float guessT;

        // guess2
        float guess2;

        float guessV;

        // For each v = step/100, bisects for the curve parameter t whose x value is within 0.00001
        // of v. lowerLimit is not reset because x grows with t, so each answer lies above the one
        // before.
        for (int step = 0; step <= 100; step += 1) {
            // reset the right boundary
            upperLimit = 1;
            // Binary
            v = step / 100f;
            while (true) {
                // Find the cubic Bezier curve t
                guessT = lowerLimit + (upperLimit - lowerLimit) / 2;
                // guess2
                guess2 = 3 * guessT * (1 - guessT);
                guessV = guess2 * ((1 - guessT) * ActivityTransitions.controlPoint1
                        + guessT * ActivityTransitions.controlPoint2) + guessT * guessT * guessT;
                if (Math.abs(guessV - v) < 0.00001) {
                    // approximation
                    break;
                }
                if (guessV > v) {
                    upperLimit = guessT;
                } else {
                    lowerLimit = guessT;
                }
            }
            // guess2 + t³ is the curve's y value at t, taking both y control values as 1.
            easingTable[step] = guess2 + guessT * guessT * guessT;

        }
        // Pins the last entry to exactly 1 so the curve always ends at full progress.
        easingTable[100] = 1;
    }

    private static final float START_VALUE = 0.36787945F;
    private static final float END_VALUE = 1;

    // the numerator and denominator normalization Function
    private static float normalization;

    // Set the speed attenuation of the parameters
    private static float scale = 8;

    static {
        // Set to 1 first because easing multiplies by it; the second line then scales so easing(1)
        // returns 1.
        normalization = 1;
        normalization = 1 / easing(1);
    }

    /**
     * Animation function
     */
    public static float easing(float t) {
        // Stretches t from 0..1 to 0..8. Below 1 it uses t - (1 - e^-t); past that it rises from
        // START_VALUE toward END_VALUE as e^(1-t) decays.
        t *= scale;
        float v;
        if (t < 1) {
            v = t - (1 - (float) Math.exp(-t));
        } else {
            v = START_VALUE + (1 - (float) Math.exp(1 - t)) * (END_VALUE - START_VALUE);
        }
        return v * normalization;
    }

    /**
     * 其退出第一个Activity的动画效果xml定义
     * Abolish the first level of activity switching animation definition
     * @param activity Current Activity
     */
    private static void setNewActivityTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_new, R.anim.activity_out);
    }

    /**
     * Return first level activity switching animation definition
     * @param activity Current Activity
     */
    private static void setBackTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_back, R.anim.activity_finish);
    }

    /**
     * Activity switch animation level two definitions
     * @param activity Current Activity
     */
    private static void setSecondEnterTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_2_enter_in, R.anim.activity_2_enter_out);
    }

    /**
     * Activity return the switch animation level two definitions
     * @param activity Current Activity
     */
    private static void setSecondBackTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_2_back_in, R.anim.activity_2_back_out);
    }

    /**
     *
     * Switching animations Operational Analytics method, can easily invoke the aniamtion<br/>
     * Active : setNewActivityTransition  <br/>
     * new active back: setBackTransition<br/>
     * diff: setSecondEnterTransition;<br/>
     *  diff: setSecondBackTransition;<br/>
     *
     * @param activity      Current  Activity
     * @param firstLevel    Are a level Activity
     * @param isIn      Is to enter, or return
     */
    public static void applyTransition(Activity activity, boolean firstLevel, boolean isIn) {
        if (firstLevel) {
            if (isIn) {
                setNewActivityTransition(activity);
            } else {
                setBackTransition(activity);
            }
        } else {
            if (isIn) {
                setSecondEnterTransition(activity);
            } else {
                setSecondBackTransition(activity);
            }
        }
    }
}
