/*
 * Shows a paged ad banner that advances on its own and wraps around at the ends. onFinishInflate
 * binds the pager and indicator and sizes the pager, and setBannerData fills the adapter, resizes
 * the indicator and starts on page 1. Page selections are mapped to indicator positions. When
 * scrolling settles on an end page, the pager jumps without animation to the matching inner page
 * and re-arms the 3000 ms timer, kept as message 100 on a main-looper handler.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.BannerPagerAdapter;
import com.quavibex.xqzg.network.resp.GetBannerResp;

import java.util.List;

public class HomeAdBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
  DurationViewPager viewPager;
  private PageIndicator indicator;
  BannerPagerAdapter adapter;

  private Handler handler = new BannerHandler(this, Looper.getMainLooper());

  /**
   * Queues one message 100 for 3000 ms later. The hasMessages check keeps a second one from
   * stacking, and a banner with one page never auto-advances.
   */
  final void scheduleNext() {
    if (!handler.hasMessages(100) && adapter.getCount() != 1) {
      handler.sendEmptyMessageDelayed(100, 3000);
    }
  }

  public HomeAdBanner(Context context) {
    this(context, null);
  }

  public HomeAdBanner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    adapter = new BannerPagerAdapter();
  }

  public HomeAdBanner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    viewPager = (DurationViewPager) findViewById(R.id.nearby_banner_pager);
    indicator = (PageIndicator) findViewById(R.id.nearby_banner_indicator);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(this);
    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
    // The height is 0.53 of the width in the layout params, so 600 px wide gives 318 px.
    params.height = (int) (params.width * 0.53D);
    viewPager.setLayoutParams(params);
  }

  public void setBannerData(List<GetBannerResp.DataEntity> banner) {
    adapter.setBanners(banner);
    updateIndicator();
    if(adapter.getCount() != 1) {
      viewPager.setCurrentItem(1);
    }
  }

  private void updateIndicator() {
    int totalCount = adapter.getCount();
    int displayCount = totalCount;
    if (totalCount >= 4) {
      displayCount = totalCount - 2;
    }
    indicator.setPageCount(displayCount);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int index) {
    final int bannerCount = adapter.getCount();
    if (bannerCount == 1) {
      return;
    }
    // Pages 0 and count-1 are treated as the wrapped ends. With 5 pages, index 0 shows indicator
    // 2, index 4 shows 0, and index 2 shows 1.
    if (index == 0 || index == bannerCount - 1) {
      if (index == 0) {
        indicator.onPageSelected(bannerCount - 3);
      } else if (index == bannerCount - 1) {
        indicator.onPageSelected(0);
      }
    } else {
      indicator.onPageSelected(index - 1);
    }

  }

  @Override
  public void onPageScrollStateChanged(int index) {
    if (index == ViewPager.SCROLL_STATE_DRAGGING) {
      handler.removeMessages(100);
    } else if (index == ViewPager.SCROLL_STATE_IDLE) {
      int currentPage = viewPager.getCurrentItem();
      int bannerCount = adapter.getCount();
      if (currentPage == 0) {
        viewPager.setCurrentItem(bannerCount - 2, false);
      } else if (currentPage == bannerCount - 1) {
        viewPager.setCurrentItem(1, false);
      }
      // The pending message is cleared first because scheduleNext skips queuing while one exists,
      // so the next advance is a full 3000 ms after settling.
      handler.removeMessages(100);
      scheduleNext();
    }
  }
}
