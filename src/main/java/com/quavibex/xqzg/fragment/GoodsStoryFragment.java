/*
 * Renders the top section of a goods detail page: an image banner, title, price, sales count,
 * selected product, a profit hint and a notice bar. The public show methods fill these views from
 * the data passed in. onClick toggles the profit and notice panels and forwards taps on the buy
 * row to GoodsDetailActivity.onBuyClick. showImagePreview may first go through the activity's
 * storage permission request before it opens a preview dialog. Every view field is looked up in
 * initView, so the show methods and the click handler depend on initView having run.
 */
package com.quavibex.xqzg.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.model.CountMatch;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.ProfitBean;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.widget.ImagePreviewDialog;
import com.quavibex.xqzg.widget.viewpager.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsStoryFragment extends BaseFragment implements View.OnClickListener{

    private TextView titleView;
    private TextView priceView;
    private TextView buyCountView;
    private TextView clickProfitView;
    private RelativeLayout profitLayout;
    private TextView profitText;
    private ImageView profitCloseIcon;
    private LinearLayout noticeBar;
    private LinearLayout noticeLayout;
    private TextView noticeText;
    private TextView noticeCloseView;
    private TextView selectProductView;
    private LinearLayout buyLayout;
    /**
     * A new dialog replaces this one on each preview.
     */
    ImagePreviewDialog imageDialog;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail_story;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        banner = (ConvenientBanner) findView(R.id.goods_detail_root);
        // The banner gets a fixed transition name only where transitions are supported, so a
        // shared-element transition into this page can target it.
        if (DeviceUtil.isTransitionSupported()) {
            ViewCompat.setTransitionName(banner, "transitionView:view");
        }
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The height is set to the screen width, which makes the banner square; a 1080 px wide
        // screen gives a 1080 px tall banner.
        int height= DeviceUtil.getScreenWidth(getActivity());
        params.height=height;
        banner.setLayoutParams(params);
        titleView = (TextView)findView(R.id.goods_detal_title);
        priceView = (TextView)findView(R.id.goods_detail_price);
        selectProductView = (TextView) findView(R.id.select_product);
        buyCountView = (TextView)findView(R.id.goods_detail_buycount);
        clickProfitView = (TextView)findView(R.id.goods_detail_click_profit);
        profitLayout = (RelativeLayout)findView(R.id.goods_detail_profit_rl);
        profitText = (TextView)findView(R.id.goods_detail_profit);
        profitCloseIcon = (ImageView)findView(R.id.goods_detail_close_profit);
        noticeBar = (LinearLayout)findView(R.id.ll_goods_detail_notice);
        noticeText = (TextView)findView(R.id.goods_detail_notice);
        noticeCloseView = (TextView)findView(R.id.goods_detail_notice_close);
        noticeLayout = (LinearLayout)findView(R.id.goods_detail_notice_ll);
        buyLayout = (LinearLayout)findView(R.id.ll_buy);
    }

    @Override
    protected void initListener() {
        buyLayout.setOnClickListener(this);
        noticeBar.setOnClickListener(this);
        noticeCloseView.setOnClickListener(this);
        profitCloseIcon.setOnClickListener(this);
        clickProfitView.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {

    }


    @Override
    public String getTagName() {
        return null;
    }



    /*
       收益相关
    * */
    public void showProfit(List<ProfitBean> list){
        // A null or empty list hides the profit entry; only the first item's profitInfo is ever
        // shown.
        if(list==null||list.size()==0) {
            clickProfitView.setVisibility(View.GONE);
        }else {
            clickProfitView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(list.get(0).getProfitInfo())) {
                String str = list.get(0).getProfitInfo();
                // Matches a yen sign followed by digits, a dot and one or two decimals, so a price
                // without decimals is not highlighted.
                String reg = "\u00A5[\\d]+[.][\\d]{1,2}";//价格正则表达式
                Pattern pattern = Pattern.compile(reg);//编译正则
                Matcher matcher = pattern.matcher(str);//匹配
                List<CountMatch> countMatchList = new ArrayList<CountMatch>();
                int index = 0;
                int start = 0;
                while (matcher.find()) {
                    // In "earn ¥12.5 now" the match starts at 5 and ends at 10, and index moves to
                    // 10 so the next search begins after it.
                    start = str.indexOf(matcher.group(), index);//起始位置就直接到找到的地方开始,为了防止重复提取数字的情况
                    index = start + matcher.group().length();//用来记录下一次查找的开始位置
                    CountMatch countMatch = new CountMatch();
                    countMatch.setStart(start);
                    countMatch.setEnd(index);
                    countMatchList.add(countMatch);
                }
                SpannableString ss = new SpannableString(str);
                for (int i = 0; i < countMatchList.size(); i++) {
                    // Each matched price is drawn 1.1 times larger in #333333; EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge outside the span.
                    ss.setSpan(new RelativeSizeSpan(1.1f), countMatchList.get(i).getStart(), countMatchList.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), countMatchList.get(i).getStart(), countMatchList.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                profitText.setText(ss);
            } else {
                // A blank profitInfo also hides the entry.
                clickProfitView.setVisibility(View.GONE);
            }
        }
    }

    private ConvenientBanner banner;
    /*
      Banner相关
   * */
    public void showSelectedProduct(GoodsResp goods, int selectedProductPosition){
        // selectedProductPosition must be a valid index into getListSimpleProductResp; the price
        // is prefixed with a full-width yen sign.
        priceView.setText("￥"+ goods.getListSimpleProductResp().get(selectedProductPosition).getPrice());
        selectProductView.setText(goods.getListSimpleProductResp().get(selectedProductPosition).getProductName());
    }

    public void showGoodsInfo(GoodsResp goods){
        titleView.setText(goods.getTitle());
        buyCountView.setText(goods.getTotalSales()+"人已购买");
        ArrayList<String> list = goods.getListGallery();
        // The banner is set up only when the gallery has images; otherwise it is left untouched.
        if(list!=null&&list.size()>0) {
            banner.setPages(new GoodsStoryViewFactory(this), list).
                    setPageIndicator(new int[]{R.drawable.aio_face_indicator_current, R.drawable.aio_face_indicator}).
                    setOnItemClickListener(new GoodsStoryItemClickListener(this, list));
            // Pages advance automatically every 3000 ms.
            banner.startTurning(3000L);
        }
    }

    /*
     公告栏相关
      */
    public void showNotice(String oriNotice){
        noticeText.setText(oriNotice);
    }

    /*
      点击相关
    * */




    public void showImagePreview(final ArrayList<String> imageList, final int position){

        // On devices that need runtime permissions, the activity gets a callback holding the same
        // images and position, and storage access is requested; a permission state of -1 or 0
        // returns here without opening the dialog.
        if (DeviceUtil.needsRuntimePermissions()) {
            ((GoodsDetailActivity)getActivity()).setPermissionCallback(new GoodsStoryDialogCallback(this, imageList, position));
            ((GoodsDetailActivity)getActivity()).requestStoragePermission("");
            if (((GoodsDetailActivity)getActivity()).getPermissionState() == -1 || ((GoodsDetailActivity)getActivity()).getPermissionState() == 0) {
                return;
            }
        }
        if (imageDialog != null) {
            imageDialog = null;
        }
        // The dialog index is position minus one, so position 1 opens the first image.
        imageDialog = new ImagePreviewDialog(getActivity(),imageList,position-1);
        imageDialog.show();
    }


    @Override
    public void onClick(View v) {
        // The two toggle cases use isShown, which is false whenever the view or any ancestor is
        // hidden, so a click on a panel under a hidden parent shows it.
        switch (v.getId()){
            case R.id.goods_detail_click_profit:
                if(profitLayout.isShown()){
                    profitLayout.setVisibility(View.GONE);
                }else {
                    profitLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.goods_detail_close_profit:
                profitLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_buy:
            ((GoodsDetailActivity)getActivity()).onBuyClick();
                break;
            case R.id.ll_goods_detail_notice:
                if(noticeLayout.isShown()){
                    noticeLayout.setVisibility(View.GONE);
                }else {
                    noticeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.goods_detail_notice_close:
                noticeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
