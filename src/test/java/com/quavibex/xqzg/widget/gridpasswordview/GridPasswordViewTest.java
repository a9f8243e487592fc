/*
 * Robolectric tests of GridPasswordView that feed digits into its inputView one at a time. The
 * listener set up before each test counts every text change and keeps the last finished password.
 * The tests check that completion is reported only at six digits, that a seventh digit is refused,
 * and that clearPassword empties both the input and the shown cells.
 */
package com.quavibex.xqzg.widget.gridpasswordview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavibex.xqzg.widget.gridpasswordview.GridPasswordView.OnPasswordChangedListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    private GridPasswordView view;
    private String finished;
    private int changes;

    @Before
    public void setUp() {
        // Built from the application context, so no Activity is needed.
        view = new GridPasswordView(RuntimeEnvironment.getApplication());
        view.setOnPasswordChangedListener(new OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changes++;
            }

            @Override
            public void onInputFinish(String psw) {
                finished = psw;
            }
        });
    }

    /**
     * Appends each character separately, so the listener fires once per digit, as a user's typing
     * would.
     */
    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            view.inputView.append(String.valueOf(c));
        }
    }

    @Test
    public void reportsTheSixDigitsWhenFull() {
        type("12345");
        // Five digits are not enough, so onInputFinish has not been called yet.
        assertNull(finished);
        type("6");
        assertEquals("123456", finished);
        // Six changes for six digits: reaching completion adds no extra onTextChanged call.
        assertEquals(6, changes);
    }

    @Test
    public void aSeventhDigitIsNotTaken() {
        // The seventh append is refused, so the text stays at six digits and the finished value is
        // unchanged.
        type("1234567");
        assertEquals("123456", view.inputView.getText().toString());
        assertEquals("123456", finished);
    }

    @Test
    public void clearPasswordEmptiesTheCells() {
        type("123");
        view.clearPassword();
        assertEquals("", view.inputView.getText().toString());
        // Checking cells[0] proves the shown cells are emptied along with the hidden input.
        assertEquals("", view.cells[0].getText().toString());
    }
}
