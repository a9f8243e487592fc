/*
 * Robolectric tests of the shared toolbar as it appears on real screens: AboutActivity is used for
 * the title text, the back button and the double tap that restores the title after
 * showBackToTopTitle, and SearchActivity is used for where the search field sits. Each test builds
 * its activity with setup() and finds views by id. No server is started here, so only layout and
 * local state are checked.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;

import com.quavibex.xqzg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseToolBarActivityTest {

    @Test
    public void aboutScreenShowsItsTitleInTheToolbarAndBackLeavesIt() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
        assertEquals("关于我们", title.getText().toString());

        // A click on toolbar_back should finish the screen, which Robolectric reports through
        // isFinishing.
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDoubleTapOnTheTitleBringsBackTheTitleAfterTheBackToTopHint() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
        activity.showBackToTopTitle();
        assertEquals("双击返回顶部", title.getText().toString());

        // Two clicks in a row make the double tap; a single click is not checked for any effect.
        title.performClick();
        title.performClick();
        assertEquals("关于我们", title.getText().toString());
    }

    @Test
    public void theSearchFieldFillsTheToolbarBetweenBackAndTheRightButtonAndListsHideIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // code-type is set to 1 before the screen starts, and SearchActivity receives it
        // unchanged.
        intent.putExtra("code-type", 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View bar = search.findViewById(R.id.toolbar_bg);
        // Lays the toolbar out at 720 by 96 so its children get real edges; without this every
        // getLeft and getRight would be 0 and the position checks would mean nothing.
        AppTestSupport.layout(bar, 720, 96);
        View field = search.findViewById(R.id.home_search_ll);
        View button = search.findViewById(R.id.toolbar_fun2);
        // The right button's right edge is the bar width minus its own right margin; for example,
        // a 16 px margin puts it at 704.
        assertEquals(720 - ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).rightMargin, button.getRight());
        // Together with the next check, this pins the field exactly between back's right edge and
        // the button's left edge, with no gap on either side.
        assertEquals(search.findViewById(R.id.toolbar_back).getRight(), field.getLeft());
        assertEquals(button.getLeft(), field.getRight());

        // A list screen built the same way keeps home_search_ll GONE.
        AccountPreBalanceDetailActivity list = Robolectric.buildActivity(AccountPreBalanceDetailActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.home_search_ll).getVisibility());
    }
}
