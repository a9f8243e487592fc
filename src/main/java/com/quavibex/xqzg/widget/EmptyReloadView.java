/*
 * Placeholder panel built from network_not_available that shows one of five states: network error,
 * empty team with highlighted text, empty team, empty order, or loading. Each content setter shows
 * the content panel, hides the loading panel and stops a running animation, then fills the image
 * and texts. setLoading does the reverse and starts the animation. Taps on the reload text go to
 * an optional ReloadCallBack.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

/**
 * Describe: 网络异常显示View
 */
public class EmptyReloadView extends LinearLayout implements View.OnClickListener{
    private TextView tipsReload;
    private TextView tipsCause;
    private TextView tipsAdvice;
    private ImageView networkImage;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private ReloadCallBack reloadCallBack;
    private int type;
    /**
     * Set only by setLoading; the content setters and onDetachedFromWindow stop it.
     */
    private Animatable loadingDrawable;

    public interface ReloadCallBack{
        void onReload();
    }

    public void setReloadCallBack(ReloadCallBack reloadCallBack){
        this.reloadCallBack = reloadCallBack;
    }


    public EmptyReloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyReloadView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both fields are assigned before initView, which does not read them.
     */
    public EmptyReloadView(Context context, ReloadCallBack reloadCallBack,int type) {
        super(context);
        this.reloadCallBack = reloadCallBack;
        this.type = type;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the layout's views under this view, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.network_not_available, this, true); // 填充子布局
        tipsReload = (TextView) findViewById(R.id.tips_reload);
        tipsReload.setOnClickListener(this);
        tipsCause = (TextView) findViewById(R.id.tips_cause);
        tipsAdvice = (TextView) findViewById(R.id.tips_advice);
        networkImage = (ImageView) findViewById(R.id.img_network);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content_view);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading_view);
        loadingImage = (ImageView) findViewById(R.id.img_loading);
    }

    /**
     *  断网提示
     */
    public void setNetworkErrorAndReload(){
        contentLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        // Stops the loading animation so it does not keep running while its panel is hidden.
        if (loadingDrawable!=null&&loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        tipsCause.setText("网络不给力啊！亲，");
        tipsAdvice.setText("您请检查一下网络在试试吧");
        tipsReload.setText(getResources().getString(R.string.click_reload));
        // GONE removes the reload text and its space, so in this state no reload tap can reach
        // onClick.
        tipsReload.setVisibility(GONE);
        networkImage.setImageResource(R.drawable.icon_wn_off_the_net);
    }

    /**
     * 显示带高亮内容的提示
     * @param content 高亮显示的内容
     */
    public void setTipsSubunderline(String content){
        contentLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        if (loadingDrawable!=null&&loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        String string = getResources().getString(R.string.tips_subunderline);
        tipsCause.setText("还没有成员哦，");
        SpannableString spannableString = new SpannableString(String.format(string, content));
        // The colour span starts at index 3 and covers content.length() characters. Content must
        // therefore be non-null, and the highlight lines up only if the format places it after
        // three characters. For content of length 4, the span covers indices 3 to 6.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorC8)), 3, content.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsAdvice.setText(spannableString);
        // INVISIBLE hides the reload text but keeps its space, unlike the GONE used by the network
        // error and empty tips states.
        tipsReload.setVisibility(INVISIBLE);
        networkImage.setImageResource(R.drawable.icon_wn_team_empty);
    }

    public void setEmptyTips(){
        contentLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        if (loadingDrawable!=null&&loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        tipsCause.setText("还没有成员哦，");
        tipsAdvice.setText(getResources().getString(R.string.no_teamate));
        tipsReload.setText(getResources().getString(R.string.invite_shopkeeper));
        tipsReload.setVisibility(GONE);
        networkImage.setImageResource(R.drawable.icon_wn_team_empty);
    }

    public void setOrderEmpty(){
        contentLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        if (loadingDrawable!=null&&loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        // Only the cause text and the image change; tipsAdvice keeps whatever text a previous
        // setter left there.
        tipsCause.setText(getResources().getString(R.string.no_order));
        tipsReload.setVisibility(INVISIBLE);
        networkImage.setImageResource(R.drawable.icon_wn_order_empty);
    }

    /**
     * loading中
     */
    public void setLoading(){
        contentLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        // The drawable on img_loading must implement Animatable, or this cast throws. It is kept
        // so the other states and detach can stop it.
        loadingDrawable = (Animatable) loadingImage.getDrawable();
        loadingDrawable.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the reference means a later setLoading fetches and starts the drawable again.
        if (loadingDrawable!=null){
            loadingDrawable.stop();
            loadingDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tips_reload:
                // Without a callback the tap is ignored.
                if (reloadCallBack!=null) {
                    reloadCallBack.onReload();
                }
                break;
        }
    }
}
