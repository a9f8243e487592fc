/*
 * Builds JSON request bodies for member, address, collection, wallet, pay-password, lesson and
 * coupon endpoints, and hands each one to the inherited sendPost with a numeric request code and
 * the response class to parse into. Most bodies start from getDefaultJsonObject and add the call's
 * fields; a few are serialized straight from request objects with Gson or begin from a bare
 * JsonObject. When the base engine reports a result, onRequestSuccess or onRequestFailed switches
 * on that same request code to pick the UserCallback method, casting the response to its concrete
 * type on success. The request code is the only link between a call and its callback, so the code
 * in sendPost, the case labels and the response class must change together.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavibex.xqzg.model.AddressBookBaseResp;
import com.quavibex.xqzg.model.CauseMenuBaseResp;
import com.quavibex.xqzg.model.CoursewareBaseResp;
import com.quavibex.xqzg.model.CoursewareTeacherBeanResp;
import com.quavibex.xqzg.model.DepositRecordResp;
import com.quavibex.xqzg.model.DepostProgressBaseResp;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.model.UserInfo;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.IUserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.network.resp.GetAddressListResp;
import com.quavibex.xqzg.network.resp.GetBalanceDetailResp;
import com.quavibex.xqzg.network.resp.GetCouponsResp;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.network.resp.GetInvitResp;
import com.quavibex.xqzg.network.resp.GetPreBalanceDetailResp;
import com.quavibex.xqzg.network.resp.GetRcTokenResp;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.network.resp.GetTransactionRecodResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.network.resp.RCUserInfoResp;
import com.quavibex.xqzg.utils.PasswordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed to UserCallback, so the Caller objects built in the two dispatchers receive UserCallback
 * instances; each request method here issues at most one POST per call.
 */
public class UserEngine extends BaseEngine<UserCallback> implements IUserEngine {

    /**
     * Values meant for the action argument of getSmeCode; whichever is passed is sent unchanged as
     * the action field.
     */
    public static final String ACTION_FORGETPWD = "forget";
    public static final String ACTION_REGISTER = "register";
    public static final String ACTION_OAUTHBINGING = "oAuthBinding";

    /**
     * Requests an SMS code, where action says what the code is for and serveType is passed through
     * as a number; both outcomes come back under code 1 to the onGetSmsCode callbacks.
     */
    @Override
    public void getSmeCode(String action, String mobile, int serveType) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("action",action);
        jsonObject.addProperty("cellPhoneNo",mobile);
        jsonObject.addProperty("serveType",serveType);
        sendPost(1,"member/smscode/fetch",jsonObject.toString(),BaseResp.class);
    }
    /**
     * Third-party login types, sent as the type field; bindWeixinWithPhone always uses the weixin
     * value.
     */
    public static final String ACTION_LOGIN_TYPE_WX="weixin";
    public static final String ACTION_LOGIN_TYPE_QQ="qq";
    public static final String ACTION_LOGIN_TYPE_WB="weibo";
    /**
     * Third-party login reports under code 21, which both dispatchers handle exactly like the
     * password login code 2, so either path reaches onLoginSuccess with a GetUserResp or
     * onLoginFail.
     */
    @Override
    public void memberOtherLogin(String type, String code, String uid, String escessToken) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("code",code);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("uid",uid);
        // The same uid value is sent a second time under openid, so the server receives it under
        // both keys.
        jsonObject.addProperty("openid",uid);
        jsonObject.addProperty("access_token",escessToken);
        // loginWay is fixed, so every login from this method identifies itself as android.
        jsonObject.addProperty("loginWay","android");
        sendPost(21,"thirdparty/oauth/login",jsonObject.toString(),GetUserResp.class);
    }

    /**
     * Registration runs the plain password through PasswordUtils.encrypt before it enters the
     * body; a null recommandNo becomes a JSON null, because Gson's addProperty stores null strings
     * as JsonNull.
     */
    @Override
    public void register(String mobileNo, String password, String smsCode, String recommandNo,int channelId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("mobile",mobileNo);
        jsonObject.addProperty("password", PasswordUtils.encrypt(password));
        jsonObject.addProperty("smsCode",smsCode);
        jsonObject.addProperty("invitationCode",recommandNo);
        jsonObject.addProperty("channelId",channelId);
        sendPost(3,"member/register",jsonObject.toString(),GetUserResp.class);
    }

    /**
     * Logout carries only the default fields from getDefaultJsonObject; its result arrives under
     * code 5.
     */
    @Override
    public void logout() {
        sendPost(5,"member/logout",getDefaultJsonObject().toString(),BaseResp.class);
    }

    /**
     * The token response is parsed into GetRcTokenResp, and case 22 of the success dispatcher
     * casts it back to that type.
     */
    @Override
    public void getRCToken(int userId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id",userId);
        sendPost(22,"thirdparty/rongcloud/generate",jsonObject.toString(),GetRcTokenResp.class);
    }

    @Override
    public void getRCchatList(List<Integer> userId) {
        JsonObject jsonObject = getDefaultJsonObject();
        // A null or empty list leaves memberIds out of the body entirely instead of sending an
        // empty array; with the list [4, 9] the body gains "memberIds":[4,9], in list order.
        if (userId != null && userId.size()>0){
            JsonArray jsonArray =new JsonArray();
            for (int j = 0 ; j< userId.size();j++){
                jsonArray.add(userId.get(j));
            }
            jsonObject.add("memberIds",jsonArray);
        }
        sendPost(23,"thirdparty/rongcloud/chatlist",jsonObject.toString(),RCUserInfoResp.class);
    }

    /**
     * The new password goes through the same encryption as login and register, so the server
     * receives all three in one form; results arrive under code 4.
     */
    @Override
    public void resetPassword(String mobileNo, String newPassword, String smsCode) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("mobile",mobileNo);
        jsonObject.addProperty("password",PasswordUtils.encrypt(newPassword));
        jsonObject.addProperty("smsCode",smsCode);
        sendPost(4,"member/password/reset ",jsonObject.toString(),BaseResp.class);
    }

    /**
     * Returns the same GetUserResp type that login and register use, delivered through
     * onGetUserInfoSuccess under code 6.
     */
    @Override
    public void getUserInfo(int memberId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id",memberId);
        sendPost(6,"member/info",jsonObject.toString(),GetUserResp.class);
    }

    /**
     * openToCustomerFlag is always 1 from this method, and the password is encrypted before
     * sending, as in register.
     */
    @Override
    public void login(String mobile, String password) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("mobile",mobile);
        jsonObject.addProperty("password", PasswordUtils.encrypt(password));
        jsonObject.addProperty("openToCustomerFlag", 1);
        sendPost(2,"member/login",jsonObject.toString(),GetUserResp.class);
    }

    /**
     * The body is only the Gson serialization of req, so the default fields from
     * getDefaultJsonObject are not added here; whatever the caller set on req is exactly what the
     * server sees.
     */
    @Override
    public void settingMember(ModifyMemberReq req) {
        sendPost(7,"member/setting",new Gson().toJson(req),BaseResp.class);
    }

    /**
     * Uses the same Gson-only body as settingMember; the response is parsed into AddressResp,
     * which case 8 casts back before calling addAddressSuccess.
     */
    @Override
    public void addAddress(AddressReq req) {
        sendPost(8,"member/address/add",new Gson().toJson(req),AddressResp.class);
    }

    /**
     * Paging sits at the top level while member_id and keyword sit in a nested param object; both
     * levels start from getDefaultJsonObject, so the default fields appear twice. nextPage is sent
     * unchanged as pageNo, with a fixed page size of 20.
     */
    @Override
    public void getAddressList(int memberId, int nextPage,String keyWord) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("pageNo", nextPage);
        jsonObject.addProperty("pageSize", 20);
        JsonObject jsonObjectParam = getDefaultJsonObject();
        jsonObjectParam.addProperty("member_id", memberId);
        jsonObjectParam.addProperty("keyword", keyWord);

        jsonObject.add("param", jsonObjectParam);
        sendPost(9,"member/address/page",jsonObject.toString(),GetAddressListResp.class);
    }

    /**
     * Fetches the member's default address, parsed as AddressResp under code 16.
     */
    @Override
    public void getDefaultAddress(int memberId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id", memberId);
        sendPost(16,"member/address/default",jsonObject.toString(),AddressResp.class);
    }

    /**
     * Address calls use the snake_case keys member_id and addr_id, while the collection and
     * account calls below use memberId.
     */
    @Override
    public void delAddress(int memberId, int addressId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("addr_id", addressId);
        sendPost(17,"member/address/del",jsonObject.toString(),BaseResp.class);
    }

    /**
     * Marks an address as default under code 18; the callback receives only a BaseResp.
     */
    @Override
    public void setDefaultAddress(int memberId, int addressId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("addr_id", addressId);
        sendPost(18,"member/address/resetdefault",jsonObject.toString(),BaseResp.class);
    }

    /**
     * Same Gson-only body as addAddress, but the response is parsed only as BaseResp, so
     * editAddressSuccess gets no address data back.
     */
    @Override
    public void editAddress(AddressReq req) {
        sendPost(19,"member/address/edit",new Gson().toJson(req),BaseResp.class);
    }

    /**
     * Parsed as AddressResp, yet case 20 passes it to getAddressInfoSuccess without a cast.
     */
    @Override
    public void getAddressInfoById(int memberId, int addressId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("addr_id", addressId);
        sendPost(20,"member/address/info",jsonObject.toString(),AddressResp.class);
    }

    /**
     * The action field is always withMemberInfo here, and the page size is fixed at 20 like the
     * other paged lists.
     */
    @Override
    public void getUserFavorites(int memberId, int pageNo ) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);
        object.addProperty("action", "withMemberInfo");

        sendPost(24, "connection/favorites/goods", object.toString(), GetFavGoodsResp.class);
    }

    /**
     * Code 512 and the collection list's code 33 both land in onGetShareListSuccess or
     * onGetShareListFail, so a callback cannot tell from the method alone which list it got.
     */
    @Override
    public void getUserShares(int memberId, int pageNo) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);

        sendPost(512, "connection/share/goods", object.toString(), GetShareGoodsResp.class);
    }

    /**
     * The collection list is parsed into GetShareGoodsResp as well, which is why cases 33 and 512
     * can share a callback.
     */
    @Override
    public void getUserCollection(int memberId, int pageNo) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);

        sendPost(33,"connection/collect/list", object.toString(), GetShareGoodsResp.class);
    }

    /**
     * Codes 32 and 25 differ only in endpoint; both send the Gson form of an OperateCollectionReq
     * and both report through operateCollectionSuccess or operateCollectionFail.
     */
    @Override
    public void userCollection(OperateCollectionReq req) {
        sendPost(32,"connection/collect/goods",new Gson().toJson(req),BaseResp.class);
    }

    @Override
    public void getOperateCollection(OperateCollectionReq req) {
        sendPost(25, "connection/handler", new Gson().toJson(req), BaseResp.class);
    }

    /**
     * Account summary for one member, parsed into GetAccountBalanceResp under code 259.
     */
    @Override
    public void getAccountInfo(int memberId) {

        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);

        sendPost(259, "member/account/general", object.toString(), GetAccountBalanceResp.class);
    }

    /**
     * withdrawMethod is always 1 from this method; account and userName are sent as payAccount and
     * payName.
     */
    @Override
    public void addWithdrawAccount(int memberId, String account, String userName) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("payAccount", account);
        object.addProperty("payName", userName);
        object.addProperty("withdrawMethod", 1);

        sendPost(258, "withdraw/account/add", object.toString(), BaseResp.class);
    }

    /**
     * memberId sits in a nested param object built from a bare JsonObject, so the default fields
     * appear only at the top level. getBalanceDetail, getPreBalanceDetail and getWithdraw build
     * the same shape.
     */
    @Override
    public void getWithdrawRecord(int memberId, int pageNo) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("memberId", memberId);

        JsonObject object = getDefaultJsonObject();
        object.add("param", paramJson);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);

        sendPost(257, "account/transaction/record", object.toString(), GetTransactionRecodResp.class);
    }

    /**
     * For withdrawAccountId 3, memberId 7 and amout 100.5, the body is
     * {"accountTransaction":{"memberId":7,"amount":100.5},"withdrawAccountId":3} plus the default
     * fields.
     */
    @Override
    public void transacionWithdraw(int withdrawAccountId, int memberId, double amout) {
        JsonObject accountRuransactionJson = new JsonObject();
        accountRuransactionJson.addProperty("memberId", memberId);
        accountRuransactionJson.addProperty("amount", amout);

        JsonObject object = getDefaultJsonObject();
        object.add("accountTransaction", accountRuransactionJson);
        object.addProperty("withdrawAccountId", withdrawAccountId);

        sendPost(256, "account/transaction/withdraw", object.toString(), BaseResp.class);
    }

    /**
     * Invitation data, parsed into GetInvitResp under code 401.
     */
    @Override
    public void getInvit(int memerId) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memerId);

        sendPost(401,"member/invit",object.toString(),GetInvitResp.class);
    }

    /**
     * The response is parsed as GetInvitResp, but case 402 passes it on untyped to
     * onSetNicknameRemackSuccess.
     */
    @Override
    public void setNicknameRemack(int uid, String nickName) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", uid);
        object.addProperty("nicknameRemark", nickName);

        sendPost(402,"member/relation/set/nicknameRemack",object.toString(),GetInvitResp.class);
    }

    /**
     * Uses the snake_case member_id key like the address calls, and reports under code 403.
     */
    @Override
    public void RemoveManager(int uid) {
        JsonObject object = getDefaultJsonObject();
        object.addProperty("member_id", uid);

        sendPost(403,"member/relation/breaklink",object.toString(),GetInvitResp.class);
    }

    /**
     * Same body shape as getWithdrawRecord, differing only in path, code 261 and
     * GetBalanceDetailResp.
     */
    @Override
    public void getBalanceDetail(int memberId, int pageNo) {

        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("memberId", memberId);

        JsonObject object = getDefaultJsonObject();
        object.add("param", paramJson);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);

        sendPost(261, "account/transaction/record/balance", object.toString(), GetBalanceDetailResp.class);
    }

    /**
     * Same shape again, under code 260 and GetPreBalanceDetailResp.
     */
    @Override
    public void getPreBalanceDetail(int memberId, int pageNo) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("memberId", memberId);

        JsonObject object = getDefaultJsonObject();
        object.add("param", paramJson);
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", 20);

        sendPost(260, "account/transaction/record/prebalance", object.toString(), GetPreBalanceDetailResp.class);
    }

    /**
     * Built from a bare JsonObject, so only currentMemberId and goodsId are sent, without the
     * default fields.
     */
    @Override
    public void delShareGoods(int id, int goodsId) {
        JsonObject param = new JsonObject();
        param.addProperty("currentMemberId",id);
        param.addProperty("goodsId",goodsId);
        sendPost(513,"connection/del/share",param.toString(),BaseResp.class);
    }

    /**
     * Bare body again. userInfo must not be null because its toJsonObject is called; type is
     * always the weixin value, and the GetUserResp result goes to onBindWeixinSuccess.
     */
    @Override
    public void bindWeixinWithPhone(String phone,String smsCode,UserInfo userInfo) {
        JsonObject param = new JsonObject();
        param.addProperty("mobile",phone);
        param.addProperty("smsCode",smsCode);
        param.addProperty("type",ACTION_LOGIN_TYPE_WX);
        param.add("userInfo",userInfo.toJsonObject());
        sendPost(514,"thirdparty/oauth/binding",param.toString(),GetUserResp.class);
    }

    /**
     * Withdrawal records in the shared paged shape, parsed into DepositRecordResp under code 515.
     */
    @Override
    public void getWithdraw(int memberid,int pageno) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("memberId", memberid);

        JsonObject object = getDefaultJsonObject();
        object.add("param", paramJson);
        object.addProperty("pageNo", pageno);
        object.addProperty("pageSize", 20);
        sendPost(515,"account/transaction/record/withdraw",object.toString(),DepositRecordResp.class);

    }

    /**
     * Progress of one withdrawal, keyed only by transId, with no default fields.
     */
    @Override
    public void getSchedule(int transId) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("transId",transId);
        sendPost(516,"/account/transaction/withdraw/schedule",paramJson.toString(),DepostProgressBaseResp.class);

    }

    /**
     * 通讯录匹配
     */
    @Override
    public void getAddressBook(int memberId, ArrayList<String> phones) {
        // Starts from a bare JsonObject, so the body holds only memberId and, when phones is
        // non-empty, the friendsMobile array.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        // A null or empty list omits friendsMobile; otherwise every string is added in order, with
        // duplicates kept.
        if(phones != null && phones.size() > 0) {
            JsonArray array = new JsonArray();
            for(String mobile : phones) {
                array.add(mobile);
            }
            jsonObject.add("friendsMobile", array);
        }
        sendPost(517, "member/match/addressbook", jsonObject.toString(), AddressBookBaseResp.class);

    }

    /**
     * Sends its single int argument under the memberId key; the result is parsed into
     * CoursewareBaseResp under code 518.
     */
    @Override
    public void getLessonView(int pageNo) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("memberId", pageNo);
        sendPost(518,"lesson/query",paramJson.toString(),CoursewareBaseResp.class);
    }

    /**
     * The body is the empty object "{}", since no fields and no defaults are added.
     */
    @Override
    public void getLessonTeacher() {
        sendPost(519, "lesson/teacher/query", new JsonObject().toString(), CoursewareTeacherBeanResp.class);
    }

    /**
     * Sends only lessonId; the reply is a plain BaseResp under code 520.
     */
    @Override
    public void getLessonAddpv(int lessonid) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("lessonId", lessonid);
        sendPost(520, "lesson/addpv", paramJson.toString(), BaseResp.class);
    }

    /**
     * Menu items under the given parentId, parsed into CauseMenuBaseResp under code 521.
     */
    @Override
    public void getCayseMenu(int parentid) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("parentId", parentid);
        sendPost(521, "cause/menu/query", paramJson.toString(), CauseMenuBaseResp.class);
    }

    /**
     * Search filters and sort settings go in a nested extraParam built from a bare JsonObject,
     * while paging stays at the top level next to the default fields.
     */
    @Override
    public void getMemberSearch(int pmemberId, String name, String orderby,String orderbymethod, int pageno) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("pmemberId", pmemberId);
        paramJson.addProperty("orderBy", orderby);
        paramJson.addProperty("name", name);
        paramJson.addProperty("orderByMethod", orderbymethod);
        JsonObject object = getDefaultJsonObject();
        object.add("extraParam", paramJson);
        object.addProperty("pageNo", pageno);
        object.addProperty("pageSize", 20);
        sendPost(528, "member/relation/subordinates/search", object.toString(), SearchMemberBaseResp.class);
    }

    /**
     * newPwd is always encrypted. When type is 1, datas is treated as the old password, encrypted,
     * and sent under code 147. Any other type, for example 2, sends datas unencrypted as authCode
     * under code 148. Both codes share the onUpdatePayPassword callbacks.
     */
    @Override
    public void updatePayPasswod(int memberId, String datas, String payPwd, int type) {
        JsonObject object = new JsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("newPwd", PasswordUtils.encrypt(payPwd));
        if (type == 1) {// 老支付密码修改
            object.addProperty("oldPwd", PasswordUtils.encrypt(datas));
            sendPost(147, "pay/password/update/bypwd",
                    object.toString(), BaseResp.class);
        } else {// 通过验证码修改支付密码
            object.addProperty("authCode", datas);
            sendPost(148, "pay/password/update/bysms",
                    object.toString(), BaseResp.class);
        }
    }

    /**
     *
     * @param memberId
     * @param shopid   商品id，大于0时传入
     * @param usedType
     * @param pageno
     * @param money    总价，大于0时 sortRule=20
     */
    @Override
    public void getCoupons(int memberId, int shopid,int usedType, int pageno,double money) {
        // usedType and memberId always go in param; the sort settings are split between param and
        // extraParam depending on money.
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("usedType", usedType);
        paramJson.addProperty("memberId", memberId);
        JsonObject sortJosn = new JsonObject();
        // With shopid 0 or below, goodsId is left out, so the coupon list is not narrowed to one
        // item.
        if (shopid>0){
            paramJson.addProperty("goodsId", shopid);
        }
        // For money 59.9, extraParam becomes {"sortRule":20,"totalAmount":59.9}; for money 0,
        // param gets sortRule 10 and extraParam stays {}.
        if (money>0){
            //有总价传 20
            sortJosn.addProperty("sortRule",20);
            sortJosn.addProperty("totalAmount",money);
        }else {
            //没有总价
            paramJson.addProperty("sortRule",10);
        }
        // extraParam is always attached, even when it is empty.
        JsonObject object = getDefaultJsonObject();
        object.add("param", paramJson);
        object.add("extraParam", sortJosn);
        object.addProperty("pageNo", pageno);
        object.addProperty("pageSize", 20);
        sendPost(37, "/coupon/list", object.toString(), GetCouponsResp.class);
    }

    @Override
    public void authPayPwd(int memberId, String payPwd) {

    }

    // 校验支付密码
    @Override
    public void checkPayPwd(int memberId) {
        // Queries the member's pay-password state under code 145, answered through
        // onCheckPayPwdSuccess or onCheckPayPwdFail.
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        sendPost(145, "pay/password/query", object.toString(), BaseResp.class);
    }

    /**
     * 保存支付密码
     *
     * @param memberId 用户id
     * @param loginPwd 登录密码
     * @param payPwd   支付密码
     */
    @Override
    public void savePayPwd(int memberId, String loginPwd, String payPwd) {
        // Both passwords go through PasswordUtils.encrypt before sending; the result arrives under
        // code 146.
        JsonObject object = getDefaultJsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("loginPwd", PasswordUtils.encrypt(loginPwd));
        object.addProperty("payPwd", PasswordUtils.encrypt(payPwd));
        sendPost(146, "pay/password/save", object.toString(), BaseResp.class);
    }

    /**
     * Routes a successful response to the UserCallback method for its request code, casting resp
     * to the class that was passed to sendPost under that code, for example code 9 to
     * GetAddressListResp.
     */
    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base handling runs before the callback dispatch is queued.
        super.onRequestSuccess(seq, resp);
        // The switch runs inside a Caller passed to notifyDataChangedInMainThread, so it runs for
        // whichever callbacks that helper invokes, each receiving the same seq and resp.
        notifyDataChangedInMainThread(new CallbackHelper.Caller<UserCallback>() {
            @Override
            public void call(UserCallback callback) {
                // A code with no case falls through the switch and calls nothing.
                switch (seq){
                    case 1:
                        callback.onGetSmsCodeSuccess(resp);
                        break;
                    // Password login (2) and third-party login (21) share onLoginSuccess, so both
                    // must keep GetUserResp as their response class.
                    case 2:
                    case 21:
                        callback.onLoginSuccess((GetUserResp) resp);
                        break;
                    case 3:
                        callback.onRegisterSuccess((GetUserResp) resp);
                        break;
                    case 4:
                        callback.onResetPwdSuccess(resp);
                        break;
                    case 5:
                        callback.onLogoutSuccess(resp);
                        break;
                    case 6:
                        callback.onGetUserInfoSuccess((GetUserResp) resp);
                        break;
                    case 7:
                        callback.settingMemberSuccess(resp);
                        break;
                    case 8:
                        callback.addAddressSuccess((AddressResp) resp);
                        break;
                    case 9:
                        callback.getAddressListSuccess((GetAddressListResp) resp);
                        break;
                    case 19:
                        callback.editAddressSuccess(resp);
                        break;
                    case 18:
                        callback.setDefaultAddressSuccess(resp);
                        break;
                    case 17:
                        callback.delAddressSuccess(resp);
                        break;
                    case 16:
                        callback.getDefaultAddressSuccess((AddressResp)resp);
                        break;

                    case 22:
                        callback.onGetRcTokenSuccess((GetRcTokenResp)resp);
                        break;

                    case 23:
                        callback.onGetChatListSuccess((RCUserInfoResp) resp);
                        break;

                    case 20:
                        callback.getAddressInfoSuccess(resp);
                        break;

                    case 24:
                        callback.getUserFavoritesSuccess((GetFavGoodsResp) resp);
                        break;

                    // Codes 512 and 33 are separate cases but make the same call with the same
                    // cast.
                    case 512:
                        callback.onGetShareListSuccess((GetShareGoodsResp) resp);
                        break;
                    case 33:
                        callback.onGetShareListSuccess((GetShareGoodsResp) resp);
                        break;
                    case 32:
                        //收藏成功
                        callback.operateCollectionSuccess(resp);
                        break;

                    case 25:
                        callback.operateCollectionSuccess(resp);
                        break;

                    case 260:
                        callback.onGetPreBalanceSuccess((GetPreBalanceDetailResp) resp);
                        break;
                    case 261:
                        callback.onGetBalanceDetailSuccess((GetBalanceDetailResp) resp);
                        break;
                    case 259:
                        callback.onGetAccountInfoSuccess((GetAccountBalanceResp) resp);
                        break;
                    case 258:
                        callback.onAddWithdrawSuccess(resp);
                        break;
                    case 257:
                        callback.onGetRecordSuccess((GetTransactionRecodResp) resp);
                        break;
                    case 256:
                        callback.onTransactionSuccess(resp);
                        break;
                    case 401:
                        callback.onGetInvitSuccess((GetInvitResp) resp);
                        break;
                    case 402:
                        callback.onSetNicknameRemackSuccess(resp);
                        break;
                    case 403:
                        callback.onRemoveManagerSuccess(resp);
                        break;
                    case 513:
                        callback.onDelShareSuccess(resp);
                        break;
                    case 514:
                        callback.onBindWeixinSuccess((GetUserResp) resp);
                        break;
                    case 515:
                        callback.onGetWithdrawSuccess((DepositRecordResp) resp);
                        break;
                    case 516:
                        callback.onGetScheduleSuccess((DepostProgressBaseResp) resp);
                        break;
                    case 517:
                        callback.onGetAddressBookSuccess((AddressBookBaseResp) resp);
                        break;
                    case 518:
                        callback.onGetLessonQuerySuccess((CoursewareBaseResp) resp);
                        break;
                    case 519:
                        callback.onGetLessonTeacherSuccess((CoursewareTeacherBeanResp) resp);
                        break;
                    case 520:
                        callback.onGetLessonAddPvSuccess(resp);
                        break;
                    case 521:
                        callback.onGetCayseMenuSuccess((CauseMenuBaseResp) resp);
                        break;
                    case 528:
                        callback.onGetMemberSearchSuccess((SearchMemberBaseResp) resp);
                        break;
                    case 37:
                        callback.onGetCouponsSuccess((GetCouponsResp)resp);
                        break;
                    // Both pay-password update paths end in the same callback, whichever of sms or
                    // old password was used.
                    case 148:
                    case 147:
                        callback.onUpdatePayPasswordSuccess(resp);
                        break;
                    case 145:
                        callback.onCheckPayPwdSuccess(resp);
                        break;
                    case 146:
                        callback.onSavePayPwdSuccess(resp);
                        break;
                }
            }
        });
    }

    /**
     * Routes a failure to the matching fail method, passing errCode and msg through unchanged;
     * nothing is cast because there is no response body.
     */
    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        // The base failure handling runs before the callback dispatch is queued, as in
        // onRequestSuccess.
        super.onRequestFailed(seq, errCode, msg);

        notifyDataChangedInMainThread(new CallbackHelper.Caller<UserCallback>() {
            @Override
            public void call(UserCallback callback) {
                // The cases mirror onRequestSuccess code for code, and the shared codes 2/21,
                // 33/512, 25/32 and 147/148 again reach a single fail method.
                switch (seq){
                    case 1:
                        callback.onGetSmsCodeFail(errCode,msg);
                        break;
                    case 2:
                    case 21:
                        callback.onLoginFail(errCode,msg);
                        break;
                    case 3:
                        callback.onRegisterFail(errCode,msg);
                        break;
                    case 4:
                        callback.onResetPwdFail(errCode,msg);
                        break;
                    case 5:
                        callback.onLogoutFail(errCode,msg);
                        break;
                    case 6:
                        callback.onGetUserInfoFail(errCode,msg);
                        break;
                    case 7:
                        callback.settingMemberFail(errCode,msg);
                        break;
                    case 8:
                        callback.addAddressFail(errCode,msg);
                        break;
                    case 9:
                        callback.getAddressListFail(errCode,msg);
                        break;
                    case 19:
                        callback.editAddressFail(errCode,msg);
                        break;
                    case 18:
                        callback.setDefaultAddressFail(errCode,msg);
                        break;
                    case 17:
                        callback.delAddressFail(errCode,msg);
                        break;
                    case 16:
                        callback.getDefaultAddressFail(errCode,msg);
                        break;

                    case 22:
                        callback.onGetRcTokenFail(errCode,msg);
                        break;

                    case 20:
                        callback.getAddressInfoFail(errCode,msg);
                        break;
                    case 24:
                        callback.getUserFavoritesFail(errCode, msg);
                        break;

                    case 512:
                        callback.onGetShareListFail(errCode, msg);
                        break;
                    case 33:
                        callback.onGetShareListFail(errCode, msg);
                        break;
                    case 32:
                        callback.operateCollectionFail(errCode,msg);
                        break;

                    case 25:
                        callback.operateCollectionFail(errCode,msg);
                        break;

                    case 260:
                        callback.onGetPreBalanceFail(errCode, msg);
                        break;
                    case 261:
                        callback.onGetBalanceDetailFail(errCode, msg);
                        break;
                    case 259:
                        callback.onGetAccountInfoFail(errCode, msg);
                        break;
                    case 258:
                        callback.onAddWithdrawFail(errCode, msg);
                        break;
                    case 257:
                        callback.onGetRecordFail(errCode, msg);
                        break;
                    case 256:
                        callback.onTransactionFail(errCode, msg);
                        break;
                    case 401:
                        callback.onGetInvitFail(errCode, msg);
                        break;
                    case 402:
                        callback.onSetNicknameRemackFail(errCode, msg);
                        break;
                    case 403:
                        callback.onRemoveManagerFail(errCode, msg);
                        break;
                    case 513:
                        callback.onDelShareFail(errCode, msg);
                        break;
                    case 514:
                        callback.onBindWeixinFail(errCode, msg);
                        break;
                    case 515:
                        callback.onGetWithdrawFail(errCode, msg);
                        break;
                    case 516:
                        callback.onGetScheduleFail(errCode, msg);
                        break;
                    case 517:
                        callback.onGetAddressBookFail(errCode, msg);
                        break;
                    case 518:
                        callback.onGetLessonQueryFail(errCode, msg);
                        break;
                    case 519:
                        callback.onGetLessonTeacherFail(errCode, msg);
                        break;
                    case 520:
                        callback.onGetLessonAddPvFail(errCode, msg);
                        break;
                    case 521:
                        callback.onGetCayseMenuFail(errCode, msg);
                        break;
                    case 528:
                        callback.onGetMemberSearchFail(errCode, msg);
                        break;
                    case 37:
                        callback.onGetCouponsFail(errCode, msg);
                        break;
                    case 148:
                    case 147:
                        callback.onUpdatePayPasswordFail(errCode, msg);
                        break;
                    case 145:
                        callback.onCheckPayPwdFail(errCode, msg);
                        break;
                    case 146:
                        callback.onSavePayPwdFail(errCode, msg);
                        break;
                }
            }
        });
    }

}
