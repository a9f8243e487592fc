/*
 * Shows a fixed three-image guide in a ConvenientBanner from local drawables, with a two-drawable
 * page indicator, looping turned off and a GuideFinishListener on item taps. onCreate calls the
 * init steps itself in setup order; view lookup must come before initList, which fills the banner.
 */
package com.quavibex.xqzg.activity;

import android.os.Bundle;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.widget.viewpager.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

/*
* 引导页;
*/
public class GuideActivity extends BaseActivity {
  private ConvenientBanner bannerView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    initLayout();
    initView();
    initList();
    initListener();
  }

  @Override protected void initData() {

  }

  @Override protected void initLayout() {
    setContentView(R.layout.activity_guide);
  }

  @Override protected void initView() {
    bannerView = (ConvenientBanner) findView(R.id.convenientBanner);
  }

  @Override protected void initList() {
    // A raw list of drawable ids, in page order from first to third.
    List localIds = new ArrayList();
    localIds.add(R.drawable.guide_01);
    localIds.add(R.drawable.guide_02);
    localIds.add(R.drawable.guide_03);
    bannerView.setPages(new GuidePagerFactory(this), localIds)
        .setPageIndicator(new int[] { R.drawable.aio_face_indicator, R.drawable.aio_face_indicator_current })
        .setOnItemClickListener(new GuideFinishListener(this));
    // With looping off, paging stops at the last image instead of wrapping back to the first.
    bannerView.setCanLoop(false);
    bannerView.setLoPageTurningPointVisible(View.INVISIBLE);
  }

  @Override protected void initListener() {

  }

  @Override public void onClick(View v) {

  }
}
