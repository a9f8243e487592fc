// Stand-in for the shop backend, for tests and local runs: the account endpoints (codes, register, login,
// third-party binding, profile, passwords, addresses, collections, wallet, relations, coupons, lessons).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import static stubserver.ShopData.arr;
import static stubserver.ShopData.b;
import static stubserver.ShopData.d;
import static stubserver.ShopData.empty;
import static stubserver.ShopData.fail;
import static stubserver.ShopData.hasInt;
import static stubserver.ShopData.i;
import static stubserver.ShopData.ints;
import static stubserver.ShopData.memberId;
import static stubserver.ShopData.money;
import static stubserver.ShopData.obj;
import static stubserver.ShopData.page;
import static stubserver.ShopData.profile;
import static stubserver.ShopData.pub;
import static stubserver.ShopData.s;
import static stubserver.ShopData.toArray;

class AccountApi {

    private final ShopData data;

    AccountApi(ShopData data) {
        this.data = data;
    }

    Object handle(String path, JsonObject b, String token) {
        switch (path) {
            case "member/smscode/fetch": return sendCode(b);
            case "member/register": return register(b);
            case "member/login": return login(b);
            case "thirdparty/oauth/login": return oauthLogin(b);
            case "thirdparty/oauth/binding": return oauthBind(b);
            case "member/logout": return logout(token);
            case "member/password/reset": return resetPassword(b);
            case "member/info": return profile(data.member(i(b, "member_id", "memberId")));
            case "member/setting": return setting(b);
            case "thirdparty/rongcloud/generate": return rcToken(b);
            case "thirdparty/rongcloud/chatlist": return chatList(b);
            case "member/address/add":
            case "member/address/edit": return saveAddress(b, path.endsWith("add"));
            case "member/address/page": return addressPage(b);
            case "member/address/default": return defaultAddress(i(b, "member_id"));
            case "member/address/info": return pub(address(b));
            case "member/address/del": return deleteAddress(b);
            case "member/address/resetdefault": return setDefaultAddress(b);
            case "connection/favorites/goods": return favourites(b);
            case "connection/share/goods": return goodsPage(b, "shares");
            case "connection/collect/list": return goodsPage(b, "collects");
            case "connection/collect/goods": return toggle(b, "collects");
            case "connection/handler": return toggle(b, "favourites");
            case "connection/del/share": return deleteShare(b);
            case "member/account/general": return account(data.member(i(b, "memberId")));
            case "withdraw/account/add": return addWithdrawAccount(b);
            case "account/transaction/withdraw": return withdraw(b);
            case "account/transaction/record": return page(transactions(b, 1, -1), b);
            case "account/transaction/record/balance": return page(balanceRecords(b), b);
            case "account/transaction/record/prebalance": return page(transactions(b, 2, -1), b);
            case "account/transaction/record/withdraw": return withdrawRecords(b);
            case "account/transaction/withdraw/schedule": return schedule(b);
            case "member/invit": return invitCount(i(b, "memberId"));
            case "member/relation/set/nicknameRemack": return setRemark(b);
            case "member/relation/breaklink": return breakLink(b);
            case "member/relation/subordinates/search": return searchSubordinates(b);
            case "member/match/addressbook": return addressBook(b);
            case "pay/password/query": return checkPayPassword(b);
            case "pay/password/save": return savePayPassword(b);
            case "pay/password/update/bypwd":
            case "pay/password/update/bysms": return updatePayPassword(b, path.endsWith("bysms"));
            case "coupon/list": return couponList(b);
            case "lesson/query": return toArray(data.lessons);
            case "lesson/teacher/query": return toArray(data.teachers);
            case "lesson/addpv": return lessonView(b);
            case "cause/menu/query": return causeMenu(i(b, "parentId"));
            default: return ShopData.NONE;
        }
    }

    // ---- codes, register, login ---------------------------------------------------------------

    private Object sendCode(JsonObject b) {
        String mobile = s(b, "cellPhoneNo", "mobile");
        if (empty(mobile) || !mobile.trim().matches("1\\d{10}")) {
            throw fail(1001, "请输入正确的手机号");
        }
        String action = s(b, "action");
        boolean known = data.memberByMobile(mobile) != null;
        if ("register".equals(action) && known) {
            throw fail(1005, "该手机号已注册");
        }
        if ("forget".equals(action) && !known) {
            throw fail(1006, "该手机号未注册");
        }
        String code = ShopData.newCode(data.random);
        data.smsCodes.put(mobile.trim(), code);
        System.out.println("[shop-stub] " + (i(b, "serveType") == 2 ? "voice" : "SMS") + " code for " + mobile.trim()
                + " (" + action + "): " + code);
        return null;
    }

    private Object register(JsonObject b) {
        String mobile = s(b, "mobile");
        String password = s(b, "password");
        if (empty(mobile) || empty(password)) {
            throw fail(1001, "手机号和密码不能为空");
        }
        if (data.memberByMobile(mobile) != null) {
            throw fail(1005, "该手机号已注册");
        }
        data.useCode(mobile, s(b, "smsCode"));
        int parent = 0;
        String invitation = s(b, "invitationCode");
        if (!empty(invitation)) {
            JsonObject inviter = null;
            for (JsonObject m : data.members) {
                if (invitation.trim().equalsIgnoreCase(s(m.getAsJsonObject("profile"), "invitationCode"))) {
                    inviter = m;
                }
            }
            if (inviter == null) {
                throw fail(1007, "邀请码不存在");
            }
            parent = memberId(inviter);
        }
        JsonObject m = newMember(mobile.trim(), password, "用户" + mobile.trim().substring(mobile.trim().length() - 4), "", parent);
        return profile(m);
    }

    private JsonObject newMember(String mobile, String password, String nickname, String face, int parent) {
        int id = data.newId();
        JsonObject p = new JsonObject();
        p.addProperty("member_id", id);
        p.addProperty("nickname", nickname);
        p.addProperty("name", nickname);
        p.addProperty("face", face);
        p.addProperty("sex", 0);
        p.addProperty("birthday", 0);
        p.addProperty("signature", "");
        p.addProperty("pmemberId", parent);
        p.addProperty("invitationCode", "I" + id);
        p.addProperty("is_store", 0);
        p.addProperty("isAgent", 0);
        p.addProperty("point", 0);
        JsonObject agent = new JsonObject();
        agent.addProperty("agentTitle", "会员");
        agent.addProperty("regtime", (int) (System.currentTimeMillis() / 1000));
        p.add("memberAgent", agent);
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("password", password);
        m.addProperty("balance", 0.0);
        m.addProperty("token", UUID.randomUUID().toString());
        m.add("profile", p);
        data.members.add(m);
        data.giveRegisterCoupons(id);
        return m;
    }

    private Object login(JsonObject b) {
        JsonObject m = data.memberByMobile(s(b, "mobile"));
        if (m == null || !String.valueOf(s(m, "password")).equals(s(b, "password"))) {
            throw fail(1003, "手机号或密码错误");
        }
        m.addProperty("token", UUID.randomUUID().toString());
        return profile(m);
    }

    private Object oauthLogin(JsonObject b) {
        String type = s(b, "type");
        String openid = s(b, "openid", "uid");
        if (empty(openid) && empty(s(b, "code"))) {
            throw fail(1008, "授权失败");
        }
        if (empty(openid)) {
            openid = type + "-" + s(b, "code");
        }
        for (JsonObject m : data.members) {
            if (openid.equals(s(m, "openid"))) {
                m.addProperty("token", UUID.randomUUID().toString());
                return profile(m);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("openid", openid);
        info.addProperty("login_type", type);
        info.addProperty("loginWay", s(b, "loginWay") == null ? "android" : s(b, "loginWay"));
        info.addProperty("nickname", "微信用户");
        info.addProperty("avatar", "");
        info.addProperty("unionid", openid);
        info.addProperty("appid", "stub-appid");
        return new ShopData.Reply(9003, info.toString(), null);
    }

    private Object oauthBind(JsonObject b) {
        String mobile = s(b, "mobile");
        JsonObject info = obj(b, "userInfo");
        if (empty(mobile) || empty(s(info, "openid"))) {
            throw fail(1001, "绑定信息不完整");
        }
        data.useCode(mobile, s(b, "smsCode"));
        JsonObject m = data.memberByMobile(mobile);
        if (m == null) {
            m = newMember(mobile.trim(), null, empty(s(info, "nickname")) ? "微信用户" : s(info, "nickname"),
                    empty(s(info, "avatar")) ? "" : s(info, "avatar"), 0);
        }
        m.addProperty("openid", s(info, "openid"));
        m.addProperty("token", UUID.randomUUID().toString());
        return profile(m);
    }

    private Object logout(String token) {
        JsonObject m = data.memberByToken(token);
        if (m != null) {
            m.addProperty("token", UUID.randomUUID().toString());
        }
        return null;
    }

    private Object resetPassword(JsonObject b) {
        JsonObject m = data.memberByMobile(s(b, "mobile"));
        if (m == null) {
            throw fail(1006, "该手机号未注册");
        }
        if (empty(s(b, "password"))) {
            throw fail(1001, "密码不能为空");
        }
        data.useCode(s(b, "mobile"), s(b, "smsCode"));
        m.addProperty("password", s(b, "password"));
        return null;
    }

    private Object setting(JsonObject b) {
        JsonObject p = data.member(i(b, "member_id", "memberId")).getAsJsonObject("profile");
        String[] texts = {"nickname", "face", "signature"};
        for (String k : texts) {
            if (s(b, k) != null) {
                p.addProperty(k, s(b, k));
            }
        }
        if (s(b, "nickname") != null) {
            if (empty(s(b, "nickname"))) {
                throw fail(1009, "昵称不能为空");
            }
            p.addProperty("name", s(b, "nickname"));
        }
        if (b.has("sex")) {
            p.addProperty("sex", i(b, "sex"));
        }
        String birthday = s(b, "birthday");
        if (!empty(birthday)) {
            try {
                p.addProperty("birthday", birthday.matches("\\d+") ? Long.parseLong(birthday)
                        : new SimpleDateFormat(birthday.contains("年") ? "yyyy年MM月dd日" : "yyyy-MM-dd").parse(birthday).getTime());
            } catch (Exception e) {
                throw fail(1010, "生日格式错误");
            }
        }
        return null;
    }

    private Object rcToken(JsonObject b) {
        data.member(i(b, "member_id", "memberId"));
        JsonObject o = new JsonObject();
        o.addProperty("rcToken", "rc-stub-token-" + i(b, "member_id", "memberId"));
        return o;
    }

    private Object chatList(JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(b, "memberIds")) {
            JsonObject m = data.memberById(e.getAsInt());
            if (m != null) {
                JsonObject u = new JsonObject();
                u.addProperty("memberId", String.valueOf(memberId(m)));
                u.addProperty("nickName", s(m.getAsJsonObject("profile"), "nickname"));
                u.addProperty("face", s(m.getAsJsonObject("profile"), "face"));
                u.addProperty("nickNameRemark", s(m, "remark"));
                out.add(u);
            }
        }
        return out;
    }

    // ---- addresses ----------------------------------------------------------------------------

    private JsonObject address(JsonObject b) {
        int memberId = i(b, "member_id", "memberId");
        int addrId = i(b, "addr_id", "addrId");
        for (JsonObject a : data.addresses) {
            if (i(a, "addr_id") == addrId && (memberId == 0 || i(a, "member_id") == memberId)) {
                return a;
            }
        }
        throw fail(3202, "收货地址不存在");
    }

    private List<JsonObject> addressesOf(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : data.addresses) {
            if (i(a, "member_id") == memberId) {
                if (i(a, "def_addr") == 1) {
                    out.add(0, a);
                } else {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private Object saveAddress(JsonObject b, boolean add) {
        int memberId = i(b, "member_id", "memberId");
        data.member(memberId);
        if (empty(s(b, "name")) || empty(s(b, "mobile")) || empty(s(b, "addr"))) {
            throw fail(3201, "请填写完整的收货信息");
        }
        JsonObject a = add ? new JsonObject() : address(b);
        if (add) {
            a.addProperty("addr_id", data.newId());
            a.addProperty("member_id", memberId);
            a.addProperty("def_addr", addressesOf(memberId).isEmpty() ? 1 : 0);
            a.addProperty("country", "中国");
            data.addresses.add(a);
        }
        String[] texts = {"name", "mobile", "addr", "province", "city", "region", "tel", "zip", "remark"};
        for (String k : texts) {
            if (s(b, k) != null) {
                a.addProperty(k, s(b, k));
            }
        }
        String[][] ids = {{"province_id", "provinceId"}, {"city_id", "cityId"}, {"region_id", "regionId"}};
        for (String[] k : ids) {
            if (ShopData.get(b, k) != null) {
                a.addProperty(k[0], i(b, k));
            }
        }
        if (i(b, "def_addr") == 1) {
            makeDefault(a);
        }
        return pub(a);
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject other : data.addresses) {
            if (i(other, "member_id") == i(a, "member_id")) {
                other.addProperty("def_addr", other == a ? 1 : 0);
            }
        }
    }

    private Object addressPage(JsonObject b) {
        JsonObject param = obj(b, "param");
        String keyword = s(param, "keyword");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : addressesOf(i(param, "member_id", "memberId"))) {
            if (empty(keyword) || (s(a, "name") + s(a, "mobile") + s(a, "addr")).contains(keyword)) {
                out.add(pub(a));
            }
        }
        return page(out, b);
    }

    private Object defaultAddress(int memberId) {
        List<JsonObject> list = addressesOf(memberId);
        return list.isEmpty() ? null : pub(list.get(0));
    }

    private Object deleteAddress(JsonObject b) {
        JsonObject a = address(b);
        data.addresses.remove(a);
        List<JsonObject> rest = addressesOf(i(a, "member_id"));
        if (i(a, "def_addr") == 1 && !rest.isEmpty()) {
            makeDefault(rest.get(0));
        }
        return null;
    }

    private Object setDefaultAddress(JsonObject b) {
        makeDefault(address(b));
        return null;
    }

    // ---- favourites (shop goods), collections, shares -----------------------------------------

    private Object favourites(JsonObject b) {
        JsonObject m = data.member(i(b, "memberId"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        long views = 0;
        for (JsonElement e : arr(m, "favourites")) {
            JsonObject g = data.goodsById(e.getAsInt());
            if (g == null) {
                continue;
            }
            JsonObject o = data.shareEntity(g);
            o.addProperty("goodsId", i(g, "goodsId"));
            o.addProperty("viewCount", i(g, "viewCount"));
            o.addProperty("buyCount", i(g, "totalSales"));
            o.addProperty("type", 1);
            o.addProperty("shareUrl", "");
            views += i(g, "viewCount");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("todayViews", i(m, "todayViews"));
        out.addProperty("pageViews", views);
        out.add("page", page(list, b));
        return out;
    }

    private Object goodsPage(JsonObject b, String key) {
        JsonObject m = data.member(i(b, "memberId"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonArray ids = arr(m, key);
        for (int k = ids.size() - 1; k >= 0; k--) {
            JsonObject g = data.goodsById(ids.get(k).getAsInt());
            if (g != null) {
                JsonObject o = data.shareEntity(g);
                o.addProperty("myFavorite", hasInt(arr(m, "collects"), i(g, "goodsId")));
                list.add(o);
            }
        }
        return page(list, b);
    }

    private Object toggle(JsonObject b, String key) {
        JsonObject m = data.member(i(b, "currentMemberId", "memberId"));
        int goodsId = i(b, "goodsId");
        data.goodsOrFail(goodsId);
        boolean add = b.has("add") ? b(b, "add") : !hasInt(arr(m, key), goodsId);
        m.add(key, ints(arr(m, key), goodsId, add));
        return null;
    }

    private Object deleteShare(JsonObject b) {
        JsonObject m = data.member(i(b, "currentMemberId", "memberId"));
        if (!hasInt(arr(m, "shares"), i(b, "goodsId"))) {
            throw fail(3102, "分享记录不存在");
        }
        m.add("shares", ints(arr(m, "shares"), i(b, "goodsId"), false));
        return null;
    }

    // ---- wallet -------------------------------------------------------------------------------

    private Object account(JsonObject m) {
        int id = memberId(m);
        JsonObject o = new JsonObject();
        o.addProperty("accountId", id);
        o.addProperty("memberId", id);
        o.addProperty("availableBalance", money(d(m, "balance")));
        o.addProperty("frozenBalance", money(d(m, "preBalance")));
        o.addProperty("todayIncome", todayIncome(id));
        o.addProperty("isWithdrawEnable", 1);
        o.addProperty("expectedTime", s(data.settings, "withdrawExpectedTime"));
        o.addProperty("notice", s(data.settings, "withdrawNotice"));
        o.addProperty("myTeamTips", "我的团队");
        o.addProperty("inviteTeamMembersTips", "邀请好友加入");
        o.addProperty("inviteTreasurerTips", "邀请店主");
        o.addProperty("createTime", 0);
        o.addProperty("updateTime", System.currentTimeMillis());
        o.add("withdrawAccountList", arr(m, "withdrawAccounts"));
        return o;
    }

    private Object addWithdrawAccount(JsonObject b) {
        JsonObject m = data.member(i(b, "memberId"));
        if (empty(s(b, "payAccount")) || empty(s(b, "payName"))) {
            throw fail(3301, "请填写提现账号和姓名");
        }
        JsonObject a = new JsonObject();
        a.addProperty("withdrawAccountId", data.newId());
        a.addProperty("memberId", memberId(m));
        a.addProperty("withdrawMethod", i(b, "withdrawMethod"));
        a.addProperty("payName", s(b, "payName"));
        a.addProperty("payAccount", s(b, "payAccount"));
        a.addProperty("createTime", (int) (System.currentTimeMillis() / 1000));
        a.addProperty("updateTime", (int) (System.currentTimeMillis() / 1000));
        JsonArray list = new JsonArray();
        list.add(a);
        m.add("withdrawAccounts", list);
        return null;
    }

    private Object withdraw(JsonObject b) {
        JsonObject t = obj(b, "accountTransaction");
        JsonObject m = data.member(i(t, "memberId"));
        double amount = d(t, "amount");
        JsonObject account = null;
        for (JsonElement e : arr(m, "withdrawAccounts")) {
            if (i(e.getAsJsonObject(), "withdrawAccountId") == i(b, "withdrawAccountId")) {
                account = e.getAsJsonObject();
            }
        }
        if (account == null) {
            throw fail(3302, "请先添加提现账号");
        }
        if (amount <= 0) {
            throw fail(3303, "提现金额错误");
        }
        if (amount > d(m, "balance") + 1e-9) {
            throw fail(3001, "余额不足");
        }
        m.addProperty("balance", money(d(m, "balance") - amount));
        data.addTransaction(memberId(m), amount, 1, "提现", 1, null);
        JsonObject last = data.transactions.get(data.transactions.size() - 1);
        last.addProperty("payName", s(account, "payName"));
        last.addProperty("payAccount", s(account, "payAccount"));
        return null;
    }

    private List<JsonObject> transactions(JsonObject b, int accountType, int operateType) {
        int memberId = i(obj(b, "param"), "memberId");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = data.transactions.size() - 1; k >= 0; k--) {
            JsonObject t = data.transactions.get(k);
            if (i(t, "memberId") == memberId && (accountType < 0 || i(t, "accountType") == accountType)
                    && (operateType < 0 || i(t, "operateType") == operateType)) {
                out.add(pub(t));
            }
        }
        return out;
    }

    /** The balance account's records; there a payment from the balance (type 2 elsewhere) is type 10, outgoing. */
    private List<JsonObject> balanceRecords(JsonObject b) {
        List<JsonObject> list = transactions(b, 1, -1);
        for (JsonObject t : list) {
            if (i(t, "operateType") == 2) {
                t.addProperty("operateType", 10);
            }
        }
        return list;
    }

    /** The member's income booked today: the records of the income (pending) account, less what was taken back. */
    private double todayIncome(int memberId) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long since = midnight.getTimeInMillis() / 1000;
        double income = 0;
        for (JsonObject t : data.transactions) {
            if (i(t, "memberId") == memberId && i(t, "accountType") == 2 && t.get("createTime").getAsLong() >= since) {
                income += d(t, "amount") - d(t, "refundAmount");
            }
        }
        return money(income);
    }

    private Object withdrawRecords(JsonObject b) {
        List<JsonObject> list = transactions(b, -1, 1);
        for (JsonObject t : list) {
            t.addProperty("stateName", i(t, "state") == 0 ? "处理中" : "已到账");
            t.addProperty("withdrawExpectedTime", s(data.settings, "withdrawExpectedTime"));
        }
        JsonObject p = page(list, b);
        JsonObject param = new JsonObject();
        param.addProperty("memberId", i(obj(b, "param"), "memberId"));
        param.addProperty("withdrawNotice", s(data.settings, "withdrawNotice"));
        param.addProperty("withdrawExpectedTime", s(data.settings, "withdrawExpectedTime"));
        param.addProperty("isWithdrawEnable", 1);
        p.add("param", param);
        return p;
    }

    private Object schedule(JsonObject b) {
        for (JsonObject t : data.transactions) {
            if (i(t, "transId") == i(b, "transId") && i(t, "operateType") == 1) {
                // Three steps (applied, checked, paid); a step not reached yet has no time.
                boolean paid = i(t, "state") == 1;
                JsonArray steps = new JsonArray();
                steps.add(step("提交申请", "申请时间", t.get("createTime").getAsLong()));
                steps.add(step("审核通过", "审核时间", paid ? t.get("updateTime").getAsLong() : 0));
                steps.add(step("已打款", "到账时间", paid ? t.get("updateTime").getAsLong() : 0));
                JsonObject o = new JsonObject();
                o.add("operateSchedule", steps);
                o.addProperty("withdrawAmount", d(t, "amount"));
                return o;
            }
        }
        throw fail(3304, "提现记录不存在");
    }

    private static JsonObject step(String name, String timeName, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("stateName", name);
        if (time > 0) {
            JsonObject t = new JsonObject();
            t.addProperty("timeLine", time);
            t.addProperty("timeName", timeName);
            o.add("time", t);
        }
        return o;
    }

    // ---- relations ----------------------------------------------------------------------------

    private Object invitCount(int memberId) {
        data.member(memberId);
        JsonObject o = new JsonObject();
        o.addProperty("mostDirectlyCount", data.subordinates(memberId).size());
        return o;
    }

    private Object setRemark(JsonObject b) {
        JsonObject m = data.member(i(b, "memberId"));
        m.addProperty("remark", s(b, "nicknameRemark") == null ? "" : s(b, "nicknameRemark"));
        return invitCount(i(m.getAsJsonObject("profile"), "pmemberId") == 0 ? memberId(m) : i(m.getAsJsonObject("profile"), "pmemberId"));
    }

    private Object breakLink(JsonObject b) {
        JsonObject m = data.member(i(b, "member_id", "memberId"));
        JsonObject p = m.getAsJsonObject("profile");
        int parent = i(p, "pmemberId");
        if (parent == 0) {
            throw fail(3401, "没有上级关系");
        }
        p.addProperty("pmemberId", 0);
        return invitCount(parent);
    }

    private Object searchSubordinates(JsonObject b) {
        JsonObject x = obj(b, "extraParam");
        String name = s(x, "name");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : data.subordinates(i(x, "pmemberId", "memberId"))) {
            JsonObject p = m.getAsJsonObject("profile");
            if (!empty(name) && !(s(p, "nickname") + s(m, "remark") + s(m, "mobile")).contains(name)) {
                continue;
            }
            double[] stats = data.orderStats(memberId(m));
            JsonObject o = new JsonObject();
            o.addProperty("memberId", memberId(m));
            o.addProperty("nickName", s(p, "nickname"));
            o.addProperty("nicknameRemark", s(m, "remark"));
            o.addProperty("avatar", s(p, "face"));
            o.addProperty("orderAmount", stats[0]);
            o.addProperty("ordersNum", (int) stats[1]);
            o.addProperty("subordinateCount", data.subordinates(memberId(m)).size());
            o.addProperty("isAgent", i(p, "isAgent"));
            o.addProperty("agentTitle", s(obj(p, "memberAgent"), "agentTitle"));
            o.addProperty("pmember", i(p, "pmemberId"));
            o.addProperty("regtime", String.valueOf(i(obj(p, "memberAgent"), "regtime")));
            list.add(o);
        }
        // orderBy names the field (orderAmount, ordersNum, subordinateCount), orderByMethod asc or desc.
        if (!empty(s(x, "orderBy"))) {
            java.util.Collections.sort(list, new FieldOrder(s(x, "orderBy"), !"asc".equals(s(x, "orderByMethod"))));
        }
        return page(list, b);
    }

    /** Orders result rows by one numeric field. */
    private static class FieldOrder implements java.util.Comparator<JsonObject> {
        private final String field;
        private final boolean descending;

        FieldOrder(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }

        @Override
        public int compare(JsonObject a, JsonObject c) {
            int r = Double.compare(d(a, field), d(c, field));
            return descending ? -r : r;
        }
    }

    private Object addressBook(JsonObject b) {
        JsonObject me = data.member(i(b, "memberId"));
        JsonArray matches = new JsonArray();
        // One entry per number sent, in order; a number of no member comes back with its mobile only.
        for (JsonElement e : arr(b, "friendsMobile")) {
            JsonObject m = data.memberByMobile(e.getAsString());
            if (m == null || m == me) {
                JsonObject o = new JsonObject();
                o.addProperty("mobile", e.getAsString());
                o.addProperty("canChat", false);
                matches.add(o);
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("memberId", String.valueOf(memberId(m)));
                o.addProperty("face", s(m.getAsJsonObject("profile"), "face"));
                o.addProperty("nickname", s(m.getAsJsonObject("profile"), "nickname"));
                o.addProperty("nicknameRemark", s(m, "remark"));
                o.addProperty("mobile", s(m, "mobile"));
                o.addProperty("canChat", true);
                matches.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("invitationCode", s(me.getAsJsonObject("profile"), "invitationCode"));
        o.addProperty("invitationMsg", "邀请码：" + s(me.getAsJsonObject("profile"), "invitationCode"));
        o.addProperty("nickname", s(me.getAsJsonObject("profile"), "nickname"));
        o.add("memberMatchVo", matches);
        return o;
    }

    // ---- pay password -------------------------------------------------------------------------

    private Object checkPayPassword(JsonObject b) {
        if (empty(s(data.member(i(b, "memberId")), "payPassword"))) {
            throw fail(2000, "未设置支付密码");
        }
        return null;
    }

    private Object savePayPassword(JsonObject b) {
        JsonObject m = data.member(i(b, "memberId"));
        if (!String.valueOf(s(m, "password")).equals(s(b, "loginPwd"))) {
            throw fail(1003, "登录密码错误");
        }
        if (empty(s(b, "payPwd"))) {
            throw fail(2002, "支付密码不能为空");
        }
        m.addProperty("payPassword", s(b, "payPwd"));
        return null;
    }

    private Object updatePayPassword(JsonObject b, boolean bySms) {
        JsonObject m = data.member(i(b, "memberId"));
        if (bySms) {
            data.useCode(s(m, "mobile"), s(b, "authCode"));
        } else if (empty(s(m, "payPassword"))) {
            throw fail(2000, "未设置支付密码");
        } else if (!s(m, "payPassword").equals(s(b, "oldPwd"))) {
            throw fail(2001, "原支付密码错误");
        }
        if (empty(s(b, "newPwd"))) {
            throw fail(2002, "支付密码不能为空");
        }
        m.addProperty("payPassword", s(b, "newPwd"));
        return null;
    }

    // ---- coupons, lessons, menus --------------------------------------------------------------

    private Object couponList(JsonObject b) {
        JsonObject param = obj(b, "param");
        JsonObject extra = obj(b, "extraParam");
        int usedType = i(param, "usedType");
        int goodsId = i(param, "goodsId");
        double total = d(extra, "totalAmount");
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : data.coupons) {
            if (i(c, "memberId") != i(param, "memberId")) {
                continue;
            }
            if (i(c, "usedStatus") == 0 && c.get("endTime").getAsLong() * 1000 < now) {
                c.addProperty("usedStatus", 2);
            }
            boolean usable = i(c, "usedStatus") == 0 && (i(c, "goodsId") == 0 || goodsId <= 0 || i(c, "goodsId") == goodsId)
                    && (total <= 0 || d(c, "threshold") <= total);
            // The coupon tabs ask for 20 (unused), 30 (used) or 10 (expired); checkout asks for 40 (usable now).
            int status = i(c, "usedStatus");
            boolean listed = usedType == 20 ? status == 0 : usedType == 30 ? status == 1 : usedType == 10 ? status == 2 : usable;
            if (usedType == 0 || listed) {
                JsonObject o = pub(c);
                // The list draws 20 as unused, 10 as used and any other type as expired.
                o.addProperty("usedType", status == 0 ? 20 : status == 1 ? 10 : 30);
                out.add(o);
            }
        }
        return page(out, b);
    }

    private Object lessonView(JsonObject b) {
        for (JsonObject l : data.lessons) {
            if (i(l, "lessonId") == i(b, "lessonId")) {
                l.addProperty("pv", i(l, "pv") + 1);
                return null;
            }
        }
        throw fail(3501, "课程不存在");
    }

    private Object causeMenu(int parentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : data.causeMenus) {
            if (i(c, "parentId") == parentId) {
                out.add(c);
            }
        }
        return toArray(out);
    }
}
