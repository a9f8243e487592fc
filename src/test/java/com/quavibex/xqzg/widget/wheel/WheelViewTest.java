/*
 * Robolectric tests of WheelView that drive it with synthetic touch events and then run the main
 * looper so the wheel settles. Each test starts on item 0 of a twelve-item, non-cyclic wheel with
 * a listener that records the reported index. The tests check rounding to the nearest item,
 * clamping at the last item, and wrap-around once the wheel is set cyclic.
 */
package com.quavibex.xqzg.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private WheelView wheel;
    /**
     * Starts at -1 rather than 0, so a test that never gets a callback cannot pass by matching
     * item 0.
     */
    private int selected = -1;

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        // Values 1 to 12 give item indices 0 to 11.
        wheel.setAdapter(new NumericWheelAdapter(1, 12));
        wheel.setCyclic(false);
        wheel.setCurrentItem(0);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected = index;
            }
        });
    }

    /** A slow drag (no fling) moving the wheel by the given number of items, upwards. */
    private void drag(float items) {
        // Positive items move the finger upward; negative items, as in the cyclic test, move it
        // downward.
        float distance = items * wheel.itemHeight();
        long t = 0;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        // At least 20 moves, or one per 2 px: a 100 px drag gives max(20, 50) = 50 moves.
        int steps = Math.max(20, (int) Math.abs(distance / 2));
        for (int i = 1; i <= steps; i++) {
            // Each move is 200 ms after the last, which keeps the speed low so the release does
            // not fling.
            t += 200;
            wheel.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100, 1000 - distance * i / steps, 0));
        }
        t += 500;
        wheel.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, 100, 1000 - distance, 0));
        // The settling after release runs through the main looper, so the looper must go idle
        // before the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTheItemItStopsOn() {
        // 3.3 items rounds to the nearest item, index 3, both in the callback and in
        // getCurrentItem().
        drag(3.3f);
        assertEquals(3, selected);
        assertEquals(3, wheel.getCurrentItem());
    }

    @Test
    public void stopsAtTheLastItemWhenNotCyclic() {
        // Twenty items overshoots the twelve, so a non-cyclic wheel stops at the last index, 11.
        drag(20);
        assertEquals(11, selected);
    }

    @Test
    public void wrapsAroundWhenCyclic() {
        wheel.setCyclic(true);
        // Going back one from item 0 wraps to the last index, 11, once the wheel is cyclic.
        drag(-1);
        assertEquals(11, selected);
    }
}
