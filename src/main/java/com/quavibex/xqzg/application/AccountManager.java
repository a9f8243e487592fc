/*
 * Holds the signed-in member's identity in a lazily created singleton. The constructor reloads
 * member id, tokens, role, invitation code, agent type and parent id from preferences, registers a
 * callback with the user engine and posts a UserInfoRefreshTask. When the engine returns user
 * info, setProfile copies each field into memory, back into preferences and into the local
 * database. If that request fails, a profile is rebuilt from the stored preference values instead.
 * clear() resets memory and stored state at logout, and ensureLogin, getMemberIdOrLogin and
 * getProfile may put up login prompts on BaseActivity.currentActivity.
 */
package com.quavibex.xqzg.application;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * 用户中心帐目
 *
 */
public class AccountManager {

    /**
     * Created by the first getInstance call and kept in a static field.
     */
    private static AccountManager instance;

    /**
     * Null until setProfile or a failed user-info request fills it; while it is null, getProfile
     * shows a relogin dialog.
     */
    private UserProfile profile;

    /**
     * Set only by the balance callback after refreshAccountInfo, so it stays null until that
     * request succeeds and again after clear().
     */
    private GetAccountBalanceResp.DataEntity balance;

    /**
     * Its user-info and balance results are delivered to callback, which is registered in the
     * constructor.
     */
    UserEngine engine = new UserEngine();

    private AccountCallback callback = new AccountCallback();

    private String invitationCode;

    /**
     * Zero means not logged in: ensureLogin tests for 0, while getMemberIdOrLogin treats any value
     * up to 0 as expired.
     */
    int memberId;

    private String rongToken;

    /**
     * Loaded with a null default, unlike the other strings here, so null means no token has been
     * stored.
     */
    private String accessToken;

    private String memberRole;

    /**
     * An empty value is refilled lazily by getFxPid.
     */
    private String fxPid;

    /**
     * Copy of the profile's isAgent value, where 1 marks an agent.
     */
    private int agentType;

    private int parentMemberId;

    public void setBalance(GetAccountBalanceResp.DataEntity balance) {
        this.balance = balance;
    }

    public GetAccountBalanceResp.DataEntity getBalance() {
        return balance;
    }

    public static AccountManager getInstance() {
        if (instance == null)
            instance = new AccountManager();
        return instance;
    }

    /**
     * The callback is registered before any request can run, so engine results after construction
     * reach this instance.
     */
    private AccountManager() {
        engine.register(callback);
        // These keys live in the setting store while member id and both tokens live in the share
        // store; clear() resets every field but calls only clearSharePrefs.
        invitationCode = PrefsUtils.getSettingString("invitationCode-fxpid", "");
        memberId = PrefsUtils.getShareInt("key-memberid", 0);
        rongToken = PrefsUtils.getShareString("key-rong", "");
        accessToken = PrefsUtils.getShareString("key-xaccesstoken", null);
        memberRole = PrefsUtils.getSettingString("key-member-role-new", "");
        fxPid = PrefsUtils.getSettingString("key-fxpid", "");
        agentType = PrefsUtils.getSettingInt("key_isagent", 0);
        parentMemberId = PrefsUtils.getSettingInt("key_pmemberid", 0);
        Threads.postToFile(new UserInfoRefreshTask(this));
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
        PrefsUtils.putShareString("key-rong", rongToken);
    }

    public int getParentMemberId() {
        return parentMemberId;
    }

    public String getRongToken() {
        return rongToken;
    }

    public int getMemberId() {
        return memberId;
    }

    /**
     * Opens the login screen and shows a toast when the id is 0 or less, yet still returns that
     * id, so callers must check the value themselves.
     */
    public int getMemberIdOrLogin() {
    	if(memberId <= 0) {
    		Navigator.toLogin(BaseActivity.currentActivity);
    		ToastUtil.showShort("您的账户信息已过期，请重新登录！");
    	}
        return memberId;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public int getAgentType() {
        return agentType;
    }

    /**
     * True only when a profile is loaded with a member agent whose title equals "事业合伙人"; a null or
     * empty title becomes "" and gives false. Testing the profile field first keeps getProfile
     * from showing its relogin dialog.
     */
    public boolean isBusinessPartner() {
        boolean result = false;

        if (profile != null) {
            if (getProfile().getMemberAgent() != null) {
                String agentTitle = getProfile().getMemberAgent().getAgentTitle();
                result = "事业合伙人".equals(TextUtils.isEmpty(agentTitle) ? "" : agentTitle);
            }
        }

        return result;
    }

    /**
     * With no profile loaded, this shows a non-cancelable dialog offering cancel or go to login,
     * then returns null, so every caller must handle a null result.
     */
    public UserProfile getProfile() {
        if (profile == null) {
            MessageDialog dialog = DialogHelper.createSelectDialog(BaseActivity.currentActivity, "提示", "账号信息过期，请重新登录！",
                    BaseActivity.currentActivity.getResources().getString(R.string.cancel),
                    BaseActivity.currentActivity.getResources().getString(R.string.go_to_));
            dialog.setButtonListeners(new DialogButtonListener[]{new CancelDialogListener(this, dialog),
                    new GoToLoginListener(this, dialog)});
            dialog.setCancelable(false);
            dialog.show();
            return null;
        }

        return profile;
    }

    /**
     * An empty cached value is taken from the profile and persisted when the profile has one, else
     * re-read from preferences, so an empty result means neither source held a value.
     */
    public String getFxPid() {
        if (TextUtils.isEmpty(fxPid)) {
            if (profile != null && profile.getFxpid() != null) {
                fxPid = profile.getFxpid();
                PrefsUtils.putSettingString("key-fxpid", profile.getFxpid());
            } else {
                fxPid = PrefsUtils.getSettingString("key-fxpid", "");
            }
        }
        return fxPid;
    }

    /**
     * Logout path: drops the profile, tokens and ids in memory, then clears share preferences, the
     * default address and the profiles stored in the database.
     */
    public void clear() {
        profile = null;
        accessToken = null;
        memberId = 0;
        memberRole = "";
        invitationCode = "";
        fxPid = "";
        agentType = 0;
        parentMemberId = 0;
        PrefsUtils.clearSharePrefs();
        DefaultAddressManager.getInstance().clearDefaultAddress();
        DatabaseHelper.getInstance().clearUserProfiles();
        balance = null;
    }

    /**
     * A null access token or fxpid in the new profile leaves the earlier value in place. Member
     * id, invitation code, role, rong token, agent type and parent id are always overwritten.
     */
    public void setProfile(UserProfile profile) {
        this.profile = profile;
        if (profile.getAccessToken() != null) {
            accessToken = profile.getAccessToken();
            PrefsUtils.putShareString("key-xaccesstoken", profile.getAccessToken());
        }

        memberId = profile.getMemberId();
        parentMemberId = profile.getPmemberId();
        invitationCode = profile.getInvitationCode();

        PrefsUtils.putSettingString("invitationCode-fxpid", invitationCode);
        PrefsUtils.putShareInt("key-memberid", profile.getMemberId());

        // For isAgent 1 the role is the agent title, for example "事业合伙人"; any other value stores
        // "普通用户".
        if (profile.getIsAgent() == 1) {
            memberRole = profile.getMemberAgent().getAgentTitle();
        } else {
            memberRole = "普通用户";
        }
        PrefsUtils.putSettingString("key-member-role-new", memberRole);

        rongToken = profile.getRcToken();

        PrefsUtils.putShareString("key-rong", rongToken);

        DatabaseHelper.getInstance().saveUserProfile(this.profile);

        // A failure in the crash reporter is only logged, so the fxpid, agent type and parent id
        // writes below still run.
        try {
            CrashReport.setUserId(profile.getMemberId() + "");
        } catch (Throwable ex) {
            Logger.error("AccountManager", "CrashReport.setUserId ex.", ex);
        }

        if (profile.getFxpid() != null) {
            fxPid = profile.getFxpid();
            PrefsUtils.putSettingString("key-fxpid", profile.getFxpid());
        }

        agentType = profile.getIsAgent();
        PrefsUtils.putSettingInt("key_isagent", agentType);

        PrefsUtils.putSettingInt("key_pmemberid", profile.getPmemberId());
    }

    public String getAccessToken() {
        return accessToken;
    }


    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * Returns true whenever memberId is not 0. If the flag is set and nobody is logged in, it also
     * shows a cancelable registration prompt.
     */
    public boolean ensureLogin(boolean isShowLoginAlert) {
    	
        if (isShowLoginAlert && memberId == 0) {
            MessageDialog dialog = DialogHelper.createSelectDialog(BaseActivity.currentActivity, "提示", "一键注册只需5秒，购物更方便哦！",
                    BaseActivity.currentActivity.getResources().getString(R.string.cancel),
                    BaseActivity.currentActivity.getResources().getString(R.string.go_to_));
            dialog.setButtonListeners(new DialogButtonListener[]{new CancelDialogListener(this, dialog),
                    new GoToLoginListener(this, dialog)});
            dialog.show();
        }
        return memberId == 0 ? false : true;
    }

    public boolean isAgent() {
        return profile.getIsAgent() == 1;
    }

    /**
     * The request runs asynchronously, and its result reaches setBalance through AccountCallback,
     * so getBalance returns the old value until it arrives.
     */
    public void refreshAccountInfo() {
        engine.getAccountInfo(memberId);
    }

    /**
     * Inner class, so each handler writes straight into the enclosing manager's fields.
     */
    protected class AccountCallback extends UserCallback.Stub {

        @Override
        public void onGetUserInfoSuccess(GetUserResp resp) {
            setProfile(resp.getData());
        }

        @Override
        public void onGetUserInfoFail(int errCode, String errMsg) {
            // Rebuilds the profile from preference values so getProfile does not prompt.
            // setProfile is not called here, so nothing is written back to storage.
            profile = new UserProfile();
            profile.setAccessToken(PrefsUtils.getShareString("key-xaccesstoken", ""));
            profile.setMemberId(PrefsUtils.getShareInt("key-memberid", 0));
            profile.setInvitationCode(PrefsUtils.getSettingString("invitationCode-fxpid", ""));
            profile.setRcToken(PrefsUtils.getShareString("key-rong", ""));
            profile.setPmemberId(PrefsUtils.getSettingInt("key_pmemberid", 0));
            profile.setFxpid(PrefsUtils.getSettingString("key-fxpid", ""));
            // Handles both a fresh profile with or without an agent entry; the title falls back to
            // "掌柜" when no role is stored.
            if (profile.getMemberAgent() == null) {
                UserProfile.MemberAgentEntity agent = new UserProfile.MemberAgentEntity();
                agent.setAgentTitle(PrefsUtils.getSettingString("key-member-role-new", "掌柜"));
                profile.setMemberAgent(agent);
            } else {
                profile.getMemberAgent().setAgentTitle(PrefsUtils.getSettingString("key-member-role-new", "掌柜"));
            }
            profile.setIsAgent(1);
        }

        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp response) {
            // Runs the base handler before storing the balance data.
            super.onGetAccountInfoSuccess(response);
            setBalance(response.getData());
        }
    }
}
