/*
 * Lists search results as either goods or members, chosen once by the mode given at construction.
 * The base adapter asks for normal rows through onCreateNormalViewHolder, onBindNormalViewHolder,
 * getNormalItemCount and getNormalViewType; every normal row has type 1, and the mode picks the
 * layout and the bind method. The bind methods copy one list entry into the row's views and attach
 * listeners that pass the clicked view and the entry index to the shared OnItemClickListener.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.model.SearchResultBaseResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseRecyclerAdapter {
    private ArrayList<SearchResultBaseResp.ResultEntity> goodsList; //商品
    private ArrayList<SearchMemberBaseResp.DataEntity.ResultEntity> memberList; //会员
    private Context context;
    private final int mode;// 1: 商品, 2: 会员
    /**
     * Package-visible so the click listener classes read it at click time; while it is unset, taps
     * do nothing.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The bind and count methods read only the list that matches key; bindView is handed to the
     * base adapter.
     */
    public SearchResultAdapter(Context context, View bindView, ArrayList<SearchResultBaseResp.ResultEntity> goo, ArrayList<SearchMemberBaseResp.DataEntity.ResultEntity> mem, int key) {
        super(context, bindView);
        this.context = context;
        goodsList = goo;
        memberList = mem;
        mode = key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                // Mode 1 inflates the goods row and every other mode the member row; for modes
                // other than 1 and 2 the count is 0, so no rows are built.
                if (mode == 1) {
                    holder = new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_result, parent, false));
                } else {
                    holder = new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order_list, parent, false));
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holders, int currentIndex) {
        switch (getNormalViewType(currentIndex)) {
            case 1:
                // The cast must match the holder made in onCreateNormalViewHolder, which applies
                // the same mode test.
                if (mode == 1) {
                    bindGoodsItem(currentIndex, (GoodsViewHolder) holders);
                } else {
                    bindMemberItem(currentIndex, (MemberViewHolder) holders);
                }
                break;
        }
    }

    private void bindMemberItem(final int index, MemberViewHolder holders) {
        SearchMemberBaseResp.DataEntity.ResultEntity memberObj = memberList.get(index);
        // A non-empty remark nickname takes precedence over the member's own nickname.
        holders.nameView.setText(TextUtils.isEmpty(memberObj.getNicknameRemark())?memberObj.getNickName():memberObj.getNicknameRemark());
        // Each stat is concatenated between a fixed label and a unit suffix, e.g. an order count
        // of 5 becomes the order-count label, 5, then the order unit.
        holders.memberNumView.setText("管理人数: " + memberObj.getSubordinateCount() + "人");
        holders.orderMoneyView.setText("订单金额: " + memberObj.getOrderAmount() + "元");
        holders.orderNumView.setText("订单数量: " + memberObj.getOrdersNum() + "笔");
        // The swipe menu's delete button is hidden on every member row.
        holders.deleteView.setVisibility(View.GONE);
        // Image loading and the badge switch run inside the try, so a failure there, including a
        // null agent title (switching on a null String throws), is printed and the click listener
        // below is still attached.
        try {
            // A null or empty avatar URL falls back to the default portrait drawable.
            if (TextUtils.isEmpty(memberObj.getAvatar())) {
                holders.avatarView.setImageResource(R.drawable.wn_portrait);
            } else {
                ImageLoader.displayAvatar(memberObj.getAvatar(), holders.avatarView, context);
            }
            // Three agent titles each pick a badge icon and show the badge; any other title hides
            // it.
            switch (memberObj.getAgentTitle()) {
                case "事业合伙人":
                    holders.vipBadgeView.setVisibility(View.VISIBLE);
                    holders.vipBadgeView.setImageResource(R.drawable.user_role_farmer);
                    break;
                case "大掌柜":
                    holders.vipBadgeView.setVisibility(View.VISIBLE);
                    holders.vipBadgeView.setImageResource(R.drawable.user_role_manager);
                    break;
                case "掌柜":
                    holders.vipBadgeView.setVisibility(View.VISIBLE);
                    holders.vipBadgeView.setImageResource(R.drawable.user_role_shopkeeper);
                    break;
                default:
                    holders.vipBadgeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holders.itemView.setOnClickListener(new MemberClickListener(this, index));
    }

    private void bindGoodsItem(final int index, GoodsViewHolder holders) {
        SearchResultBaseResp.ResultEntity goodsObj = goodsList.get(index);
        // Only a null title falls back to the goods name; an empty title is shown as is.
        holders.goodsNameView.setText(goodsObj.getTitle() != null ? goodsObj.getTitle() : goodsObj.getGoodName());
        ImageLoader.displayImage(goodsObj.getImgUrl(), holders.goodsImageView, context);
        // Profit and prices are prefixed with the yuan sign, and the internal price also gets a
        // closing parenthesis.
        holders.vipProfitView.setText("¥" + goodsObj.getTotalProfit());
        holders.retailProfitView.setText("¥" + goodsObj.getPrice());
        holders.vipRetailProfitView.setText("¥" + goodsObj.getInternalPrice() + ")");
        holders.sellNumView.setText(goodsObj.getShareCount() + "人分享");

        // Store details come from the nested store entry, whose icon and name fill the shop bar.
        SearchResultBaseResp.ResultEntity.SimpleStoreRespEntity shopObj = goodsObj.getSimpleStoreResp();
        ImageLoader.displayImage(shopObj.getImgUrl(), holders.shopIconView, context);
        holders.shopNameView.setText(shopObj.getStoreName());

        // 10 and 20 pick the two store-badge icons. Any other value clears the shop-type image.
        if (shopObj.getStoreAuth() == 10)
            holders.shopTypeView.setImageResource(R.drawable.icon_wn_shiming);
        else if (shopObj.getStoreAuth() == 20)
            holders.shopTypeView.setImageResource(R.drawable.auth_firm_icn);
        else
            holders.shopTypeView.setImageDrawable(null);
        // The origin line is shown only for a non-empty origin, prefixed with the from label;
        // otherwise it is hidden so a recycled row drops an earlier value.
        if (goodsObj.getGoodsOrigin() != null && !goodsObj.getGoodsOrigin().isEmpty()) {
            holders.shopAddressView.setVisibility(View.VISIBLE);
            holders.shopAddressView.setText("来自:" + goodsObj.getGoodsOrigin());
        } else {
            holders.shopAddressView.setVisibility(View.GONE);
        }
        //item点击事件
        holders.goodsLayout.setOnClickListener(new SearchGoodsClickListener(this, index));
        //店铺出口点击事件
        holders.shopLayout.setOnClickListener(new SearchGoodsShopClickListener(this, index));
    }

    @Override
    public int getNormalItemCount() {
        // Mode 1 counts goods and mode 2 members; any other mode yields no normal rows.
        return mode == 1 ? goodsList.size() : mode == 2 ? memberList.size() : 0;
    }

    @Override
    public int getNormalViewType(int position) {
        // Every normal row shares type 1, so the row kind is decided by mode, not by position.
        return 1;
    }

    /**
     * Holds the goods row views; goodsLayout and shopLayout get separate click listeners that
     * report the same index.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout goodsLayout; //商品栏
        private ImageView goodsImageView;   //商品图片
        private TextView goodsNameView; //商品名称
        private TextView vipProfitView;   //会员最高赚
        private TextView retailProfitView;   //零售最高赚
        private TextView vipRetailProfitView;   //VIP零售价
        private TextView sellNumView;   //销量
        private LinearLayout shopLayout;    //店铺栏
        private ImageView shopIconView; //店铺图标
        private TextView shopNameView;  //店铺名称
        private ImageView shopTypeView; //店铺类型
        private TextView shopAddressView;   //店铺地址

        public GoodsViewHolder(View view) {
            super(view);
            goodsLayout = (RelativeLayout) view.findViewById(R.id.search_goods_rl);
            goodsImageView = (ImageView) view.findViewById(R.id.result_img);
            goodsNameView = (TextView) view.findViewById(R.id.goods_name);
            vipProfitView = (TextView) view.findViewById(R.id.vip_profit);
            retailProfitView = (TextView) view.findViewById(R.id.retail_profit);
            vipRetailProfitView = (TextView) view.findViewById(R.id.vip_retail_profit);
            sellNumView = (TextView) view.findViewById(R.id.sell_num);
            shopLayout = (LinearLayout) view.findViewById(R.id.goods_shop_rl);
            shopIconView = (ImageView) view.findViewById(R.id.shop_icon);
            shopNameView = (TextView) view.findViewById(R.id.shop_name);
            shopTypeView = (ImageView) view.findViewById(R.id.shop_type);
            shopAddressView = (TextView) view.findViewById(R.id.shop_address);
        }
    }

    /**
     * Member row views; contentLayout, chatView and remarksView are looked up but not set during
     * binding, while deleteView is hidden.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;           //头像
        private ImageView vipBadgeView;         //VIP标志
        private TextView nameView;              //名称
        private TextView memberNumView;         //管理的会员
        private TextView orderMoneyView;         //订单金额
        private TextView orderNumView;           //订单数量

        private LinearLayout contentLayout;

        private TextView chatView;
        private TextView remarksView;
        private TextView deleteView;

        public MemberViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.civ);
            vipBadgeView = (ImageView) view.findViewById(R.id.civ_vip);
            nameView = (TextView) view.findViewById(R.id.order_list_name);
            memberNumView = (TextView) view.findViewById(R.id.order_list_num);
            orderMoneyView = (TextView) view.findViewById(R.id.order_money);
            orderNumView = (TextView) view.findViewById(R.id.order_num);
            contentLayout = (LinearLayout) view.findViewById(R.id.smContentView);
            chatView = (TextView) view.findViewById(R.id.chat);
            remarksView = (TextView) view.findViewById(R.id.btRemarks);
            deleteView = (TextView) view.findViewById(R.id.btDelete);
        }
    }
}
