/*
 * Robolectric tests of MessageDialog that build a dialog on a set-up Activity, show it, and click
 * the children of its buttonLayout directly. One test checks that the confirm dialog's two buttons
 * reach the listeners in the order given. The other checks that a single button with no listener
 * dismisses the dialog.
 */
package com.quavibex.xqzg.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quavibex.xqzg.utils.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /**
     * Counts calls to perform(), starting at 0, so a test can tell which button's click arrived
     * and how often.
     */
    static class CountingAction implements DialogButtonListener {
        int count;

        @Override
        public void perform() {
            count++;
        }
    }

    @Test
    public void eachButtonOfTheConfirmDialogReachesItsOwnListener() {
        // show() needs an Activity that has gone through setup, not a bare Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = DialogHelper.createConfirmDialog(activity, "Delete it?", "Cancel", "OK");
        CountingAction cancel = new CountingAction();
        CountingAction ok = new CountingAction();
        // Listeners are passed cancel then ok, matching the text order "Cancel", "OK", so child 1
        // must reach ok.
        dialog.setButtonListeners(cancel, ok);
        dialog.show();

        assertEquals(2, dialog.buttonLayout.getChildCount());
        assertEquals("Delete it?", dialog.contentView.getText().toString());
        assertEquals("OK", ((TextView) dialog.buttonLayout.getChildAt(1)).getText().toString());
        dialog.buttonLayout.getChildAt(1).performClick();
        assertEquals(1, ok.count);
        // Cancel is checked before its own click, to prove the OK click did not also reach it.
        assertEquals(0, cancel.count);
        dialog.buttonLayout.getChildAt(0).performClick();
        assertEquals(1, cancel.count);
    }

    @Test
    public void aButtonWithNoListenerClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity).buttonCount(1);
        // No listener is set here, so the click below exercises the default close.
        dialog.content("Refund in progress").titleVisible(false).buttonTexts("Got it");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.buttonLayout.getChildCount());
        dialog.buttonLayout.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
