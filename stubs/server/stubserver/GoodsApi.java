// Stand-in for the shop backend, for tests and local runs: home lists, goods, search, stores and notes,
// comments, init settings, regions, feedback and behaviour events.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.ShopData.arr;
import static stubserver.ShopData.d;
import static stubserver.ShopData.empty;
import static stubserver.ShopData.fail;
import static stubserver.ShopData.hasInt;
import static stubserver.ShopData.i;
import static stubserver.ShopData.ints;
import static stubserver.ShopData.obj;
import static stubserver.ShopData.page;
import static stubserver.ShopData.pub;
import static stubserver.ShopData.s;
import static stubserver.ShopData.toArray;

class GoodsApi {

    private final ShopData data;

    GoodsApi(ShopData data) {
        this.data = data;
    }

    Object handle(String path, JsonObject b, String token) {
        JsonObject viewer = viewer(b, token);
        switch (path) {
            case "home/banner": return toArray(data.banners);
            case "home/category/goods": return homeSections(viewer);
            case "home/sgoods": return page(data.simpleGoods(onSale(null, 0), viewer), b);
            case "goods/menu/goodslist": return page(data.simpleGoods(onSale("saleType", i(b, "wnSaleType")), viewer), b);
            case "home/starfarmer": return starFarmers(b);
            case "home/specialtopic": return toArray(data.topics);
            case "goods/add": return addGoods(b);
            case "goods/detail": return detail(b);
            case "goods/sglist": return page(data.simpleGoods(storeGoods(i(b, "storeId"), true), viewer), b);
            case "goods/shelf": return setFlag(b, "marketEnable");
            case "goods/disable": return setFlag(b, "disabled");
            case "goods/getstore": return data.simpleStore(i(data.goodsOrFail(i(b, "goods_id", "goodsId")), "storeId"));
            case "goods/search": return page(data.simpleGoods(inCategory(i(b, "catId")), viewer), b);
            case "goods/product": return products(data.goodsOrFail(i(b, "store_id", "goodsId")));
            case "goods/gallery": return arr(data.goodsOrFail(i(b, "goods_id", "goodsId")), "listGallery");
            case "goods/profit": return profit(b);
            case "goods/share": return share(b);
            case "generate": return shortUrl(b);
            case "search/goods/query": return search(b, viewer);
            case "hotword/view": return toArray(data.hotWords);
            case "store/detail": return storeDetail(b, viewer);
            case "store/notes/all/list": return page(data.notesWhere(null, 0, i(b, "memberId")), b);
            case "store/notes/store/list": return page(data.notesWhere("storeId", i(obj(b, "param"), "storeId"), 0), b);
            case "store/notes/goods/list":
                return page(data.notesWhere("relatedGoodsId", i(obj(b, "param"), "relatedGoodsId"), 0), b);
            case "store/notes/share": return shareNote(b);
            case "store/notes/add": return addNote(b);
            case "store/notes/del": return deleteNote(b);
            case "comment/list": return comments(b);
            case "comment/add": return addComment(b);
            case "init/setting": return init(b);
            case "shutdown": return shutdown();
            case "init/payconfig": return data.settings.get("payConfig");
            case "regions/all": return toArray(data.regions);
            case "suggestion/save": return suggestion(b);
            case "behavior/action":
            case "behavior/invite": return event(path, b);
            default: return ShopData.NONE;
        }
    }

    // ---- lists --------------------------------------------------------------------------------

    /** Whose goods lists these are: the request's memberId (or its extraParam's), else the signed-in member's. */
    private JsonObject viewer(JsonObject b, String token) {
        int id = i(b, "memberId") != 0 ? i(b, "memberId") : i(obj(b, "extraParam"), "memberId");
        JsonObject m = data.memberById(id);
        return m != null ? m : data.memberByToken(token);
    }

    private List<JsonObject> onSale(String key, int value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : data.goods) {
            if (data.onSale(g) && (key == null || i(g, key) == value)) {
                out.add(g);
            }
        }
        return out;
    }

    private List<JsonObject> inCategory(int catId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : onSale(null, 0)) {
            int cat = i(g, "catId");
            if (catId == 0 || cat == catId || parentOf(cat) == catId) {
                out.add(g);
            }
        }
        return out;
    }

    private int parentOf(int catId) {
        for (JsonObject c : data.categories) {
            if (i(c, "catId") == catId) {
                return i(c, "parentId");
            }
        }
        return 0;
    }

    private List<JsonObject> storeGoods(int storeId, boolean all) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : data.goods) {
            if (i(g, "storeId") == storeId && (all || data.onSale(g))) {
                out.add(g);
            }
        }
        return out;
    }

    private Object homeSections(JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject section : data.homeSections) {
            JsonObject o = section.deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonObject g : data.simpleGoods(inCategory(i(section, "catId")), viewer)) {
                goods.add(g);
            }
            o.add("simpleGoodsList", goods);
            out.add(o);
        }
        return out;
    }

    private Object starFarmers(JsonObject b) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : data.stores) {
            out.add(data.simpleStore(i(s, "storeId")));
        }
        return page(out, b);
    }

    // ---- goods --------------------------------------------------------------------------------

    private Object addGoods(JsonObject b) {
        int storeId = i(b, "store_id");
        if (data.storeById(storeId) == null) {
            throw fail(3103, "店铺不存在");
        }
        if (empty(s(b, "name")) || d(b, "price") <= 0) {
            throw fail(3104, "请填写商品名称和价格");
        }
        int id = data.newId();
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", id);
        g.addProperty("catId", i(b, "cat_id"));
        g.addProperty("storeId", storeId);
        g.addProperty("goodsName", s(b, "name"));
        g.addProperty("title", s(b, "name"));
        g.addProperty("price", d(b, "price"));
        g.addProperty("internalPrice", d(b, "price"));
        g.addProperty("original", s(b, "original"));
        g.addProperty("goodsDescribe", s(b, "descr"));
        g.addProperty("marketEnable", 0);
        JsonArray gallery = new JsonArray();
        for (JsonElement e : arr(b, "galleries")) {
            gallery.add(s(e.getAsJsonObject(), "original"));
        }
        g.add("listGallery", gallery);
        JsonArray products = new JsonArray();
        for (JsonElement e : arr(b, "products")) {
            JsonObject p = new JsonObject();
            p.addProperty("productId", data.newId());
            p.addProperty("productName", s(e.getAsJsonObject(), "name"));
            p.addProperty("title", s(e.getAsJsonObject(), "name"));
            p.addProperty("price", d(e.getAsJsonObject(), "price"));
            p.addProperty("enableStore", i(e.getAsJsonObject(), "enable_store", "store"));
            products.add(p);
        }
        g.add("products", products);
        data.goods.add(g);
        JsonObject out = new JsonObject();
        out.addProperty("goodsId", id);
        return out;
    }

    private Object detail(JsonObject b) {
        JsonObject g = data.goodsOrFail(i(b, "goodsId"));
        int memberId = i(b, "memberId");
        JsonObject m = data.memberById(memberId);
        g.addProperty("viewCount", i(g, "viewCount") + 1);
        JsonObject o = new JsonObject();
        int id = i(g, "goodsId");
        o.addProperty("goodsId", id);
        o.addProperty("goodsName", s(g, "goodsName"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("category", categoryName(i(g, "catId")));
        o.addProperty("goodsDescribe", s(g, "goodsDescribe"));
        o.addProperty("goodsOrigin", s(g, "goodsOrigin"));
        o.addProperty("farmStory", s(g, "farmStory"));
        o.addProperty("tips", s(g, "tips"));
        o.addProperty("unsupportArea", s(g, "unsupportArea"));
        o.add("listGallery", arr(g, "listGallery"));
        o.addProperty("memberId", memberId);
        o.addProperty("like", m != null && hasInt(arr(m, "favourites"), id));
        o.addProperty("collect", m != null && hasInt(arr(m, "collects"), id));
        o.addProperty("preview", i(b, "previewTemp") == 1);
        o.addProperty("likeCount", data.likeCount(id));
        o.addProperty("totalSales", i(g, "totalSales"));
        o.addProperty("monthlySales", i(g, "monthlySales"));
        o.addProperty("marketEnable", g.has("marketEnable") ? i(g, "marketEnable") : 1);
        o.addProperty("disabled", i(g, "disabled"));
        o.addProperty("enableStore", ShopData.stock(g));
        o.addProperty("buyFlag", data.onSale(g) && ShopData.stock(g) > 0 ? 0 : 1);
        o.add("listSimpleProductResp", products(g));
        o.add("simpleStoreResp", data.simpleStore(i(g, "storeId")));
        o.add("goodsParams", obj(g, "params"));
        o.add("goodsTagList", arr(g, "tags"));
        JsonArray desc = new JsonArray();
        int k = 0;
        for (JsonElement e : arr(g, "descImages")) {
            JsonObject dsc = new JsonObject();
            dsc.addProperty("id", ++k);
            dsc.addProperty("goodsDescId", k);
            dsc.addProperty("goodsDescImg", e.getAsString());
            dsc.addProperty("goodsDesc", "");
            dsc.addProperty("imgWidth", 750);
            dsc.addProperty("imgHeight", 750);
            desc.add(dsc);
        }
        o.add("simpleGoodsDescRespList", desc);
        List<JsonObject> comments = commentsOf(id);
        o.addProperty("commentCount", comments.size());
        if (!comments.isEmpty()) {
            o.add("commentResp", comments.get(0));
        }
        List<JsonObject> notes = data.notesWhere("relatedGoodsId", id, memberId);
        if (!notes.isEmpty()) {
            o.add("storeNotes", notes.get(0));
        }
        return o;
    }

    private String categoryName(int catId) {
        for (JsonObject c : data.categories) {
            if (i(c, "catId") == catId) {
                return s(c, "catName");
            }
        }
        return "";
    }

    private JsonArray products(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(g, "products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("buyCount", i(p, "buyCount"));
            out.add(p);
        }
        return out;
    }

    private Object setFlag(JsonObject b, String key) {
        JsonObject g = data.goodsOrFail(i(b, "goodsId"));
        JsonObject store = data.storeById(i(g, "storeId"));
        if (store == null || i(store, "ownerId") != i(b, "memberId")) {
            throw fail(3105, "无权操作该商品");
        }
        int now = "marketEnable".equals(key) && !g.has(key) ? 1 : i(g, key);
        g.addProperty(key, now == 1 ? 0 : 1);
        return null;
    }

    private Object profit(JsonObject b) {
        JsonObject g = null;
        for (JsonObject each : data.goods) {
            if (ShopData.product(each, i(b, "productId")) != null) {
                g = each;
            }
        }
        if (g == null) {
            throw fail(3101, "商品不存在");
        }
        JsonObject m = data.memberById(i(b, "memberId"));
        boolean agent = m != null && i(m.getAsJsonObject("profile"), "isAgent") == 1;
        double titleProfit = agent ? ShopData.money(d(g, "profit") * 0.2) : 0.0;
        JsonObject p = new JsonObject();
        p.addProperty("profitInfo", String.format("%s \u00A5%.2f", agent ? "店主收益" : "分享收益", d(g, "profit") + titleProfit));
        p.addProperty("baseProfit", d(g, "profit"));
        p.addProperty("titleProfit", titleProfit);
        JsonArray out = new JsonArray();
        out.add(p);
        return out;
    }

    private Object share(JsonObject b) {
        JsonObject g = data.goodsOrFail(i(b, "goodsId"));
        g.addProperty("shareCount", i(g, "shareCount") + 1);
        JsonObject m = data.memberById(i(b, "memberId"));
        if (m != null) {
            m.add("shares", ints(arr(m, "shares"), i(g, "goodsId"), true));
        }
        return new ShopData.Reply(0, "Y", null);
    }

    private Object shortUrl(JsonObject b) {
        if (empty(s(b, "url"))) {
            throw fail(3106, "链接不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("short_url", s(b, "url"));
        return o;
    }

    private Object search(JsonObject b, JsonObject viewer) {
        String keyword = s(b, "keyword") == null ? "" : s(b, "keyword").trim();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : onSale(null, 0)) {
            String text = s(g, "goodsName") + s(g, "title") + s(g, "goodsOrigin") + categoryName(i(g, "catId"));
            if (text.contains(keyword)) {
                JsonObject o = data.simpleGood(g, viewer);
                JsonObject owner = new JsonObject();
                owner.addProperty("memberId", 0);
                owner.addProperty("userName", "");
                owner.addProperty("imgUrl", "");
                owner.addProperty("like", false);
                o.add("simpleMemberProfileResp", owner);
                found.add(o);
            }
        }
        JsonObject p = page(found, b);
        p.remove("code");
        p.remove("message");
        return new ShopData.TopLevel(p);
    }

    // ---- stores and notes ---------------------------------------------------------------------

    private Object storeDetail(JsonObject b, JsonObject viewer) {
        int storeId = i(obj(b, "param"), "storeId");
        JsonObject st = data.storeById(storeId);
        if (st == null) {
            throw fail(3103, "店铺不存在");
        }
        JsonObject o = st.deepCopy();
        o.remove("ownerId");
        JsonObject owner = new JsonObject();
        JsonObject m = data.memberById(i(st, "ownerId"));
        owner.addProperty("memberId", i(st, "ownerId"));
        owner.addProperty("userName", m == null ? "" : s(m.getAsJsonObject("profile"), "nickname"));
        owner.addProperty("imgUrl", m == null ? "" : s(m.getAsJsonObject("profile"), "face"));
        owner.addProperty("isLike", false);
        o.add("simpleMemberProfileResp", owner);
        JsonObject page = page(data.simpleGoods(storeGoods(storeId, false), viewer), b);
        page.remove("code");
        page.remove("message");
        o.add("page", page);
        return o;
    }

    private JsonObject note(JsonObject b) {
        for (JsonObject n : data.notes) {
            if (i(n, "storeNotesId") == i(b, "storeNotesId")) {
                return n;
            }
        }
        throw fail(3107, "笔记不存在");
    }

    private Object shareNote(JsonObject b) {
        JsonObject n = note(b);
        n.addProperty("storeNotesShareTotal", i(n, "storeNotesShareTotal") + 1);
        return null;
    }

    private Object addNote(JsonObject b) {
        int memberId = i(b, "memberId");
        data.member(memberId);
        JsonArray images = arr(b, "imageList");
        if (empty(s(b, "content")) && images.size() == 0) {
            throw fail(3108, "请填写笔记内容");
        }
        int storeId = 0;
        JsonObject g = data.goodsById(i(b, "relatedGoodsId"));
        if (g != null) {
            storeId = i(g, "storeId");
        } else {
            for (JsonObject st : data.stores) {
                if (i(st, "ownerId") == memberId) {
                    storeId = i(st, "storeId");
                }
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("storeNotesId", data.newId());
        n.addProperty("storeId", storeId);
        n.addProperty("memberId", memberId);
        n.addProperty("notesType", i(b, "notesType"));
        n.addProperty("relatedGoodsId", i(b, "relatedGoodsId"));
        n.addProperty("content", s(b, "content") == null ? "" : s(b, "content"));
        n.add("imageList", images);
        n.addProperty("createTime", System.currentTimeMillis() / 1000);
        n.addProperty("updateTime", System.currentTimeMillis() / 1000);
        data.notes.add(n);
        return null;
    }

    private Object deleteNote(JsonObject b) {
        JsonObject n = note(b);
        if (i(n, "memberId") != i(b, "memberId")) {
            throw fail(3109, "只能删除自己的笔记");
        }
        data.notes.remove(n);
        return null;
    }

    // ---- comments -----------------------------------------------------------------------------

    private List<JsonObject> commentsOf(int goodsId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = data.comments.size() - 1; k >= 0; k--) {
            JsonObject c = data.comments.get(k);
            if (i(c, "goodsId") == goodsId) {
                JsonObject o = pub(c);
                JsonObject m = data.memberById(i(c, "memberId"));
                JsonObject user = new JsonObject();
                user.addProperty("memberId", i(c, "memberId"));
                user.addProperty("userName", m == null ? "" : s(m.getAsJsonObject("profile"), "nickname"));
                user.addProperty("imgUrl", m == null ? "" : s(m.getAsJsonObject("profile"), "face"));
                o.add("simpleMemberProfileResp", user);
                out.add(o);
            }
        }
        return out;
    }

    private Object comments(JsonObject b) {
        List<JsonObject> list = commentsOf(i(b, "goodsId"));
        if (i(b, "commentType") == 2) {
            List<JsonObject> withImages = new ArrayList<JsonObject>();
            for (JsonObject c : list) {
                if (arr(c, "imgList").size() > 0) {
                    withImages.add(c);
                }
            }
            list = withImages;
        }
        return page(list, b);
    }

    private Object addComment(JsonObject b) {
        int goodsId = i(b, "goodsId", "goods_id");
        int memberId = i(b, "memberId", "member_id");
        data.goodsOrFail(goodsId);
        data.member(memberId);
        if (empty(s(b, "content"))) {
            throw fail(3110, "请填写评价内容");
        }
        int orderId = i(b, "orderId", "order_id");
        if (orderId != 0) {
            JsonObject order = null;
            for (JsonObject o : data.orders) {
                if (i(o, "orderId") == orderId && i(o, "_memberId") == memberId) {
                    order = o;
                }
            }
            if (order == null || i(order, "orderStatus") != 6) {
                throw fail(3111, "该订单不能评价");
            }
            boolean all = true;
            for (JsonElement e : arr(order, "simpleOrderItemRespList")) {
                JsonObject item = e.getAsJsonObject();
                if (i(item, "goodsId") == goodsId) {
                    item.addProperty("commented", 1);
                }
                all &= i(item, "commented") == 1;
            }
            if (all) {
                order.addProperty("orderStatus", 7);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", data.newId());
        c.addProperty("goodsId", goodsId);
        c.addProperty("memberId", memberId);
        c.addProperty("content", s(b, "content"));
        c.addProperty("replystatus", 0);
        c.addProperty("dateline", System.currentTimeMillis() / 1000);
        JsonArray images = arr(b, "imgList").size() > 0 ? arr(b, "imgList") : arr(b, "images");
        c.add("imgList", images);
        data.comments.add(c);
        return null;
    }

    // ---- system -------------------------------------------------------------------------------

    private Object init(JsonObject b) {
        String command = s(b, "command") == null ? "all" : s(b, "command");
        boolean all = "all".equals(command);
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.add("advList", new JsonArray());
        o.add("logiList", new JsonArray());
        if (all || "category".equals(command)) {
            o.add("catList", toArray(data.categories));
        }
        if (all || "oss".equals(command)) {
            o.add("oss", data.settings.get("oss"));
        }
        if (all || "version".equals(command)) {
            o.add("appVersion", data.settings.get("appVersion"));
        }
        if (all || "appMenu".equals(command)) {
            o.add("appMenuList", toArray(data.appMenus));
            o.add("splashes", toArray(data.splashes));
        }
        if (all || "causeMenu".equals(command)) {
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject c : data.causeMenus) {
                if (i(c, "parentId") == 0) {
                    top.add(c);
                }
            }
            o.add("causeMenus", toArray(top));
        }
        return o;
    }

    private Object suggestion(JsonObject b) {
        if (empty(s(b, "suggestion"))) {
            throw fail(3601, "请填写反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("memberId", i(b, "memberId"));
        f.addProperty("nickname", s(b, "nickname"));
        f.addProperty("suggestion", s(b, "suggestion"));
        f.addProperty("time", System.currentTimeMillis());
        data.feedback.add(f);
        System.out.println("[shop-stub] feedback from " + i(b, "memberId") + ": " + s(b, "suggestion"));
        return null;
    }

    private Object event(String path, JsonObject b) {
        JsonObject e = b.deepCopy();
        e.addProperty("_path", path);
        data.events.add(e);
        return null;
    }

    /** The splash screen's service check, as the settings hold it. */
    private JsonElement shutdown() {
        return data.settings.get("shutdown");
    }
}
