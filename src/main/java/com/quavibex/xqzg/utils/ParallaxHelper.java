package com.quavibex.xqzg.utils;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Moves a header view (the goods banner) against the page scroll for a parallax effect. The view
 * is held weakly until release.
 */
public class ParallaxHelper {

    private static ParallaxHelper instance;

    private WeakReference<View> target;

    public static synchronized ParallaxHelper with(View view) {
        // Passing a different view replaces the helper, so the previous view stops being moved.
        if (instance == null || instance.target.get() != view) {
            instance = new ParallaxHelper();
            instance.target = new WeakReference<>(view);
        }
        return instance;
    }

    /** Shifts the view down by the given pixels, so it scrolls away slower than the page. */
    public void offset(int pixels) {
        View view = target.get();
        if (view != null) {
            // The translation is absolute, not added up. An offset of 0 puts the view back.
            view.setTranslationY(pixels);
        }
    }

    public static synchronized void release() {
        // The next with() call starts a fresh helper.
        instance = null;
    }
}
