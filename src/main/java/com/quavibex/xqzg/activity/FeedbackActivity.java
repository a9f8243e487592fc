/*
 * Collects free-text feedback and sends it through a SystemEngine, with an inner callback
 * reporting the result. initData must run before onResume because it creates the engine and
 * callback that onResume registers. onPause unregisters that same callback, so results reach this
 * screen only while it is in the foreground. A tap on the submit button trims the text, rejects
 * empty input with a toast, sends the member id, text and nickname, and shows the loading dialog.
 * Success closes the screen; failure only hides the dialog and shows the server message.
 */
package com.quavibex.xqzg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.ToastUtil;

public class FeedbackActivity extends BaseToolBarActivity {
    /**
     * Created once in initData and reused, so the same instance goes to both register and
     * unregister.
     */
    private SuggestionCallback callback;
    private EditText contentEdit;
    private Button submitButton;
    private TextView tipView;
    private SystemEngine systemEngine;
    private ImageView roundView;

    @Override
    public String getDefaultTitle() {
        return "我的反馈";
    }

    @Override
    protected void initData() {
        this.systemEngine = new SystemEngine();
        this.callback = new SuggestionCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.systemEngine.register(this.callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.systemEngine.unregister(this.callback);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        findViews();
    }

    @Override
    protected void initList() {
    }

    @Override
    protected void initListener() {
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_sub:
                // Trimming makes whitespace-only input count as empty. For example "   " becomes
                // "" and is rejected before any request is made.
                String content = this.contentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtil.showShort("请输入您的反馈内容");
                    return;
                }
                UserProfile profile = AccountManager.getInstance().getProfile();
                int memberId = AccountManager.getInstance().getMemberId();
                // A null nickname is sent as an empty string, so the request always carries a
                // non-null name.
                systemEngine.suggestion(memberId, content, profile.getNickname() == null ? "" : profile.getNickname());
                // Only the two callback methods below dismiss this dialog, so it stays up until
                // the engine replies to a registered callback.
                getLoadingDialog().show();
                return;
            default:
                return;
        }
    }

    private void findViews() {
        this.roundView = (ImageView) findViewById(R.id.feedback_round);
        this.tipView = (TextView) findViewById(R.id.feedback_tv);
        this.contentEdit = (EditText) findViewById(R.id.feedback_edit);
        this.submitButton = (Button) findViewById(R.id.feedback_sub);
    }

    /**
     * Handles the engine's reply to the suggestion call; both outcomes dismiss the loading dialog
     * shown in onClick.
     */
    class SuggestionCallback extends SystemCallback.Stub {

        @Override
        public void onSuggestionSuccess(BaseResp resp) {
            ToastUtil.showShort("感谢您的热心反馈");
            FeedbackActivity.this.getLoadingDialog().dismiss();
            FeedbackActivity.this.finish();
        }

        @Override
        public void onSuggestionFail(int code, String message) {
            FeedbackActivity.this.getLoadingDialog().dismiss();
            ToastUtil.showShort("提交失败:" + message);
        }
    }
}
