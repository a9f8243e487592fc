/*
 * Result screen shown after a refund or withdrawal request. The int "type" extra picks the
 * message, and the confirm button returns RESULT_OK to the caller and closes the screen.
 */
package com.quavibex.xqzg.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class WithdrawSuccessActivity extends BaseActivity {

    private TextView descView;
    private Button confirmButton;
    private int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init steps run in this order so that the extra is read before initList uses it,
        // views are looked up only after setContentView, and listeners are set on views that
        // already exist.
        initData();
        initLayout();
        initView();
        initList();
        initListener();
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which shows the withdrawal message.
        resultType = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_success);
    }

    @Override
    protected void initView() {
        descView = (TextView) findView(R.id.txt_success_desc);
        confirmButton = (Button) findView(R.id.btn_confirm);
    }

    @Override
    protected void initList() {
        if (resultType == 1) {
            descView.setText("您的退款申请已提交成功，我们会尽快帮您处理，届时会有专业客服电话回访您，请保持电话通畅！");
        } else {
            SpannableString ss = new SpannableString("您的提现申请已提交成功,预计2-3个工作日，请注意查收哦！");
            int color = getResources().getColor(R.color.colorC8);
            // Indices 14 to 17, end exclusive, cover the "2-3" in the withdrawal text, so changing
            // the text means recounting them.
            ss.setSpan(new ForegroundColorSpan(color), 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(ss);
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The RESULT_OK only reaches a caller that started this screen for a result.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
