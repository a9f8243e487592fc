/*
 * Checks when SwipeMenuRecyclerView asks for more rows, using a plain adapter of fixed-height rows
 * in a 480 x 800 activity. The adapter reads itemCount, so raising it and notifying the insert
 * plays the part of a new page arriving. The listener counts its calls in loadMoreCalls. Each
 * scroll is followed by idle, which advances the main looper 3 s so the smooth scroll and any
 * callback it causes are done before counting.
 */
package com.quavibex.xqzg.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuRecyclerViewTest {

    private SwipeMenuRecyclerView list;
    /**
     * Read by getItemCount. 30 rows of 100 px make 3000 px against an 800 px view, so the end
     * starts off screen.
     */
    private int itemCount = 30;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeMenuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed 100 px height makes 8 rows fill the 800 px view, which keeps the scroll
                // positions predictable.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
        // The screen's load-more listener, as CouponsScrollListener pages its list.
        list.setOnScrollAndRefreshListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        idle();
    }

    private void idle() {
        // Advancing the clock lets the delayed frames of a smooth scroll run, not only the work
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void scrollToEnd() {
        // The last position is itemCount - 1, so once itemCount grows this reaches the new end.
        list.smoothScrollToPosition(itemCount - 1);
        idle();
    }

    @Test
    public void loadMoreFiresOnceAtTheEndAndNotAgainWhileLoading() {
        scrollToEnd();
        assertEquals(1, loadMoreCalls);

        // Still loading: scrolling up and back to the end asks for nothing more.
        list.smoothScrollToPosition(0);
        idle();
        scrollToEnd();
        // Still 1: nothing has told the list the page arrived, so reaching the end a second time
        // is ignored.
        assertEquals(1, loadMoreCalls);

        // The next page arrives; reaching its end asks again.
        itemCount = 60;
        // The insert notification marks the page as arrived. Reaching row 59 then asks again.
        list.getAdapter().notifyItemRangeInserted(30, 30);
        idle();
        scrollToEnd();
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void noLoadMoreBeforeTheEnd() {
        // Scrolling to position 10 shows about rows 3 to 10, far from row 29, so no call is made.
        list.smoothScrollToPosition(10);
        idle();
        assertEquals(0, loadMoreCalls);
    }
}
