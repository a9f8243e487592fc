/*
 * Shows one shop: a header with background, owner avatar, name and description above a two-column
 * grid of its goods. initData reads shopId from the intent. initList requests the first page of
 * store detail, attaches the adapter and applies the scroll state for position 0.
 * StoreDetailCallback, registered only while the screen is resumed, stores the StoreResp, fills
 * the goods list and header and sets the adapter's more-pages flag. onScroll moves the header
 * image at half the scroll speed and fades the toolbar in as the header scrolls away, showing the
 * store name once it is past.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.animation.AnimatorProxy;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.StoreGoodsAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.SimpleUserProfile;
import com.quavibex.xqzg.model.StoreResp;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.ColumnGridLayoutManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;
import com.quavibex.xqzg.widget.ParallaxScrollView;
import com.quavibex.xqzg.widget.RoundedImageView;

import java.util.ArrayList;

public class ShopActivity extends BaseImmerToolBarActivity implements ParallaxScrollView.OnScrollListener {

	private RelativeLayout headerLayout;
	private RecyclerView recyclerView;
	private ParallaxScrollView scrollView;
	private FrameLayout contentFrame;
	private ImageView headImageView;
	private ArrayList<SimpleGoodResp> goods;
	StoreGoodsAdapter adapter;
	private LinearLayout functionLayout;
	private LinearLayout rowsLayout;
	private LinearLayout outLayout;
	private TextView otherShopView;
	
	StoreEngine storeEngine;
	private StoreDetailCallback storeCallback;
	
	int shopId;
	/**
	 * Page of goods to request; on page 1 the callback clears the list before adding.
	 */
	int page=1;
	
	private TextView shopNameView;
	private TextView tipView;
	private ImageView vipBadge;
	private RoundedImageView avatarView;
	
	//滚动监听
	private OnRcvScrollListener scrollListener = new ShopScrollListener(this);
	
	@Override
	protected void initData() {
		// -1 when the intent has no shopId; the value is passed to the request as is.
		shopId = getIntent().getIntExtra("shopId", -1);
		goods  = new ArrayList<>();
		storeEngine=new StoreEngine();
		storeCallback=new StoreDetailCallback();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.fragment_user);
	}

	@Override
	protected void initView() {
		headerLayout = (RelativeLayout) findView(R.id.shop_head);
		recyclerView = (RecyclerView) findView(R.id.rv);
		scrollView = (ParallaxScrollView) findView(R.id.shop_scrill);
		contentFrame = (FrameLayout) findView(R.id.home_shop_cl);
		avatarView =(RoundedImageView)headerLayout.findViewById(R.id.civ);
		vipBadge = (ImageView) headerLayout.findViewById(R.id.civ_vip);
		functionLayout=(LinearLayout)headerLayout.findViewById(R.id.shop_function_ll);
		rowsLayout=(LinearLayout)headerLayout.findViewById(R.id.shop_rows_ll);
		outLayout =(LinearLayout)headerLayout.findViewById(R.id.shop_out_ll);
		shopNameView =(TextView)headerLayout.findViewById(R.id.tv_my_shop_name);
		// The function row is taken out of the header, so this screen shows no function buttons.
		outLayout.removeView(functionLayout);
		otherShopView
		=(TextView)findView(R.id.shop_other_tv);
		headImageView=(ImageView)headerLayout.findViewById(R.id.iv_my_shop_head_item);
		addTipView();
		//隐藏会员等级图标
		vipBadge.setVisibility(View.GONE);
	}

	/**
	 * Adds a centred grey TextView under the header rows; bindStore fills it with the store
	 * description.
	 */
	private void addTipView(){
		tipView = new TextView(getActivity());
		tipView.setGravity(Gravity.CENTER);
		tipView.setTextColor(Color.parseColor("#727272"));
		rowsLayout.addView(tipView);
	}
	
	@Override
	protected void initList() {
		storeEngine.getStoreDetail(shopId,AccountManager.getInstance().getMemberId(),page);
		scrollView.setOnScrollListener(this);
		recyclerView.setLayoutManager(new ColumnGridLayoutManager(getActivity(),2));
		adapter = new StoreGoodsAdapter(getActivity(), goods);
		adapter.setHasStableIds(false);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(scrollListener);
		otherShopView.setText("全部商品");
		// Applies the top-of-page state before any scrolling. If the header is not yet laid out
		// its height is 0, so 0 / 0f is NaN, and casting NaN to int gives 0, making alpha 0.
		onScroll(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume returns the page to the top.
		scrollView.scrollTo(0, 0);
		storeEngine.register(storeCallback);
	}

	@Override
	public void onPause() {
		super.onPause();
		storeEngine.unregister(storeCallback);
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View v) {}
	
	@Override
	public void onScroll(int scrollY) {
		// Parallax: the header image moves at half the scroll speed, e.g. scrollY 100 shifts it up
		// by 50.
		int translationYOffset = (int) (scrollY * 0.5f);
		AnimatorProxy.wrap(headImageView).setTranslationY(0 - translationYOffset);
		int alpha;
		if (scrollY <= headerLayout.getHeight()) {
			// With a header 400 tall and scrollY 100 this gives 100 / 400 * 255 = 63.75, truncated
			// to 63; a negative scroll clamps to 0.
			alpha = (int) (scrollY / (float) headerLayout.getHeight() * 255);
			if(alpha<=0){alpha=0;}
			setTitle("");
		} else {
			// Past the header the toolbar is opaque and shows the name from the last loaded
			// StoreResp.
			alpha = 255;
			setTitle(storeResp.getName());
		}
		setToolbarAlpha(alpha);
	}
	
	private void bindStore(StoreResp storeResp){
		ImageLoader.display(storeResp.getBackgroundUrl(), headImageView, this);
		SimpleUserProfile userProfile=storeResp.getOwner();
		// Empty string when there is no owner or the owner has no nickname.
		String nickName = userProfile!=null?(userProfile.getNickName()==null?"":userProfile.getNickName()):"";
		shopNameView.setText(nickName);
		tipView.setText(storeResp.getDescription());
		if (userProfile != null) {
			String url =  storeResp.getOwner().getAvatar().startsWith("http:") ? storeResp.getOwner().getAvatar()
	                : "http://images.example/" + storeResp.getOwner().getAvatar() ;
			ImageLoader.displayAvatar(url, avatarView, this);
		}
	}
	
	private StoreResp storeResp;
	private class StoreDetailCallback extends StoreCallback.Stub{
		@Override
		public void onGetStoreDetailSuccess(GetStoreDetailResp obj) {
			if(page==1)
				goods.clear();
			StoreResp storeResp=obj.getData();
			ShopActivity.this.storeResp=storeResp;
			goods.addAll(storeResp.getGoodsPage().getGoodsList());
			bindStore(storeResp);
			// A full page means more may follow: with a page size of 20, 20 goods set hasMore true
			// and 12 goods set it false. The flag is static on the adapter class.
			StoreGoodsAdapter.hasMore=obj.getData().getGoodsPage().getGoodsList().size()!=obj.getData().getGoodsPage().getPageSize()?false:true;
			adapter.notifyDataSetChanged();
		}
		@Override
		public void onGetStoreDetailFail(int retCode, String error) {
			// A failed load shows the error text and closes the screen.
			ToastUtil.showShort(error);
			finish();
		}
	};
	
}
