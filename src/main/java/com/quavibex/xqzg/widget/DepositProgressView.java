/*
 * Shows a three-step withdrawal progress track of three dots joined by two lines, with a hint text
 * labelling each step. Child views are looked up once in onFinishInflate, so the layout must
 * contain children with the dot, line and hint ids, and the setDeposit_ methods can only be called
 * after inflation. Each setter repaints the whole track for one state by choosing filled or hollow
 * dot drawables, line colours, and hint sizes and colours, so whichever setter runs last decides
 * what is shown.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class DepositProgressView extends LinearLayout {
    private View dot1;
    private View dot2;
    private View dot3;
    private View line1;
    private View line2;
    private TextView hint1;
    private TextView hint2;
    private TextView hint3;

    public DepositProgressView(Context context) {
        // Passes a null attribute set and default style 0 on to the three-argument constructor.
        this(context,null);
    }

    public DepositProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepositProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; until then every field is null.
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        hint1 = (TextView)findViewById(R.id.hint1);
        hint2 = (TextView)findViewById(R.id.hint2);
        hint3 = (TextView)findViewById(R.id.hint3);
    }

    /**
     * First step active: only dot1 is filled, both lines are colorC3, and hint1 ("under review")
     * is enlarged to 18 in colorC8 while the later hints stay at 16.
     */
    public void setDeposit_checking() {
        // Re-shows views that setDeposit_refused hides, so the track can move back from the
        // refused state.
        dot3.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        dot1.setVisibility(View.VISIBLE);
        hint3.setVisibility(View.VISIBLE);
        dot1.setBackgroundResource(R.drawable.shape_deposit_dot);
        line1.setBackgroundColor(getResources().getColor(R.color.colorC3));
        dot2.setBackgroundResource(R.drawable.shape_deposit_un_dot);
        line2.setBackgroundColor(getResources().getColor(R.color.colorC3));
        dot3.setBackgroundResource(R.drawable.shape_deposit_un_dot);
        hint1.setText("审核中");
        hint1.setTextSize(18);
        hint1.setTextColor(getResources().getColor(R.color.colorC8));
        hint2.setText("待打款");
        hint2.setTextSize(16);
        hint2.setTextColor(getResources().getColor(R.color.colorC2));
        hint3.setText("已打款");
        hint3.setTextSize(16);
        hint3.setTextColor(getResources().getColor(R.color.colorC2));
    }

    /**
     * Second step active: dot1 and dot2 are filled, line1 turns colorC8, and hint2 ("awaiting
     * payment") becomes the size-18 colorC8 label while hint1 drops to colorC1.
     */
    public void setDeposit_remitting() {
        dot3.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        dot1.setVisibility(View.VISIBLE);
        dot1.setBackgroundResource(R.drawable.shape_deposit_dot);
        line1.setBackgroundColor(getResources().getColor(R.color.colorC8));
        dot2.setBackgroundResource(R.drawable.shape_deposit_dot);
        line2.setBackgroundColor(getResources().getColor(R.color.colorC3));
        dot3.setBackgroundResource(R.drawable.shape_deposit_un_dot);
        hint1.setText("审核中");
        hint1.setTextSize(18);
        hint1.setTextColor(getResources().getColor(R.color.colorC1));
        hint2.setText("待打款");
        hint2.setTextSize(18);
        hint2.setTextColor(getResources().getColor(R.color.colorC8));
        hint3.setText("已打款");
        hint3.setTextSize(16);
        hint3.setTextColor(getResources().getColor(R.color.colorC2));
    }

    /**
     * Final step: all three dots are filled, both lines are colorC8 and all hints are size 18,
     * with hint3 ("paid") the only colorC8 label.
     */
    public void setDeposit_success() {
        hint3.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        dot1.setVisibility(View.VISIBLE);
        dot1.setBackgroundResource(R.drawable.shape_deposit_dot);
        line1.setBackgroundColor(getResources().getColor(R.color.colorC8));
        dot2.setBackgroundResource(R.drawable.shape_deposit_dot);
        line2.setBackgroundColor(getResources().getColor(R.color.colorC8));
        dot3.setBackgroundResource(R.drawable.shape_deposit_dot);
        hint1.setText("审核中");
        hint1.setTextSize(18);
        hint1.setTextColor(getResources().getColor(R.color.colorC1));
        hint2.setText("待打款");
        hint2.setTextSize(18);
        hint2.setTextColor(getResources().getColor(R.color.colorC1));
        hint3.setText("已打款");
        hint3.setTextSize(18);
        hint3.setTextColor(getResources().getColor(R.color.colorC8));
    }

    /**
     * Rejected path: the track stops at step two, with line2, dot3 and hint3 hidden and hint2
     * reading "rejected" in colorC8.
     */
    public void setDeposit_refused() {
        dot1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.INVISIBLE);
        dot3.setVisibility(View.INVISIBLE);
        hint3.setVisibility(View.INVISIBLE);
        dot1.setBackgroundResource(R.drawable.shape_deposit_dot);
        line1.setBackgroundColor(getResources().getColor(R.color.colorC8));
        dot2.setBackgroundResource(R.drawable.shape_deposit_dot);
        hint1.setText("审核中");
        hint1.setTextSize(18);
        hint1.setTextColor(getResources().getColor(R.color.colorC1));
        // This method does not set the visibility of dot2 or line1, so they keep whatever the
        // previous state left.
        hint2.setText("已驳回");
        hint2.setTextSize(18);
        hint2.setTextColor(getResources().getColor(R.color.colorC8));
        hint3.setText("啊啊啊");
        hint3.setTextSize(18);
        hint3.setTextColor(getResources().getColor(R.color.colorC8));
    }

}
