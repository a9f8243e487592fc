/*
 * Edits one line of member text, such as a nickname, signature or remark, and returns it to the
 * caller. The intent supplies the title, an input type and an optional starting value. The confirm
 * button is handled by SaveRemarkClickListener. The server reply comes back through
 * SettingCallback, which either shows the rejection message inline or returns the text and closes.
 * The callback is registered in initData and removed in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.ToastUtil;

public class AddRemarkActivity extends BaseToolBarActivity {

    /**
     * The callback is registered during setup and removed in onDestroy.
     */
    UserEngine userEngine;
    private SettingCallback callback;
    EditText inputEdit;
    private Button confirmButton;
    /**
     * Read from the INTENT_FLAG_COUNT extra, and 40 is used when that extra is absent.
     */
    int maxCount;
    private TextView sensitiveText;
    private String title;

    /**
     * Read from INTENT_FLAG_TYPE, with -1 when absent. A value of 2 means nickname, 3 means
     * signature, and any other value uses the default hint. In the success callback 2, 3 and 4
     * return a result.
     */
    int inputType;

    @Override
    public String getDefaultTitle() {
        return title;
    }

    @Override
    protected void initView() {

        sensitiveText = (TextView) findView(R.id.sensitive);
        inputEdit = (EditText) findView(R.id.id_product_name);
        confirmButton = (Button) findView(R.id.id_confirm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    @Override
    protected void initList() {
        // The hint depends on inputType, which initData fills, so initData must run before this
        // method.
        if (inputType == 2) {
            inputEdit.setHint("输入你的昵称");
        } else if (inputType == 3) {
            inputEdit.setHint("输入你的签名");
        } else {
            inputEdit.setHint(R.string.please_input_product_announcement);
        }

        String buyRemark = getIntent().getStringExtra("buy_remark");
        if (!TextUtils.isEmpty(buyRemark)) {
            inputEdit.setText(buyRemark);
            // The cursor is placed after the prefilled remark so typing continues at its end.
            inputEdit.setSelection(buyRemark.length(), buyRemark.length());
        }
    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new SettingCallback();
        // Registration happens once here and is undone in onDestroy.
        userEngine.register(callback);
        title = getIntent().getStringExtra("title_string");
        maxCount = getIntent().getIntExtra("INTENT_FLAG_COUNT", 40);
        inputType = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_remark);
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new SaveRemarkClickListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    protected class SettingCallback extends UserCallback.Stub {
        @Override
        public void settingMemberFail(int type, String errorMsg) {
            // A server rejection keeps the page open and shows the message in the inline text view
            // instead of a toast.
            getLoadingDialog().dismiss();
            sensitiveText.setVisibility(View.VISIBLE);
            sensitiveText.setText(errorMsg);
        }

        @Override
        public void settingMemberSuccess(BaseResp data) {
            getLoadingDialog().dismiss();
            String inputString = inputEdit.getText().toString().trim();
            Intent intent = new Intent();
            switch (inputType) {
                case 2:
                case 3:
                case 4:
                    // Types 2 and 3 refuse empty text: they show a toast, and the break skips
                    // finish(), so the page stays open. Type 4 may return an empty string.
                    if (inputType != 4 && TextUtils.isEmpty(inputString)) {
                        ToastUtil.showShort("输入不能为空");
                        break;
                    } else {
                        intent.putExtra("INTENT_FLAG_OBJ", inputString);
                        setResult(RESULT_OK, intent);
                    }
                    // falls through: the page closes after a valid result
                default:
                    // Types other than 2, 3 and 4 close without setting a result.
                    finish();
                    break;
            }
        }
    }
}
