// Stand-in for the shop backend, for tests and local runs: the in-memory state (seeded from seed.json on
// the class path) and the JSON helpers and views that the endpoint groups share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class ShopData {

    /** Returned by an endpoint group for a path it does not serve. */
    static final Object NONE = new Object();

    /** A failed call: the envelope's code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply with its own code/message (9003 with user info, "Y" for shares). */
    static class Reply {
        final int code;
        final String message;
        final JsonElement data;

        Reply(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Fields that go next to code and message instead of under data (search/goods/query). */
    static class TopLevel {
        final JsonObject fields;

        TopLevel(JsonObject fields) {
            this.fields = fields;
        }
    }

    final JsonObject settings;
    final List<JsonObject> categories, homeSections, stores, goods, banners, topics, hotWords, appMenus,
            causeMenus, splashes, regions, couponTemplates, lessons, teachers, members, notes, comments;
    final List<JsonObject> addresses = new ArrayList<JsonObject>();
    final List<JsonObject> orders = new ArrayList<JsonObject>();
    final List<JsonObject> coupons = new ArrayList<JsonObject>();
    final List<JsonObject> transactions = new ArrayList<JsonObject>();
    final List<JsonObject> refunds = new ArrayList<JsonObject>();
    final List<JsonObject> refundLogs = new ArrayList<JsonObject>();
    final List<JsonObject> giftOrders = new ArrayList<JsonObject>();
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    final List<JsonObject> events = new ArrayList<JsonObject>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, String> prepayTokens = new HashMap<String, String>();
    final Random random = new Random();
    private int nextId = 1000;

    private ShopData(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        categories = list(seed, "categories");
        homeSections = list(seed, "homeSections");
        stores = list(seed, "stores");
        goods = list(seed, "goods");
        banners = list(seed, "banners");
        topics = list(seed, "topics");
        hotWords = list(seed, "hotWords");
        appMenus = list(seed, "appMenus");
        causeMenus = list(seed, "causeMenus");
        splashes = list(seed, "splashes");
        regions = list(seed, "regions");
        couponTemplates = list(seed, "coupons");
        lessons = list(seed, "lessons");
        teachers = list(seed, "teachers");
        members = list(seed, "members");
        notes = list(seed, "notes");
        comments = list(seed, "comments");
        long now = System.currentTimeMillis();
        for (JsonObject m : members) {
            m.addProperty("token", UUID.randomUUID().toString());
            giveRegisterCoupons(i(m.getAsJsonObject("profile"), "member_id"));
        }
        orders.addAll(list(seed, "orders"));
        for (JsonObject o : orders) {
            o.addProperty("orderCreateTime", now / 1000);
        }
        for (JsonObject n : notes) {
            n.addProperty("createTime", now / 1000);
            n.addProperty("updateTime", now / 1000);
        }
        for (JsonObject c : comments) {
            c.addProperty("dateline", now / 1000);
        }
    }

    static ShopData fromSeed() throws IOException {
        InputStream in = ShopData.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IOException("stubserver/seed.json is not on the class path");
        }
        try {
            return new ShopData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } finally {
            in.close();
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    int newId() {
        return ++nextId;
    }

    // ---- reading request fields --------------------------------------------------------------

    /** The first of the keys present and not null, or null. */
    static JsonElement get(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    static String s(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e == null ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int i(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        try {
            return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        try {
            return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    /** A nested object of the request, or an empty one. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A copy without the stand-in's own keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        return (JsonObject) pub((JsonElement) o);
    }

    private static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().startsWith("_")) {
                    out.add(f.getKey(), pub(f.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(pub(item));
            }
            return out;
        }
        return e.deepCopy();
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static JsonArray ints(JsonArray a, int value, boolean add) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            if (e.getAsInt() != value) {
                out.add(e);
            }
        }
        if (add) {
            out.add(value);
        }
        return out;
    }

    static boolean hasInt(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** The paging object: pageNo/pageSize from the request (or from inner), result = that page. */
    static JsonObject page(List<JsonObject> all, JsonObject req) {
        int pageNo = Math.max(1, i(req, "pageNo"));
        int pageSize = i(req, "pageSize") > 0 ? i(req, "pageSize") : 20;
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        JsonArray result = new JsonArray();
        for (int k = (pageNo - 1) * pageSize; k < Math.min(total, pageNo * pageSize); k++) {
            result.add(all.get(k));
        }
        JsonObject p = new JsonObject();
        p.addProperty("code", 0);
        p.addProperty("message", "success");
        p.addProperty("pageNo", pageNo);
        p.addProperty("currentPageNo", pageNo);
        p.addProperty("pageSize", pageSize);
        p.addProperty("totalCount", total);
        p.addProperty("totalPageCount", pages);
        p.add("result", result);
        return p;
    }

    // ---- members -----------------------------------------------------------------------------

    JsonObject memberById(int id) {
        for (JsonObject m : members) {
            if (i(m.getAsJsonObject("profile"), "member_id") == id) {
                return m;
            }
        }
        return null;
    }

    JsonObject member(int id) {
        JsonObject m = memberById(id);
        if (m == null) {
            throw fail(1004, "用户不存在");
        }
        return m;
    }

    JsonObject memberByMobile(String mobile) {
        for (JsonObject m : members) {
            if (mobile != null && mobile.trim().equals(s(m, "mobile"))) {
                return m;
            }
        }
        return null;
    }

    JsonObject memberByToken(String token) {
        for (JsonObject m : members) {
            if (token != null && token.equals(s(m, "token"))) {
                return m;
            }
        }
        return null;
    }

    static int memberId(JsonObject m) {
        return i(m.getAsJsonObject("profile"), "member_id");
    }

    /** UserProfile as the app reads it. */
    static JsonObject profile(JsonObject m) {
        JsonObject p = m.getAsJsonObject("profile").deepCopy();
        p.addProperty("accessToken", s(m, "token"));
        p.addProperty("advance", money(d(m, "balance")));
        p.addProperty("rc_token", "rc-stub-token-" + memberId(m));
        JsonObject agent = obj(p, "memberAgent");
        agent.addProperty("memberId", memberId(m));
        agent.addProperty("mobile", s(m, "mobile"));
        p.add("memberAgent", agent);
        return p;
    }

    List<JsonObject> subordinates(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : members) {
            if (i(m.getAsJsonObject("profile"), "pmemberId") == memberId && memberId(m) != memberId) {
                out.add(m);
            }
        }
        return out;
    }

    /** Checks and uses up the code last sent to this phone. */
    void useCode(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile.trim());
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw fail(1002, "验证码错误");
        }
        smsCodes.remove(mobile.trim());
    }

    void giveRegisterCoupons(int memberId) {
        long now = System.currentTimeMillis();
        for (JsonElement id : settings.getAsJsonArray("registerCoupons")) {
            for (JsonObject t : couponTemplates) {
                if (i(t, "couponId") == id.getAsInt()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("couponId", newId());
                    c.addProperty("goodsId", i(t, "goodsId"));
                    c.addProperty("memberId", memberId);
                    c.addProperty("discount", d(t, "discount"));
                    c.addProperty("threshold", d(t, "threshold"));
                    c.addProperty("startTime", now / 1000);
                    c.addProperty("endTime", (now + 86400000L * i(t, "validDays")) / 1000);
                    c.addProperty("usedStatus", 0);
                    c.addProperty("usedType", i(t, "usedType"));
                    c.addProperty("receiveTime", (int) (now / 1000));
                    c.addProperty("useConditionDesc", s(t, "useConditionDesc"));
                    coupons.add(c);
                }
            }
        }
    }

    void addTransaction(int memberId, double amount, int operateType, String name, int accountType, JsonObject order) {
        JsonObject t = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        t.addProperty("transId", newId());
        t.addProperty("memberId", memberId);
        t.addProperty("amount", money(amount));
        t.addProperty("operateType", operateType);
        t.addProperty("operateTypeName", name);
        t.addProperty("accountType", accountType);
        t.addProperty("state", operateType == 1 ? 0 : 1);
        t.addProperty("tallyAfterBalance", money(d(member(memberId), accountType == 2 ? "preBalance" : "balance")));
        t.addProperty("createTime", now);
        t.addProperty("updateTime", now);
        t.addProperty("transactionNo", "T" + now + t.get("transId").getAsInt());
        if (order != null) {
            t.addProperty("orderId", i(order, "orderId"));
            t.addProperty("orderNo", s(order, "orderNum"));
            t.addProperty("goodsName", firstGoodsName(order));
        }
        transactions.add(t);
    }

    /** Paid amount and count of a member's paid orders. */
    double[] orderStats(int memberId) {
        double amount = 0;
        int count = 0;
        for (JsonObject o : orders) {
            if (i(o, "_memberId") == memberId && paid(o)) {
                amount += d(o, "paymoney");
                count++;
            }
        }
        return new double[] {money(amount), count};
    }

    static boolean paid(JsonObject order) {
        int status = i(order, "orderStatus");
        return status >= 2 && status != 8;
    }

    static String firstGoodsName(JsonObject order) {
        JsonArray items = arr(order, "simpleOrderItemRespList");
        return items.size() == 0 ? "" : s(items.get(0).getAsJsonObject(), "goodsName");
    }

    // ---- goods and stores --------------------------------------------------------------------

    JsonObject goodsById(int id) {
        for (JsonObject g : goods) {
            if (i(g, "goodsId") == id) {
                return g;
            }
        }
        return null;
    }

    JsonObject goodsOrFail(int id) {
        JsonObject g = goodsById(id);
        if (g == null) {
            throw fail(3101, "商品不存在");
        }
        return g;
    }

    JsonObject storeById(int id) {
        for (JsonObject s : stores) {
            if (i(s, "storeId") == id) {
                return s;
            }
        }
        return null;
    }

    static JsonObject product(JsonObject g, int productId) {
        for (JsonElement e : arr(g, "products")) {
            if (i(e.getAsJsonObject(), "productId") == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement e : arr(g, "products")) {
            n += i(e.getAsJsonObject(), "enableStore");
        }
        return n;
    }

    boolean onSale(JsonObject g) {
        return i(g, "disabled") == 0 && (!g.has("marketEnable") || i(g, "marketEnable") == 1);
    }

    /** SimpleStoreResp. */
    JsonObject simpleStore(int storeId) {
        JsonObject s = storeById(storeId);
        JsonObject o = new JsonObject();
        if (s == null) {
            return o;
        }
        o.addProperty("storeId", storeId);
        o.addProperty("storeName", s(s, "storeName"));
        o.addProperty("imgUrl", s(s, "storeAvatar"));
        o.addProperty("coverImage", s(s, "storeImg"));
        o.addProperty("storeAuth", i(s, "storeAuth"));
        o.addProperty("fan", false);
        o.addProperty("fanCount", fanCount(storeId));
        o.add("storeTagList", arr(s, "storeTagList"));
        return o;
    }

    int fanCount(int storeId) {
        int n = 0;
        for (JsonObject m : members) {
            for (JsonElement e : arr(m, "favourites")) {
                JsonObject g = goodsById(e.getAsInt());
                if (g != null && i(g, "storeId") == storeId) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    int likeCount(int goodsId) {
        int n = 0;
        for (JsonObject m : members) {
            if (hasInt(arr(m, "collects"), goodsId)) {
                n++;
            }
        }
        return n;
    }

    /** SimpleGoodResp; like: among the viewer's favourites (viewer may be null), as goods detail reads it. */
    JsonObject simpleGood(JsonObject g, JsonObject viewer) {
        int id = i(g, "goodsId");
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", id);
        o.addProperty("goodName", s(g, "goodsName"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("price", d(g, "price"));
        o.addProperty("internalPrice", d(g, "internalPrice"));
        o.addProperty("totalProfit", d(g, "profit"));
        o.addProperty("imgUrl", s(g, "original"));
        o.add("listGallery", arr(g, "listGallery"));
        o.addProperty("goodsDescription", s(g, "goodsDescribe"));
        o.addProperty("goodsOrigin", s(g, "goodsOrigin"));
        o.addProperty("totalSales", i(g, "totalSales"));
        o.addProperty("monthlySales", i(g, "monthlySales"));
        o.addProperty("disabled", i(g, "disabled"));
        o.addProperty("marketEnable", g.has("marketEnable") ? i(g, "marketEnable") : 1);
        o.addProperty("enableStore", stock(g));
        o.addProperty("shareCount", i(g, "shareCount"));
        o.addProperty("likeCount", likeCount(id));
        o.addProperty("like", viewer != null && hasInt(arr(viewer, "favourites"), id));
        JsonArray products = arr(g, "products");
        o.addProperty("productName", products.size() > 0 ? s(products.get(0).getAsJsonObject(), "productName") : "");
        o.add("promotionIcons", new JsonArray());
        o.add("simpleStoreResp", simpleStore(i(g, "storeId")));
        return o;
    }

    List<JsonObject> simpleGoods(List<JsonObject> list, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : list) {
            out.add(simpleGood(g, viewer));
        }
        return out;
    }

    /** GetShareGoodsResp.ShareEntity. */
    JsonObject shareEntity(JsonObject g) {
        JsonObject st = storeById(i(g, "storeId"));
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", i(g, "goodsId"));
        o.addProperty("name", s(g, "goodsName"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("productName", s(g, "goodsName"));
        o.addProperty("cat_id", i(g, "catId"));
        o.addProperty("price", d(g, "price"));
        o.addProperty("internalPrice", d(g, "internalPrice"));
        o.addProperty("totalProfit", d(g, "profit"));
        o.addProperty("original", s(g, "original"));
        o.add("listGallery", arr(g, "listGallery"));
        o.addProperty("descr", s(g, "goodsDescribe"));
        o.addProperty("intro", s(g, "goodsDescribe"));
        o.addProperty("goodsOrigin", s(g, "goodsOrigin"));
        o.addProperty("market_enable", g.has("marketEnable") ? i(g, "marketEnable") : 1);
        o.addProperty("disabled", i(g, "disabled"));
        o.addProperty("enable_store", stock(g));
        o.addProperty("store_id", i(g, "storeId"));
        o.addProperty("store_name", st == null ? "" : s(st, "storeName"));
        o.addProperty("storeLogo", st == null ? "" : s(st, "storeAvatar"));
        o.addProperty("storeAuth", st == null ? 0 : i(st, "storeAuth"));
        o.addProperty("totalSales", i(g, "totalSales"));
        o.addProperty("shareCount", i(g, "shareCount"));
        o.addProperty("countFans", likeCount(i(g, "goodsId")));
        o.add("promotionIcons", new JsonArray());
        return o;
    }

    /** ResultEntityResp (a store note). */
    JsonObject noteView(JsonObject n, int viewerId) {
        JsonObject o = pub(n);
        JsonObject st = storeById(i(n, "storeId"));
        JsonObject g = goodsById(i(n, "relatedGoodsId"));
        JsonArray images = arr(n, "imageList");
        o.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("storeName", st == null ? "" : s(st, "storeName"));
        o.addProperty("storeLogo", st == null ? "" : s(st, "storeAvatar"));
        o.addProperty("goodsName", g == null ? "" : s(g, "goodsName"));
        o.addProperty("goodsTitle", g == null ? "" : s(g, "title"));
        o.addProperty("original", g == null ? "" : s(g, "original"));
        o.addProperty("storeNotesShareTotal", i(n, "storeNotesShareTotal"));
        o.addProperty("clickLikeCount", arr(n, "_likes").size());
        o.addProperty("clickLike", hasInt(arr(n, "_likes"), viewerId));
        o.addProperty("status", 1);
        o.addProperty("delFlag", 0);
        return o;
    }

    List<JsonObject> notesWhere(String key, int value, int viewerId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = notes.size() - 1; k >= 0; k--) {
            JsonObject n = notes.get(k);
            if (key == null || i(n, key) == value) {
                out.add(noteView(n, viewerId));
            }
        }
        return out;
    }

    static String newCode(Random random) {
        return String.valueOf(100000 + random.nextInt(900000));
    }
}
