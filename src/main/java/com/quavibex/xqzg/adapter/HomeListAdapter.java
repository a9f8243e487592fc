/*
 * Turns a flat list of HomeNewDirectSaleBean rows into the home feed of a staggered-grid
 * RecyclerView, where each row's mcType code chooses both the holder made in
 * onCreateNormalViewHolder and the bind method run in onBindNormalViewHolder, so the two dispatch
 * chains must use the same codes. Every row except goods cards is forced to full span, and goods
 * cards fill single columns. The package's click listeners keep a reference to this adapter and
 * read its context, items and itemClickListener when tapped. The banner carousel is started once
 * per firstBind cycle and can be resumed through the last banner bound.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.callback.EmptyCallback;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.HomeNewDirectSaleBean;
import com.quavibex.xqzg.model.HomeSpecialtopicResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.SimpleStoreResp;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.WrapContentLinearLayoutManager;
import com.quavibex.xqzg.widget.viewpager.ConvenientBanner;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseRecyclerAdapter {

     public int currentPosition;
     /**
      * The caller's list itself is kept, not copied, so the adapter sees the caller's later
      * changes, and listeners index into it when a tap happens.
      */
     ArrayList<HomeNewDirectSaleBean> items;
     /**
      * Optional; taps on goods shop rows and image rows are forwarded here only when it is
      * non-null.
      */
     OnItemClickListener itemClickListener;
     /**
      * Row width in pixels that image heights are derived from; it is set once in the constructor.
      */
     private int itemWidth;
     /**
      * True until the first banner bind starts the carousel timer; resetFirstBind sets it back to
      * true.
      */
     private boolean firstBind = true;
     private SpecialTopicAdapter subListAdapter;
     private EmptyCallback headerListener;
     private View goodsItemView;
     /**
      * The most recently bound banner, kept so startBannerScroll can resume it.
      */
     private ConvenientBanner bannerView;

     public void setCurrentPosition(int currentPosition) {
          this.currentPosition = currentPosition;
     }

     public void setHeaderListener(EmptyCallback headerListener) {
          this.headerListener = headerListener;
     }

     public void setItemClickListener(OnItemClickListener itemClickListener) {
          this.itemClickListener = itemClickListener;
     }

     public HomeListAdapter(ArrayList<HomeNewDirectSaleBean> list, Context context) {
          super(context, null);
          items = list;
          // Screen width minus a 14 dp inset; for example, if DeviceUtil reports 1080 for the
          // width and 42 for the inset, itemWidth is 1038.
          itemWidth = DeviceUtil.screenWidth - DeviceUtil.dpToPx(14.0F, context);

     }

     @Override
     public int getNormalItemCount() {
          return items.size();
     }

     @Override
     public int getNormalViewType(int position) {
          // The row's mcType is used directly as the view type, so the codes in both dispatch
          // chains below must match the values the data carries.
          return items.get(position).getMcType();
     }

     @Override
     public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int type) {
          RecyclerView.ViewHolder viewHolder = null;
          // Codes 1002 and 1003 share one hint holder; any code not listed here, including unknown
          // ones, falls through to a loading holder, which is what bindLoading casts to.
          if (type == 257) {
               viewHolder = createBannerHolder(viewGroup);
          } else if (type == 258) {
               viewHolder = createImageLayoutHolder(viewGroup);
          } else if (type == 261) {
               viewHolder = createGoodsHolder(viewGroup);
          } else if (type == 263) {
               viewHolder = createCategoryHolder(viewGroup);
          } else if (type == 259) {
               viewHolder = createImageHolder(viewGroup);
          } else if (type == 260) {
               viewHolder = createSubListHolder(viewGroup);
          } else if (type == 262) {
               viewHolder = createPlaceholderHolder(viewGroup);
          } else if (type == 1002 || type == 1003) {
               viewHolder = createHintHolder(viewGroup);
          } else {
               viewHolder = createLoadingHolder(viewGroup);
          }
          return viewHolder;
     }

     private RecyclerView.ViewHolder createBannerHolder(ViewGroup viewGroup) {
          BannerHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.home_top_view, viewGroup, false);
          ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
          // The banner is half the screen width tall, a 2:1 frame, for example 540 px on a 1080 px
          // screen.
          layoutParams.height = (int) (DeviceUtil.getScreenWidth(context) / 2f);
          root.setLayoutParams(layoutParams);
          holder = new BannerHolder(root);
          setFullSpan(holder);
          return holder;
     }

     private RecyclerView.ViewHolder createImageLayoutHolder(ViewGroup viewGroup) {
          ImageLayoutHolder viewHolder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.image_layout, viewGroup, false);
          viewHolder = new ImageLayoutHolder(root);
          setFullSpan(viewHolder);
          return viewHolder;
     }

     private GoodsHolder createGoodsHolder(ViewGroup viewGroup) {
          goodsItemView = LayoutInflater.from(context).inflate(R.layout.include_new_direct_goods, viewGroup, false);
          ImageView goodsimg = (ImageView) goodsItemView.findViewById(R.id.goods_img);
          // The image height is half the row width less 6 dp; with itemWidth 1038 and 18 for the 6
          // dp it is 519 - 18 = 501. Goods holders are not made full span, so each card takes one
          // grid column.
          int goodsHeight = itemWidth / 2 - DeviceUtil.dipToPx(context, 6.0F);
          goodsimg.getLayoutParams().height = goodsHeight;
          GoodsHolder goodsHolder = new GoodsHolder(goodsItemView);
          return goodsHolder;
     }

     private RecyclerView.ViewHolder createCategoryHolder(ViewGroup viewGroup) {
          CategoryHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.row_home_kind_layout, viewGroup, false);
          holder = new CategoryHolder(root);
          setFullSpan(holder);
          return holder;
     }

     private RecyclerView.ViewHolder createImageHolder(ViewGroup viewGroup) {
          ImageHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.row_home_img, viewGroup, false);
          ImageView imageView = (ImageView) root.findViewById(R.id.home_img);
          // Uses a 24:72 (1:3) height ratio, so itemWidth 1038 gives 346 px; the integer math here
          // truncates, and bindImage recomputes the height anyway.
          imageView.getLayoutParams().height = itemWidth * 24 / 72;
          holder = new ImageHolder(root);
          setFullSpan(holder);
          return holder;
     }

     private RecyclerView.ViewHolder createSubListHolder(ViewGroup viewGroup) {
          SubListHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.fragment_details, viewGroup, false);
          ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
          // Requires context to be an Activity, otherwise the cast throws.
          int[] screenSize = DeviceUtil.getScreenSize((Activity) context);
          float v = screenSize[0] - DeviceUtil.dipToPx(context, 20.0F);
          // The height is (screen width minus 20 dp) / 3.5, truncated; for example (1080 - 60) /
          // 3.5 = 291.4, which becomes 291.
          layoutParams.height = (int) (v / 3.5);
          root.setLayoutParams(layoutParams);
          holder = new SubListHolder(root);
          setFullSpan(holder);
          return holder;
     }


     private RecyclerView.ViewHolder createHintHolder(ViewGroup viewGroup) {
          HintHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.row_hint, viewGroup, false);
          holder = new HintHolder(root);
          setFullSpan(holder);
          return holder;
     }


     /**
      * This view is built in code rather than inflated, so no parent-generated params exist; it
      * gets new StaggeredGridLayoutManager params with full span set directly.
      */
     public LoadingViewHolder createLoadingHolder(ViewGroup parent) {
          LoadingViewHolder holder = null;
          LoadingView root = new LoadingView(context);
          holder = new LoadingViewHolder(root);
          StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup
                  .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.setFullSpan(true);
          root.setLayoutParams(layoutParams);
          return holder;
     }

     /**
      * Reuses the row_home_img layout and ImageHolder, so code 262 binds through bindPlaceholder
      * on the same holder type that code 259 uses.
      */
     private RecyclerView.ViewHolder createPlaceholderHolder(ViewGroup viewGroup) {
          ImageHolder holder = null;
          View root = LayoutInflater.from(context).inflate(R.layout.row_home_img, viewGroup, false);
          ImageView imageView = (ImageView) root.findViewById(R.id.home_img);
          // Half the row width, so itemWidth 1038 gives 519.
          imageView.getLayoutParams().height = itemWidth * 1 / 2;
          holder = new ImageHolder(root);
          setFullSpan(holder);
          return holder;
     }

     @Override
     public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
          // Each cast below relies on onCreateNormalViewHolder having built the matching holder
          // for that code; a mismatch would throw ClassCastException.
          int type = getItemViewType(position);
          if (type == 257) {
               bindBanner(position, (BannerHolder) holder);
          } else if (type == 258) {
               bindImageLayout(position, (ImageLayoutHolder) holder);
          } else if (type == 261) {
               bindGoods(position, (GoodsHolder) holder);
          } else if (type == 263) {
               bindCategory(position, (CategoryHolder) holder);
          } else if (type == 259) {
               bindImage(position, (ImageHolder) holder);
          } else if (type == 260) {
               bindSubList(position, (SubListHolder) holder);
          } else if (type == 262) {
               bindPlaceholder(position, (ImageHolder) holder);
          } else if (type == 1003 || type == 1002) {
               bindHint(position, (HintHolder) holder);
          } else {
               bindLoading(position, (LoadingViewHolder) holder);
          }

     }

     private void bindSubList(int position, SubListHolder holder) {
          // The row's special results are copied into a new list, so the inner adapter does not
          // hold the row's own list.
          ArrayList<HomeSpecialtopicResp.DataEntity> sublist = new ArrayList<HomeSpecialtopicResp.DataEntity>();
          sublist.addAll(items.get(position).getSpecialResultList());
          WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                  false);
          holder.subList.setLayoutManager(llm);
          // A new layout manager and adapter are made on every bind, and subListAdapter refers
          // only to the latest one.
          subListAdapter = new SpecialTopicAdapter(context, sublist);
          holder.subList.setAdapter(subListAdapter);
          // The listener captures this row's position so that inner taps can find this row again
          // in items.
          subListAdapter.setListener(new SpecialTopicClickListener(this, position));
     }

     private void bindHint(int position, HintHolder holder) {
          // bindHint is reached only for codes 1003 and 1002, and each code gets its own fixed
          // text.
          if (items.get(position).getMcType() == 1003) {
               holder.hintText.setText("已加载全部");
          } else if (items.get(position).getMcType() == 1002) {
               holder.hintText.setText("今日精选");
          }
     }

     private void bindBanner(int position, BannerHolder holder) {
          List<GetBannerResp.DataEntity> banners = items.get(position).getBannerBeans();
          bannerView = holder.banner;
          // Pages come from BannerPageFactory, the indicator uses two drawables for the normal and
          // the current page, and taps go to a HomeBannerClickListener that holds this row's
          // banner list.
          holder.banner.setPages(new BannerPageFactory(this), banners).setPageIndicator(new int[]{R.drawable.aio_face_indicator, R.drawable
                  .aio_face_indicator_current}).setOnItemClickListener(new HomeBannerClickListener(this, banners));
          // Rebinding while scrolling would otherwise call startTurning again; this flag limits
          // the 3000 ms timer start to the first bind after construction or after resetFirstBind.
          if (firstBind) {
               holder.banner.startTurning(3000L);//设置轮播时间，并开启轮播
               firstBind = false;
          }
     }

     /**
      * Resumes turning on the last bound banner using startTurning's no-argument form; it does
      * nothing before any banner has been bound.
      */
     public void startBannerScroll() {
          if (bannerView != null) {
               bannerView.startTurning();
          }
     }

     /**
      * Makes the next banner bind start the 3000 ms carousel again.
      */
     public void resetFirstBind() {
          firstBind = true;
     }

     private void bindImageLayout(int position, ImageLayoutHolder holder) {
          holder.imageLayout.setCategorys(items.get(position).getTypeBeans());
     }

     private void bindCategory(int position, CategoryHolder holder) {
          final HomeNewDirectSaleBean homeNewDirectSaleBean = items.get(position);
          if (homeNewDirectSaleBean != null) {
               // Color.parseColor throws on a string it does not recognize; the catch leaves the
               // background as it was and lets binding continue.
               try {
                    if (homeNewDirectSaleBean.getItemColor() != null) {
                         holder.categoryBg.setBackgroundColor(Color.parseColor(homeNewDirectSaleBean.getItemColor()));
                    }

               } catch (Exception e) {

               }
               // Each bind creates a new ShopClickListener that carries this row's bean, so a tap
               // opens that bean's catId.
               holder.categoryBg.setOnClickListener(new ShopClickListener(this, homeNewDirectSaleBean));

               ImageLoader.loadIcon(homeNewDirectSaleBean.getIconImage(), holder.categoryImage, context);
          }


     }

     private void bindGoods(int position, GoodsHolder holder) {
          // This gap in pixels is reused for margins: odd rows get it on the left, and every row
          // gets it on the right and bottom. With 18, an odd row gets 18,0,18,18 and any other row
          // gets 0,0,18,18.
          int space = DeviceUtil.dipToPx(context, 6.0F);
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.card
                  .getLayoutParams();
          layoutParams.setMargins(items.get(position).isOdd() ? space : 0, 0, space, space);
          holder.card.setLayoutParams(layoutParams);

          SimpleGoodResp simpleGoods = items.get(position).getSimpleGoods();
          // With no goods data, only the default image is loaded, and this bind sets no other
          // views or listeners.
          if (simpleGoods == null) {
               ImageLoader.loadDefaultImage("", holder.goodsImage, context);
          } else {
               SimpleStoreResp storeResp = simpleGoods.getSimpleStoreResp();
               // Store auth 10 and 20 pick different badges; any other value clears the shop-type
               // image.
               if (storeResp.getStoreAuth() == 10) {
                    holder.shopType.setImageResource(R.drawable.icon_wn_shiming);
               } else if (storeResp.getStoreAuth() == 20) {
                    holder.shopType.setImageResource(R.drawable.auth_firm_icn);
               } else {
                    holder.shopType.setImageDrawable(null);
               }
               // The origin line is hidden when the origin is null or empty; otherwise it is shown
               // with a prefix.
               if (simpleGoods.getGoodsOrigin() == null || simpleGoods.getGoodsOrigin().isEmpty()) {
                    holder.shopAddress.setVisibility(View.GONE);
               } else {
                    holder.shopAddress.setVisibility(View.VISIBLE);
                    holder.shopAddress.setText("来自:" + simpleGoods.getGoodsOrigin());
               }
               // A null store image URL falls back to the portrait drawable.
               if (storeResp.getImgUrl() != null) {
                    ImageLoader.loadShopIcon(storeResp.getImgUrl(), holder.shopIcon, context);
               } else {
                    holder.shopIcon.setImageResource(R.drawable.wn_portrait);
               }

               holder.shopName.setText(storeResp.getStoreName());
               // Only the first promotion icon is used, and only when it is non-empty; a null or
               // empty list, or an empty first entry, hides the icon view.
               if (simpleGoods.getPromotionIcons() != null && simpleGoods.getPromotionIcons().size() > 0) {
                    if (!TextUtils.isEmpty(simpleGoods.getPromotionIcons().get(0))) {
                         holder.shopIconNew.setVisibility(View.VISIBLE);
                         ImageLoader.loadIcon(simpleGoods.getPromotionIcons().get(0), holder.shopIconNew, context);
                    } else {
                         holder.shopIconNew.setVisibility(View.GONE);
                    }
               } else {
                    holder.shopIconNew.setVisibility(View.GONE);
               }

               // The title is shown when it is non-empty; otherwise the goods name is shown.
               holder.goodsName.setText(TextUtils.isEmpty(simpleGoods.getTitle()) ? simpleGoods.getGoodName() :
                       simpleGoods.getTitle());
               setPriceText(holder.retailProfit, simpleGoods.getPrice(), simpleGoods.getProductName());
               holder.vipProfit.setText("¥ " + simpleGoods.getTotalProfit());
               holder.sellNum.setText(simpleGoods.getShareCount() + " 人分享");
               ImageLoader.loadImageWithMode(simpleGoods.getImgUrl(), holder.goodsImage, context, 2);

               // The sold-out shade and dim filter are shown when the goods is disabled, is not
               // market-enabled, or has an enableStore of 0 or less. Otherwise both are cleared,
               // which a recycled holder needs after showing a sold-out item.
               if (simpleGoods.getDisabled() != 1
                       && simpleGoods.getMarketEnable() != 0) {
                    if (simpleGoods.getEnableStore() <= 0) {
                         holder.shadeImage.setVisibility(View.VISIBLE);
                         holder.shadeImage.setImageResource(R.drawable.sell_out_press);
                         applyGrayFilter(holder.goodsImage);
                    } else {
                         holder.shadeImage.setVisibility(View.GONE);
                         holder.goodsImage.setColorFilter(null);
                    }
               } else {
                    holder.shadeImage.setVisibility(View.VISIBLE);
                    holder.shadeImage.setImageResource(R.drawable.sell_out_press);
                    applyGrayFilter(holder.goodsImage);
               }
               // The image and the card root both open goods detail with the same disabled check,
               // while the shop row forwards the holder's layout position to itemClickListener.
               holder.goodsImage.setOnClickListener(new GoodsImageClickListener(this, simpleGoods));

               holder.root.setOnClickListener(new GoodsTapListener(this, simpleGoods));

               holder.shopRow.setOnClickListener(new GoodsItemClickListener(this, holder));
          }
     }

     private void bindImage(int position, ImageHolder holder) {
          ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
          // This uses float division, so 1038 * 24 / 72.0 = 346.0, which is cast to 346.
          layoutParams.height = (int) (itemWidth * 24 / 72.0F);
          holder.image.setLayoutParams(layoutParams);
          // Reads the row's getSpecialResult(), so a row of this type must carry one.
          ImageLoader.displayWithPlaceholder(items.get(position).getSpecialResult().getImage(), holder.image, 0, context);
          holder.image.setOnClickListener(new ImageItemClickListener(this, holder));
     }


     private void bindPlaceholder(int position, ImageHolder holder) {
          ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
          // Applies the same half-width ratio as createPlaceholderHolder again on each bind.
          float scale = 1 / 2f;
          layoutParams.height = (int) (itemWidth * scale);
          holder.image.setLayoutParams(layoutParams);
          holder.image.setImageResource(R.drawable.pic_shop);
          holder.divider.setVisibility(View.VISIBLE);
          holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
          // The placeholder shows a fixed drawable and a visible divider, and its click listener
          // does nothing.
          holder.image.setOnClickListener(new EmptyClickListener(this));
     }

     /**
      * Full span is reapplied on each bind; the cast relies on the StaggeredGridLayoutManager
      * params set when the holder was created.
      */
     private void bindLoading(int position, LoadingViewHolder holder) {
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder
                  .itemView.getLayoutParams();
          layoutParams.setFullSpan(true);
          holder.itemView.setLayoutParams(layoutParams);
     }


     /**
      * Scales red, green and blue by 0.5 and leaves alpha unchanged, so the image drops to half
      * brightness rather than losing its color; bindGoods removes it with setColorFilter(null).
      */
     private void applyGrayFilter(ImageView img2) {
          ColorMatrix mx = new ColorMatrix(new float[]{0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0,
                  1, 0});
          img2.setColorFilter(new ColorMatrixColorFilter(mx));
     }

     /**
      * Makes a row span every column. The cast requires the RecyclerView's layout manager to be a
      * StaggeredGridLayoutManager, because inflating with the parent produces params from that
      * manager.
      */
     private void setFullSpan(RecyclerView.ViewHolder holder) {
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder
                  .itemView.getLayoutParams();
          layoutParams.setFullSpan(true);
          holder.itemView.setLayoutParams(layoutParams);
     }

     /**
      * Holds the carousel view, found by id in the inflated banner layout.
      */
     class BannerHolder extends RecyclerView.ViewHolder {
          ConvenientBanner banner;

          public BannerHolder(View itemView) {
               super(itemView);
               banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
          }
     }

     class ImageLayoutHolder extends RecyclerView.ViewHolder {
          private ImageLayout imageLayout;

          public ImageLayoutHolder(View itemView) {
               super(itemView);
               imageLayout = (ImageLayout) itemView.findViewById(R.id.imagelayout);
          }
     }

     /**
      * The category row consists of a clickable background frame and an icon.
      */
     class CategoryHolder extends RecyclerView.ViewHolder {
          private FrameLayout categoryBg;
          private ImageView categoryImage;

          public CategoryHolder(View root) {
               super(root);
               categoryImage = (ImageView) root.findViewById(R.id.goods_cate_img);
               categoryBg = (FrameLayout) root.findViewById(R.id.goods_cate_bg);
          }
     }

     /**
      * View references for one goods card, looked up once so that bindGoods does not search the
      * view tree on every bind.
      */
     class GoodsHolder extends RecyclerView.ViewHolder {
          private CardView card;
          private TextView vipProfit;
          private TextView sellNum;
          private ImageView shadeImage;
          private ImageView goodsImage;
          private RelativeLayout root;
          private ImageView shopIcon;
          private ImageView shopType;
          private ImageView shopIconNew;
          private TextView goodsName;
          private TextView shopName;
          private TextView retailProfit;
          private LinearLayout shopRow;
          private TextView shopAddress;

          public GoodsHolder(View root) {
               super(root);
               card = (CardView) root.findViewById(R.id.goods_card);
               this.root = (RelativeLayout) root.findViewById(R.id.root);
               shadeImage = (ImageView) root.findViewById(R.id.shade_img);
               shopIconNew = (ImageView) root.findViewById(R.id.shop_icon_new);
               goodsImage = (ImageView) root.findViewById(R.id.goods_img);
               goodsName = (TextView) root.findViewById(R.id.goods_name);
               vipProfit = (TextView) root.findViewById(R.id.vip_profit);
               sellNum = (TextView) root.findViewById(R.id.sell_num);
               retailProfit = (TextView) root.findViewById(R.id.retail_profit);
               shopRow = (LinearLayout) root.findViewById(R.id.goods_shop_rl);
               shopIcon = (ImageView) root.findViewById(R.id.shop_icon);
               shopType = (ImageView) root.findViewById(R.id.shop_type);
               shopName = (TextView) root.findViewById(R.id.shop_name);
               shopAddress = (TextView) root.findViewById(R.id.shop_address);
          }
     }

     /**
      * Shared by image rows (259) and placeholder rows (262); only bindPlaceholder uses divider.
      */
     class ImageHolder extends RecyclerView.ViewHolder {
          private ImageView image;
          private View divider;

          public ImageHolder(View root) {
               super(root);
               image = (ImageView) root.findViewById(R.id.home_img);
               divider = root.findViewById(R.id.line);
          }
     }

     /**
      * Wraps the nested horizontal RecyclerView that bindSubList fills.
      */
     class SubListHolder extends RecyclerView.ViewHolder {
          private RecyclerView subList;

          public SubListHolder(View root) {
               super(root);
               subList = (RecyclerView) root.findViewById(R.id.rv);
          }
     }

     /**
      * A single text view that bindHint fills for codes 1002 and 1003.
      */
     class HintHolder extends RecyclerView.ViewHolder {
          TextView hintText;

          public HintHolder(View itemView) {
               super(itemView);
               hintText = (TextView) itemView.findViewById(R.id.row_line_tv);
          }
     }
}
