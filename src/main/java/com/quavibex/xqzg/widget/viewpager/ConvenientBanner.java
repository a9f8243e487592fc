/*
 * Stacks a ViewPager above a row of indicator dots. setPages installs a BannerPageAdapter over the
 * data and page factory. Page changes reach updateIndicator through BannerIndicatorListener, which
 * marks the current dot. startTurning posts BannerTurningTask, which reads data, viewPager,
 * turning, canLoop and turningInterval from this view and reposts itself; detaching removes the
 * task.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of pages made by a PageFactory, a row of page dots under it, and optional
 * automatic turning that wraps from the last page back to the first when looping.
 */
public class ConvenientBanner<T> extends LinearLayout {

	/** A banner page: makes its view once and shows one data item in it. */
	public interface Page<D> {
		View createView(Context context);

		void update(Context context, int position, D data);
	}

	final ViewPager viewPager;
	private final LinearLayout indicatorLayout;
	/**
	 * This is never null after setPages, which swaps a null list for an empty one. The adapter and
	 * the turning task read it directly.
	 */
	List<T> data = new ArrayList<>();
	PageFactory pageFactory;
	private int[] indicatorRes;
	OnItemClickListener itemClickListener;
	boolean canLoop = true;
	/**
	 * The delay between automatic page turns, in milliseconds.
	 */
	long turningInterval = 3000L;
	boolean turning;
	private final BannerTurningTask turningTask = new BannerTurningTask(this);

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		// A height of 0 with weight 1 lets the pager take whatever height the dot row leaves.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER);
		addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewPager.addOnPageChangeListener(new BannerIndicatorListener(this));
	}

	public ConvenientBanner<T> setPages(PageFactory pageFactory, List<T> data) {
		this.pageFactory = pageFactory;
		this.data = data == null ? new ArrayList<T>() : data;
		viewPager.setAdapter(new BannerPageAdapter(this));
		// The dots are rebuilt for the new data when an indicator was set earlier, so their count
		// follows the data size.
		if (indicatorRes != null) {
			setPageIndicator(indicatorRes);
		}
		return this;
	}

	/** res[0] is the dot of an unselected page, res[1] the dot of the current page. */
	public ConvenientBanner<T> setPageIndicator(int[] res) {
		indicatorRes = res;
		indicatorLayout.removeAllViews();
		// Each dot gets 4 dp of padding on every side, for example 8 px at density 2.
		int gap = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(gap, gap, gap, gap);
			indicatorLayout.addView(dot);
		}
		// Marks the dot of the page already showing.
		updateIndicator(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		return this;
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
	}

	public void setLoPageTurningPointVisible(int visibility) {
		indicatorLayout.setVisibility(visibility);
	}

	public void startTurning() {
		startTurning(turningInterval);
	}

	public void startTurning(long interval) {
		turningInterval = interval;
		turning = true;
		// Removing the task first keeps repeated calls from queuing more than one task.
		removeCallbacks(turningTask);
		postDelayed(turningTask, interval);
	}

	void updateIndicator(int current) {
		// Without indicator resources, no dot images are set.
		if (indicatorRes == null) {
			return;
		}
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending turn so the task doesn't run for a detached view.
		removeCallbacks(turningTask);
		super.onDetachedFromWindow();
	}
}
