package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quavibex.xqzg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseToolBarActivityTest {

    @Test
    public void aboutScreenShowsItsTitleInTheToolbarAndBackLeavesIt() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
        assertEquals("关于我们", title.getText().toString());

        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDoubleTapOnTheTitleBringsBackTheTitleAfterTheBackToTopHint() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
        activity.showBackToTopTitle();
        assertEquals("双击返回顶部", title.getText().toString());

        title.performClick();
        title.performClick();
        assertEquals("关于我们", title.getText().toString());
    }
}
