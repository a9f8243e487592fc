/*
 * Lists coupons for one product so the user can pick one, paging through UserEngine.getCoupons
 * with 40 items per page. initData reads goodsId and payAmount, closes the screen when goodsId is
 * not positive, and registers CouponCallback; onDestroy unregisters it. Refresh resets pageNo to
 * 1, and CouponCallback clears the list on page 1 and appends on later pages. Tapping the bottom
 * bar returns RESULT_OK with an empty Intent.
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.CouponAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.CouponBean;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetCouponsResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BasePullToRefreshActivity
{
	UserEngine userEngine;
	private CouponCallback couponCallback;
	private SwipeMenuRecyclerView recyclerView;
	private LinearLayout bottomLayout;
	CouponAdapter adapter;
	List<CouponBean> couponList;
	/**
	 * Page counter starting at 1. Refresh resets it, a page-1 response clears the list, and a
	 * failure above page 1 steps it back.
	 */
	int pageNo = 1;
	int goodsId;
	double payAmount;

	@Override
	protected void initData() {
		goodsId = getIntent().getIntExtra("goodsId",0);
		payAmount = getIntent().getDoubleExtra("payAmount",0);
		// finish() does not return from initData, so the engine is still created and the callback
		// registered; onDestroy then unregisters it.
		if(goodsId <= 0){
			ToastUtil.showShort("没有该商品相关的优惠券哦！");
			finish();
		}
		userEngine = new UserEngine();
		couponCallback = new CouponCallback();
		userEngine.register(couponCallback);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_select_coupon);
	}

	@Override
	protected void initView() {
		recyclerView = (SwipeMenuRecyclerView) findView(R.id.recyclerview);
		bottomLayout = (LinearLayout) findView(R.id.bottom_layout);
	}

	@Override
	protected void initList() {
		couponList = new ArrayList<>();
		// Loads the first page: member id, goodsId, page size 40, pageNo and payAmount.
		userEngine.getCoupons(AccountManager.getInstance().getMemberId(),goodsId,40,pageNo,payAmount);
		adapter = new CouponAdapter(this,couponList);
		// A one-column vertical staggered grid, which lays out as a plain list.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		recyclerView.setOnScrollAndRefreshListener(new SelectCouponScrollListener(this));
		adapter.setClickListener(new CouponItemClickListener(this));
		bottomLayout.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the next success clear the list instead of appending.
		pageNo = 1;
		userEngine.getCoupons(AccountManager.getInstance().getMemberId(),goodsId,40,pageNo,payAmount);
	}

	@Override
	public View getScrollableContent() {
		return recyclerView;
	}

	@Override
	public String getDefaultTitle() {
		return "选择优惠券";
	}
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.bottom_layout){
			// The result Intent carries no extras, so the caller receives RESULT_OK with no coupon
			// data.
			setResult(Activity.RESULT_OK,new Intent());
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userEngine.unregister(couponCallback);
	}

	class CouponCallback extends UserCallback.Stub{

		@Override
		public void onGetCouponsSuccess(GetCouponsResp resp) {
			refreshComplete();
			// A null response or a null result list shows the empty state and hides the footer;
			// the list is left unchanged.
			if(resp == null || resp.getData().getResult() == null){
				adapter.setEmptyVisible(true);
				adapter.setEmptyText("暂时没有优惠券");
				adapter.setFooterVisible(false);
			}else {
				// The loading flag is on while more pages remain: page 2 of 3 gives true, page 3
				// of 3 gives false.
				adapter.setLoading(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());
				if(pageNo == 1)
					couponList.clear();
				couponList.addAll(resp.getData().getResult());
				// The empty state also shows when this page returned no items, even if earlier
				// pages filled the list.
				if(resp.getData().getResult().size() == 0){
					adapter.setEmptyVisible(true);
					adapter.setEmptyText("暂时没有优惠券");
					adapter.setFooterVisible(false);
				}
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onGetCouponsFail(int code, String errorMessage) {
			// Stepping back means the next request asks for the same page again; pageNo never
			// drops below 1.
			if (pageNo > 1) {
				pageNo--;
			}
			refreshComplete();
			adapter.setEmptyVisible(true);
			adapter.setEmptyText("暂时没有优惠券");
			adapter.setFooterVisible(false);
		}
	}
}
