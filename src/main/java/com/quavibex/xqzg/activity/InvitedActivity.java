/*
 * Offers three ways to invite team members: a share dialog describing the invitation, the QR and
 * link page in InviteURLActivity, and the contacts screen. initData pairs six share icons with the
 * share_invite names for that dialog. initList highlights the member's invitation code and derives
 * inviteUrl, which buildShareModel reads. Opening contacts first secures READ_CONTACTS where
 * runtime permissions apply, and a refusal closes this activity.
 */
package com.quavibex.xqzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.ShareBean;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.widget.dialog.ShareDialog;
import com.quavibex.xqzg.config.InviteText;

import java.util.ArrayList;

public class InvitedActivity extends BaseToolBarActivity {
    private TextView keyText;
    private LinearLayout oldLayout;
    private LinearLayout urlLayout;
    private LinearLayout commonLayout;
    private ArrayList<ShareBean> shareBeans;
    private int[] iconIds;
    private String[] shareNames;
    private ShareDialog shareDialog;
    private SimpleGoodResp shareResp;
    private String inviteUrl;
    private Handler handler = new InvitedClipboardHandler(this);

    @Override
    public String getDefaultTitle() {
        return "邀请团队成员";
    }

    @Override
    protected void initData() {
        shareBeans = new ArrayList<>();
        // Order must match the share_invite array: index i pairs icon i with name i, and the array
        // needs at least six entries or the loop throws ArrayIndexOutOfBoundsException.
        iconIds = new int[]{

                R.drawable.icon_wxshar_selector, R.drawable.icon_wxshar_friends_selector, R.drawable
                .icon_sinashar_selector, R.drawable.icon_qqshar_selector, R.drawable.icon_qqsharzone_selector, R.drawable.icon_copy_selector
        };
        shareNames = getResources().getStringArray(R.array.share_invite);
        for (int i = 0; i < iconIds.length; i++) {
            shareBeans.add(new ShareBean(iconIds[i], shareNames[i]));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invite);

    }

    @Override
    protected void initView() {
        bindViews();

    }

    @Override
    protected void initList() {
        String accountNumber = AccountManager.getInstance().getInvitationCode();
        String keyValue = String.format(getResources().getString(R.string.invite_key), accountNumber);
        SpannableString spannableString = new SpannableString(keyValue);
        //设置前景色
        ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#ef6c00"));
        // Colors from index 6 up to, but not including, the last character: a 20-character string
        // gives 20 - 7 = 13, so indexes 6 to 18. A string shorter than 7 characters makes the end
        // fall before the start, and setSpan throws.
        int orangeStrLength = keyValue.length() - 6 - 1;
        spannableString.setSpan(orange, 6, 6 + orangeStrLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        keyText.setText(spannableString);
        if (inviteUrl == null || inviteUrl.isEmpty()) {
            // getProfile() is dereferenced here, so a signed-in profile is required; the URL is
            // built from the same inputs as in InviteURLActivity.
            inviteUrl = EnvConfig.getInviteUrl(AccountManager.getInstance().getProfile().getInvitationCode(),
                    PrefsUtils.getSettingString("key-member-role-new", "掌柜"),
                    AccountManager.getInstance().getFxPid());
        }
    }

    @Override
    protected void initListener() {
        oldLayout.setOnClickListener(this);
        urlLayout.setOnClickListener(this);
        commonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_old_layout:
                buildShareModel();
                // A notes-only dialog; the invitation is described as a goods record with zero id,
                // like count and price, an empty gallery and image URL, and the nickname in the
                // description.
                shareDialog = DialogHelper.createShareDialogWithOptions(InvitedActivity.this, shareBeans, false);
                shareDialog.setNotesOnly(true);
                shareResp = new SimpleGoodResp();
                shareResp.setLikeCount(0);
                shareResp.setGoodName("帮乡亲卖货，就上乡亲直供");
                shareResp.setGoodsId(0);
                shareResp.setGoodsDescription(AccountManager.getInstance().getProfile().getNickname() + "邀请你加入乡亲直供," +
                        "一起来享受美食,赚生活");
                shareResp.setListGallery(new ArrayList<String>());
                shareResp.setImgUrl("");
                shareResp.setPrice(0.0);
                shareDialog.setShareListener(new InvitedShareCallback(this));
                shareDialog.prepareShare(shareResp, false);
                shareDialog.show();
                break;
            case R.id.invite_url_layout:

                startActivity(new Intent(InvitedActivity.this, InviteURLActivity.class));

                break;
            case R.id.invite_commun_layout:
                // Below runtime permissions, READ_CONTACTS is granted at install time, so contacts
                // open directly.
                if(DeviceUtil.needsRuntimePermissions()){
                    if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED
                            ) {
                        String[] permissions = {
                        Manifest.permission.READ_CONTACTS};
                        // Request code 0x4 must match the case handled in
                        // onRequestPermissionsResult.
                        requestPermissions(permissions, 0x4);
                    }
                    else{
                        Navigator.toContacts(InvitedActivity.this);
                    }
                }
                else{
                    Navigator.toContacts(InvitedActivity.this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode){
            case 0x4:
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and also finishes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Navigator.toContacts(InvitedActivity.this);

                } else {
                    // Permission Denied
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same model as in InviteURLActivity; reads inviteUrl, so it reflects the value set in
     * initList.
     */
    private ShareModel buildShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.title = "帮乡亲卖货，就上乡亲直供";
        if (AccountManager.getInstance().getProfile() != null) {
            shareModel.text = InviteText.appendInviteText(AccountManager.getInstance().getProfile().getNickname());
        }
        UserProfile profile = AccountManager.getInstance().getProfile();
        if (profile != null) {
            shareModel.text = InviteText.appendInviteText(profile.getNickname());
        }
        shareModel.actionUrl = inviteUrl;
        // 设置分享图片资源ID
        shareModel.imageResId = R.mipmap.ic_launcher;
        return shareModel;
    }

    /**
     * Each ID must exist in activity_invite; a missing one leaves its field null, and initListener
     * or initList then fails with a NullPointerException.
     */
    private void bindViews() {
        keyText = (TextView) findViewById(R.id.invite_old_key);
        oldLayout = (LinearLayout) findViewById(R.id.invite_old_layout);
        urlLayout = (LinearLayout) findViewById(R.id.invite_url_layout);
        commonLayout = (LinearLayout) findViewById(R.id.invite_commun_layout);
    }
}
