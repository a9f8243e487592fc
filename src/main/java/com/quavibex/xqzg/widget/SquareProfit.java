/*
 * Builds a profit panel that shows either one profit sentence with its currency amounts
 * highlighted, or two separate amount rows. onFinishInflate looks up the child views by id and
 * hides the detail section. setProfitManager reads only the first ProfitBean and picks a display
 * mode from whether its profit text is empty. It must run after inflation, because it uses the
 * views found there.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.ProfitBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SquareProfit extends RelativeLayout implements View.OnClickListener {
    private LinearLayout detailManager;
    private TextView farmText;
    private LinearLayout farmLayout,farmContainer;
    private TextView farmMoney;
    private LinearLayout managerLayout;
    private TextView managerMoney;
    /**
     * Rebuilt on each call that has profit text; each entry holds one amount's start offset and
     * exclusive end offset.
     */
    private ArrayList<profitBean> ranges;

    public SquareProfit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareProfit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareProfit(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailManager= (LinearLayout) findViewById(R.id.detail_profit_manager);
        farmContainer = (LinearLayout) findViewById(R.id.profit_farm_ll);
        farmText = (TextView) findViewById(R.id.profit_farm_tv);
        // The detail section stays hidden until setProfitManager decides which mode to show.
        detailManager.setVisibility( GONE );

        /*收益*/
        farmLayout= (LinearLayout) findViewById(R.id.profit_farm);
        managerLayout= (LinearLayout) findViewById(R.id.profit_manager);
        farmMoney= (TextView) findViewById(R.id.profit_farm_money);
        managerMoney= (TextView) findViewById(R.id.profit_manager_money);
    }

    public void setProfitManager(List<ProfitBean> profitList) {
        // A null or empty list leaves the views exactly as they were.
        if(profitList==null||profitList.size()==0){
            return;
        }
        // Only the first element is consulted; any later ones are ignored.
        if(!TextUtils.isEmpty(profitList.get(0).getProfitInfo())){
            detailManager.setVisibility( GONE );
            // The sentence container is shown whenever profit text is present.
            farmContainer.setVisibility(VISIBLE);

            // Collect the ranges of every amount such as "¥12.34" so they can be highlighted
            String profitStr=profitList.get(0).getProfitInfo();
            // A dot and one or two decimals are required, so "¥5" is not highlighted and "¥12.345"
            // highlights only "¥12.34".
            Pattern p=Pattern.compile("¥[\\d]+[.][\\d]{1,2}");
            Matcher m=p.matcher(profitStr);
            ranges=new ArrayList<>();
            int k=0;
            while(m.find()){
                // The search starts at the end of the previous range. In "Got ¥12.50 and ¥3.0" the
                // first range is 4 to 10, and the second search starts at 10 and gives 15 to 19.
                int start=profitStr.indexOf(m.group(),k);
                k=start+m.group().length();
                profitBean profitBean=new profitBean();
                profitBean.setStart(start);
                profitBean.setEnd(k);
                ranges.add(profitBean);
            }
            SpannableString spannableString=new SpannableString(profitStr);
            for(int i=0;i<ranges.size();i++){
                // Exclusive-exclusive flags keep text inserted at either edge of an amount
                // unstyled; each amount is drawn 1.1 times larger in #333333.
                spannableString.setSpan(new RelativeSizeSpan(1.1f),ranges.get(i).getStart(),ranges.get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),ranges.get(i).getStart(),ranges.get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            farmText.setText(spannableString);
        }else {
            // With no profit text, the sentence is swapped for the detail section, and base and
            // title profit are prefixed with "¥" by string concatenation.
            detailManager.setVisibility( VISIBLE );
            farmContainer.setVisibility( GONE );
            farmLayout.setVisibility(VISIBLE);
            managerLayout.setVisibility(VISIBLE);
            ProfitBean profitBean=profitList.get(0);
            farmMoney.setText("¥"+profitBean.getBaseProfit());
            managerMoney.setText("¥"+profitBean.getTitleProfit());
        }


    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Carries the offsets from the match loop to the span loop, with the end offset exclusive.
     */
    class profitBean extends BaseBean{
        private int start;
        private int end;
        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
