/*
 * Drives a staggered-grid store page that shows either goods cards (mode 1) or record rows (mode
 * 2) below a full-width store header. Position 0 is always the header, built from the store data
 * attached to the first entry of the active list. Later positions map directly to indexes in that
 * list, and a full-width loading row is added while the static more-to-load flag for the current
 * mode is set. Binding attaches small listener classes that either open goods detail directly or
 * forward taps, and the header's tab selections, to one OnItemClickListener, which tells them
 * apart by the view passed in.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.StoreResp;
import com.quavibex.xqzg.utils.BitmapUtil;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.TabLayoutMenu;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedAdapter extends RecyclerView.Adapter implements View.OnTouchListener {
    /**
     * Static, so every instance shares these flags; each flag adds the loading row to its mode's
     * count and makes position list-size return view type 3.
     */
    public static boolean hasMoreGoods,hasMoreRecords;
    /**
     * Package-private so the listener classes can read it at tap time; it is null until
     * setListener, and the listeners that check it then ignore taps.
     */
    OnItemClickListener listener;
    //显示record,goods
    private int mode = 1;//mode=1商品，mode=2记录。 默认是商品列表。
    /**
     * Reapplied to the tab menu on each header bind, so a rebound header keeps the same tab
     * selected.
     */
    private int selectedTab;
    /**
     * Pixel height given to every goods image, computed once in the constructor.
     */
    private int imageHeight;
    private String[] titles;
    /**
     * Overwritten on every header and goods bind from the first entry of the active list.
     */
    private StoreResp store;
    private ArrayList<SimpleGoodResp> goods;
    private ArrayList<ResultEntityResp> records;
    /**
     * Assigned only when the header is bound; setSelectedTab depends on it.
     */
    private TabLayoutMenu tabMenu;
    /**
     * Package-private so the goods listeners can report events and open screens with it.
     */
    Context context;

    public HomeFeedAdapter(Context context, ArrayList<SimpleGoodResp> goods, ArrayList<ResultEntityResp> records) {
        this.context = context;
        this.goods = goods;
        this.records = records;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        int size[]= DeviceUtil.getScreenSize((Activity) context);
        // Half of the first screen-size value minus 6dp; for example, 1080 with 6dp equal to 18 px
        // gives 540 - 18 = 522.
        imageHeight = size[0] / 2 - DeviceUtil.dipToPx(context, 6.0F);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained; the titles reach the tab menu on the next header
     * bind.
     */
    public HomeFeedAdapter setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }


    /**
     * Any value other than 1 is treated as records by getItemViewType and getItemCount; a full
     * refresh is needed because both the counts and the view types change.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }


    /**
     * Must run after the header has been bound at least once, because tabMenu is assigned only in
     * bindStoreHeader and is null before that.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        this.tabMenu.setSelectPosition(this.selectedTab);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list; the caller must refresh the adapter for the change to show.
     */
    public void setRecords(ArrayList<ResultEntityResp> records) {
        this.records = records;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types are 1 for the header, 2 for a goods card, 3 for the loading row and 4 for a
        // record row, matching getItemViewType and onBindViewHolder.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_top, viewGroup, false);
                StoreHeaderHolder storeHeaderHolder = new StoreHeaderHolder(view);
                // Header and record rows span every grid column, while goods cards stay one column
                // wide.
                markFullSpan(storeHeaderHolder);
                return storeHeaderHolder;
            }
            case 2:{
                View view = LayoutInflater.from(context).inflate(R.layout.include_goods, viewGroup, false);
                View goodsImage=view.findViewById(R.id.goods_img);
                ViewGroup.LayoutParams imgParams =goodsImage.getLayoutParams();
                // Setting the image height before the holder is built gives every goods card the
                // same image height.
                imgParams.height = imageHeight;
                goodsImage.setLayoutParams(imgParams);
                GoodsHolder goodsHolder = new GoodsHolder(view);

                return goodsHolder;
            }
            case 3: {
                return createLoadingHolder(viewGroup);
            }
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.row_home_record, viewGroup, false);
                RecordHolder recordHolder = new RecordHolder(view);
                markFullSpan(recordHolder);
                return recordHolder;
            }
            default:
                // Reached only for a type that getItemViewType never returns.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (getItemViewType(i)) {
            case  1:
                bindStoreHeader(i, (StoreHeaderHolder) viewHolder);
                break;
            case  2:
                bindGoodsItem(i, (GoodsHolder) viewHolder);
                break;
            case 3:
                bindLoadingItem(i, (LoadingViewHolder) viewHolder);
                break;
            case 4:
                bindRecordItem(i, (RecordHolder) viewHolder);
                break;
        }
    }

    /**
     * Position 0 comes first, so the header shows even when the list is empty. The loading row
     * sits at index list.size(), one past the last entry: with 10 goods and hasMoreGoods set,
     * positions 1 to 9 are cards and 10 is the loading row. Goods index 0 is never shown as a card
     * because its slot is the header.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;

        if(position == 0){
            viewType =1;
        }else if(( hasMoreGoods && position == goods.size() && mode == 1 )|| (hasMoreRecords&& position == records.size() && mode == 2)){
            viewType =3;
        }else if(mode == 1){
            viewType =2;
        }else{
            viewType =4;
        }
        return viewType;
    }

    /**
     * In mode 1 the count is the goods count, plus one while more goods may load. In other modes
     * it is the records count plus one while more may load, or 1 when there are no records so the
     * header row still exists, or otherwise the records count.
     */
    @Override
    public int getItemCount() {

        int itemCount =0;
        if(mode==1){
            if (hasMoreGoods) {
                itemCount = goods.size()+1; //+1 是为了加载更多
            } else{
                itemCount = goods.size();
            }
        }else{
            if (hasMoreRecords) {
                itemCount = records.size()+1; //+1 是为了加载更多
            } else if(records.size()==0){
                itemCount = 1; //1 是为了没有记录
            } else{
                itemCount = records.size();
            }
        }
        return itemCount;
    }


    private void bindStoreHeader(int position, StoreHeaderHolder holder) {
        holder.backgroundImg.setImageResource(R.drawable.user_profile_bg);
        holder.tabMenu.setTitles(titles);
        holder.tabMenu.setSelectPosition(selectedTab);
        // The header's store data comes from the first entry of the active list, so that list
        // needs an entry at index 0 when this runs.
        store = mode==1?goods.get(0).getResp():records.get(0).getResp();
        // Kept so setSelectedTab can move the selection later.
        tabMenu = holder.tabMenu;

        if (store.getStoreImg() != null) {
        ImageLoader.loadImage(store.getStoreImg(), holder.shopIcon , context);
        } else {
            holder.shopIcon.setImageResource(R.mipmap.ic_launcher);
        }

        // Auth values 10 and 20 show different badge images; any other value leaves the badge view
        // as it is.
        if (store.getStoreAuth() == 10) {  //身份验证
            holder.shopBadge.setVisibility(View.VISIBLE);
            holder.shopBadge.setImageResource(R.drawable.icon_wn_shimingrenzheng);
        } else if (store.getStoreAuth() == 20) {
            holder.shopBadge.setVisibility(View.VISIBLE);
            holder.shopBadge.setImageResource(R.drawable.icon_wn_qiyerenzheng);
        }

        if (store.getStoreTagList() != null && !store.getStoreTagList().isEmpty()) {
            //店铺标签展示
            holder.signLayout.removeAllViews();
            List<StoreResp.StoreTagListEntity> tags = store.getStoreTagList();
            holder.signLayout.setVisibility(View.VISIBLE);
            DeviceUtil.dipToPx(context, 5.0F);
            for (int i = 0; i < tags.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_store_tag, null);
                ImageView tagIcon = (ImageView) view.findViewById(R.id.store_tag_img);
                TextView tagName = (TextView) view.findViewById(R.id.store_tag_tv);
                ImageLoader.loadImage(tags.get(i).getIcon(), tagIcon, context);
                tagName.setText(tags.get(i).getTagName());
                holder.signLayout.addView(view);
            }
        }

        holder.shopName.setText(store.getStoreName());
        holder.shopContent.setText(store.getStoreDesc());
        holder.shopAddress.setText("来自:" + store.getStoreOrigin());
        // Each bind attaches a new tab listener, replacing the previous one.
        holder.tabMenu.setListener(new StoreTabSelectListener(this));
    }

    private void bindGoodsItem(int position, GoodsHolder holder) {
        final SimpleGoodResp resp = goods.get(position);

        //RecyclerView实现瀑布流，解决间距不一致代码
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.goodsCard.getLayoutParams();
        int dpx = DeviceUtil.dipToPx(context, 6.0F);
        // Odd positions get a left margin and even positions none; every card gets right and
        // bottom margins and no top margin. With 6dp equal to 18 px, position 1 gets (18, 0, 18,
        // 18) and position 2 gets (0, 0, 18, 18).
        int l = position % 2 == 1 ? dpx : 0;
        int r = dpx;
        int b = dpx;
        int t = 0;
        lp.setMargins(l, t, r, b);
        holder.goodsCard.setLayoutParams(lp);

        // A null entry gets only the margins and the image-load call, and skips the text, badges,
        // shade and click listeners.
        if (resp == null) {
            ImageLoader.loadImage("", holder.goodsImg, context);
        } else {
            // Store data again comes from the first list entry; the shop name and icon are filled
            // in, but their views are hidden.
            store = mode==1?goods.get(0).getResp():records.get(0).getResp();
            holder.shopLayout.setVisibility(View.GONE);       //隐藏店铺名称相关
            holder.shopIcon.setVisibility(View.GONE);        //隐藏店铺头像
            if (store.getStoreImg() != null) {
                ImageLoader.loadImage(store.getStoreImg(), holder.shopIcon , context);
            }
            holder.shopName.setText(store.getStoreName());

            // Falls back to the goods name when the title is empty.
            holder.goodsTitle.setText(TextUtils.isEmpty(resp.getTitle()) ? resp.getGoodName() : resp.getTitle());
            holder.retailProfit.setText("¥ " + resp.getPrice()); //零售价
            holder.vipProfit.setText("¥ " + resp.getTotalProfit());//预计收益
            holder.sellNum.setText(resp.getShareCount() + " 人分享");
            holder.vipRetailProfit.setText("¥ " + resp.getInternalPrice() + " )"); //内部价格
            ImageLoader.loadImageWithMode(resp.getImgUrl(), holder.goodsImg, context, 2);

            // Only the first promotion icon counts; no icons, or an empty first one, hides the
            // label.
            if (resp.getPromotionIcons() != null && resp.getPromotionIcons().size() > 0) {
                if (!TextUtils.isEmpty(resp.getPromotionIcons().get(0))) {
                    holder.newShopIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadPromotionIcon(resp.getPromotionIcons().get(0), holder.newShopIcon, context);
                } else {
                    holder.newShopIcon.setVisibility(View.GONE);
                }
            } else {
                holder.newShopIcon.setVisibility(View.GONE);
            }

            // Disabled, market-off and out-of-stock goods all share the sold-out shade and the
            // grayscale image.
            if (resp.getDisabled() == 1 || resp.getMarketEnable() == 0) {
                holder.shadeImg.setVisibility(View.VISIBLE);
                holder.shadeImg.setImageResource(R.drawable.sell_out_press);
                BitmapUtil.toGrayscale( holder.goodsImg);
            } else if (resp.getEnableStore() <= 0) {
                holder.shadeImg.setVisibility(View.VISIBLE);
                holder.shadeImg.setImageResource(R.drawable.sell_out_press);
                BitmapUtil.toGrayscale(holder.goodsImg);
            }else {
                holder.shadeImg.setVisibility(View.GONE);
                // Clears any filter left on this recycled image view by an earlier sold-out item.
                holder.goodsImg.setColorFilter(null);//最后一行代码不能忽略哟
            }

            // Both the image and the card open goods detail; each listener holds the entry itself
            // rather than a position.
            holder.goodsImg.setOnClickListener(new FeedGoodsImageClickListener(this, resp));
            holder.root.setOnClickListener(new GoodsDetailListener(this, resp));
        }
    }

    private void bindRecordItem(int position, RecordHolder holder) {
        // Record rows index records directly by adapter position, so records.get(0) only feeds the
        // header.
        ResultEntityResp record = records.get(position);
        holder.contentName.setText(record.getGoodsTitle());
        holder.contentText.setText(record.getContent());
        ImageLoader.loadRecordImage(record.getOriginal(), holder.actionIcon, context);
        holder.actionText.setText(record.getGoodsTitle());
        // updateTime is in seconds and is scaled to milliseconds; for example, 60 becomes 60000.
        holder.timeText.setText(DateUtils.formatRelativeDay(record.getUpdateTime() * 1000L));
        holder.notesImages.setNotesImgUrls(record.getImageList());
        // The share total appears in parentheses on a second line under the label.
        holder.shareText.setText(" 发朋友圈\n( " + record.getStoreNotesShareTotal() + " )");
        // All five record listeners read the holder's layout position when tapped, so they report
        // the row's current position; the receiving listener tells the taps apart by the view
        // passed in.
        holder.titleLayout.setOnClickListener(new FeedRecordTitleClickListener(this, holder));
        holder.actionLayout.setOnClickListener(new RecordActionClickListener(this, holder));
        holder.footerLeft.setOnClickListener(new RecordFooterLeftClickListener(this, holder));
        holder.footerRight.setOnClickListener(new RecordFooterRightClickListener(this, holder));
        holder.shareText.setOnClickListener(new FeedRecordShareClickListener(this, holder));
    }

    private void bindLoadingItem(int position, LoadingViewHolder holder) {
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; the full-span flag
        // set at creation is applied again on every bind.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        lp.setFullSpan(true);
        holder.itemView.setLayoutParams(lp);//setFullSpan(true)使item跨越所有列显示
    }

    public LoadingViewHolder createLoadingHolder(ViewGroup view) {
        LoadingView loadingView = new LoadingView(context);
        LoadingViewHolder holder = new LoadingViewHolder(loadingView);
        // The loading view is built in code, so it gets match-parent width, wrap-content height
        // and full span here instead of from a layout file.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        loadingView.setLayoutParams(params);
        return holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on any view that registers this adapter as its touch listener.
        return true;
    }

    /**
     * Holds the header's views; bindStoreHeader copies tabMenu into the adapter's field so the tab
     * selection can be changed later.
     */
    class StoreHeaderHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImg, shopIcon, shopBadge;
        private TextView shopName, shopAddress, shopContent;
        private LinearLayout signLayout;
        private TabLayoutMenu tabMenu;
        public StoreHeaderHolder(View view) {
            super(view);
            backgroundImg = (ImageView) view.findViewById(R.id.background_img);
            shopIcon = (ImageView) view.findViewById(R.id.shop_icon);
            shopBadge = (ImageView) view.findViewById(R.id.record_shop);
            shopName = (TextView) view.findViewById(R.id.record_shop_name);
            shopAddress = (TextView) view.findViewById(R.id.record_shop_address);
            shopContent = (TextView) view.findViewById(R.id.shop_content);
            tabMenu = (TabLayoutMenu) view.findViewById(R.id.tabLayout);
            signLayout = (LinearLayout) view.findViewById(R.id.shop_sign_ll);
        }
    }

    /**
     * Holds one goods card's views; bindGoodsItem casts goodsCard's params to staggered-grid
     * params to set its margins.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        private ImageView newShopIcon, goodsImg, shopIcon, shopType;
        private RelativeLayout root;
        private CardView goodsCard;
        private TextView  goodsTitle, vipProfit,sellNum, retailProfit, vipRetailProfit, shopName, shopAddress;
        private LinearLayout shopLayout ;
        ImageView shadeImg;
        public GoodsHolder(View view) {
            super(view);

            goodsCard = (CardView) view.findViewById(R.id.goods_card);
            root = (RelativeLayout) view.findViewById(R.id.root);
            shadeImg = (ImageView) view.findViewById(R.id.shade_img);
            newShopIcon = (ImageView) view.findViewById(R.id.shop_icon_new);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodsTitle = (TextView) view.findViewById(R.id.goods_name);
            vipProfit = (TextView) view.findViewById(R.id.vip_profit);
            sellNum = (TextView) view.findViewById(R.id.sell_num);
            retailProfit = (TextView) view.findViewById(R.id.retail_profit);
            vipRetailProfit = (TextView) view.findViewById(R.id.vip_retail_profit);
            shopIcon = (ImageView) view.findViewById(R.id.shop_icon);
            shopType = (ImageView) view.findViewById(R.id.shop_type);
            shopName = (TextView) view.findViewById(R.id.shop_name);
            shopAddress = (TextView) view.findViewById(R.id.shop_address);
            shopLayout = (LinearLayout) view.findViewById(R.id.goods_shop_rl);
        }
    }

    /**
     * Holds one record row's views; the constructor hides the title bar and sets side margins on
     * the content block.
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        private LinearLayout dateLayout,contentLayout;
        private TextView dateDay, dateYear, contentName, actionBtn, actionText, contentText, shareText, timeText, footerLeft, footerRight, goodsName;
        private RelativeLayout titleLayout, actionLayout;
        private ImageView recordIcon, actionIcon;
        private ImageLayout notesImages;

        public RecordHolder(View view) {
            super(view);
            dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);
            titleLayout = (RelativeLayout) view.findViewById(R.id.record_title_rl);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            titleLayout.setVisibility(View.GONE);
            recordIcon = (ImageView) view.findViewById(R.id.record_icon);
            goodsName = (TextView) view.findViewById(R.id.order_goods_name);
            actionBtn = (TextView) view.findViewById(R.id.record_btn);
            contentName = (TextView) view.findViewById(R.id.content_name);
            contentText = (TextView) view.findViewById(R.id.content_tv);
            notesImages = (ImageLayout) view.findViewById(R.id.notes_images);
            actionLayout = (RelativeLayout) view.findViewById(R.id.record_btn_rl);
            actionIcon = (ImageView) view.findViewById(R.id.record_btn_icon);
            actionText = (TextView) view.findViewById(R.id.record_btn_tv);
            timeText = (TextView) view.findViewById(R.id.record_time_tv);
            shareText = (TextView) view.findViewById(R.id.record_share_tv);
            footerLeft = (TextView) view.findViewById(R.id.record_like_tv);
            footerRight = (TextView) view.findViewById(R.id.record_btn_delete);
            dateDay = (TextView) view.findViewById(R.id.publish_date_day);
            dateYear = (TextView) view.findViewById(R.id.publish_data_year);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // These margins are raw pixels, not dp, so they look narrower on denser screens.
            params.leftMargin=30;
            params.rightMargin=30;
            contentLayout.setLayoutParams(params);
        }
    }

    //使该item在瀑布流中占满整行
    private void markFullSpan(RecyclerView.ViewHolder vh) {
        // Runs once per holder at creation, on the params the view received when it was inflated
        // into the grid.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        vh.itemView.setLayoutParams(layoutParams);
    }
}
