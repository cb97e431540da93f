// Stand-in server, nearby area (not the real server): shops near a community, their categories, banners,
// comments and likes, the owner's footprints (shops visited) and share info.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

/**
 * Tables: shops (one row a shop: the fields of the app's shop beans, plus communityID, categoryID and
 * photo paths), shopCategories, shopBanners (kind "banner" or "nearby"), shopFilters (kind "distance",
 * "order" or "default"; category filter items come from shopCategories), shopComments (likedBy: owner ids),
 * shopFootprints (one row per owner and shop, newest visit last).
 * filterValue [{filterID, items}]: distance items are metres ("0" any), category items categoryIDs ("0"
 * any), "pay" items alipay/weixin/unionpay (all must hold), "discount" item 1 (has discounts). orderValue
 * [{orderID, items:[distance|score|comment]}]; default order: nearest first when a position is sent.
 */
class NearbyApi {
    static void install(final StandInServer s) {
        s.route("/service/bo/shop/getShopHome", r -> {
            String cid = r.str("communityID");
            Double lat = coordinate(r.opt("latitude", "")), lng = coordinate(r.opt("longitude", ""));
            String keyword = r.opt("searchKeyword", "");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject shop : s.where("shops", "communityID", cid)) {
                double d = lat == null || lng == null ? 0 : distance(lat, lng, shop);
                if (!keyword.isEmpty() && !(shop.getString("shopName") + shop.getString("shopCategoryName")).contains(keyword)) continue;
                if (!passes(shop, d, lat != null && lng != null, r.opt("filterValue", "[]"))) continue;
                JSONObject row = StandInServer.pick(shop, "shopID", "shopName", "shopScore", "shopCategoryName",
                        "payByAlipay", "payByWeixin", "payByUnionpay", "shopLabelsList", "shopDiscountList");
                row.put("shopDistance", String.valueOf(Math.round(d)));
                row.put("shopCommentNum", s.where("shopComments", "shopID", shop.getString("shopID")).size());
                row.put("shopLogo", logo(r, shop));
                found.add(row);
            }
            found.sort(order(r.opt("orderValue", "[]"), lat != null && lng != null));
            JSONObject d = new JSONObject(true);
            d.put("shopList", StandInServer.page(found, r.num("pageNum", 1), r.num("pageSize", 10)));
            d.put("bannerList", banners(s, r, cid, "banner"));
            d.put("nearbyBannerList", banners(s, r, cid, "nearby"));
            JSONArray cats = new JSONArray(), catItems = new JSONArray();
            catItems.add(item("0", "全部商户"));
            for (Object o : s.table("shopCategories")) {
                JSONObject c = (JSONObject) o, x = StandInServer.pick(c, "categoryID", "categoryName");
                x.put("categoryIconPath", pics(r, c.getString("categoryIconPath")));
                cats.add(x);
                catItems.add(item(c.getString("categoryID"), c.getString("categoryName")));
            }
            d.put("categoryList", cats);
            JSONObject catFilter = new JSONObject(true);
            catFilter.put("filterID", "category");
            catFilter.put("filterName", "全部商户");
            catFilter.put("items", catItems);
            d.put("filterCategoryList", catFilter);
            JSONArray defaults = new JSONArray();
            for (JSONObject f : s.where("shopFilters", "kind", "default")) defaults.add(StandInServer.without(f, "kind"));
            d.put("defaultFilterList", defaults);
            d.put("filterDistanceList", StandInServer.without(s.find("shopFilters", "kind", "distance"), "kind"));
            JSONObject order = StandInServer.without(s.find("shopFilters", "kind", "order"), "kind", "filterID", "filterName");
            order.put("orderID", s.find("shopFilters", "kind", "order").getString("filterID"));
            d.put("orderSmartList", order);
            return d;
        });
        s.route("/service/bo/shop/getShopDetail", r -> {
            JSONObject shop = shop(s, r), d = StandInServer.without(shop, "communityID", "categoryID", "shopPhotos", "shopLogo");
            d.put("shopID", shop.getIntValue("shopID"));
            d.put("shopLogo", logo(r, shop));
            JSONArray photos = new JSONArray();
            for (Object p : shop.getJSONArray("shopPhotos")) photos.add(pics(r, (String) p));
            d.put("shopPhotoList", photos);
            List<JSONObject> comments = comments(s, r, shop.getString("shopID"));
            d.put("shopCommentNum", comments.size());
            d.put("shopCommentList", StandInServer.page(comments, 1, 2));
            // each visit is the owner's newest footprint
            String oid = r.user.getString("businessOwnerID");
            s.table("shopFootprints").remove(s.find("shopFootprints", "businessOwnerID", oid, "shopID", shop.getString("shopID")));
            JSONObject f = new JSONObject(true);
            f.put("businessOwnerID", oid);
            f.put("shopID", shop.getString("shopID"));
            s.table("shopFootprints").add(f);
            return d;
        });
        s.route("/service/bo/shop/getShopFootprintList", r -> {
            String cid = r.str("communityID");
            JSONArray l = new JSONArray();
            for (JSONObject f : s.where("shopFootprints", "businessOwnerID", r.user.getString("businessOwnerID"))) {
                JSONObject shop = s.find("shops", "shopID", f.getString("shopID"), "communityID", cid);
                if (shop == null) continue;
                JSONObject x = StandInServer.pick(shop, "shopID", "shopName", "shopScore", "shopAddress");
                x.put("shopLogo", logo(r, shop));
                x.put("shopCommentNum", s.where("shopComments", "shopID", shop.getString("shopID")).size());
                l.add(0, x);
            }
            JSONObject d = new JSONObject();
            d.put("footprintList", l);
            return d;
        });
        s.route("/service/bo/shop/getShopCommentList", r -> {
            String id = shop(s, r).getString("shopID");
            JSONObject d = new JSONObject();
            d.put("commentList", StandInServer.page(comments(s, r, id), r.num("pageNum", 1), r.num("pageSize", 10)));
            return d;
        });
        s.route("/service/bo/shop/likeComment", r -> {
            JSONObject c = s.find("shopComments", "commentID", r.str("commentID"));
            if (c == null) throw new ApiError(10404, "评论不存在");
            JSONArray likedBy = c.getJSONArray("likedBy");
            String oid = r.user.getString("businessOwnerID");
            if (!likedBy.remove(oid)) likedBy.add(oid);
            JSONObject d = new JSONObject();
            d.put("totalLike", likedBy.size());
            d.put("isLike", likedBy.contains(oid) ? 1 : 0);
            return d;
        });
        s.route("/service/bo/shop/commentShop", r -> {
            String id = shop(s, r).getString("shopID");
            int star = r.num("commentStarID", 0);
            if (star < 1 || star > 5) throw new ApiError(10002, "请选择评分");
            String text = r.str("commentValue");
            if (text.length() < 10 || text.length() > 500) throw new ApiError(10002, "评价内容需在10到500字之间");
            JSONArray affixes = new JSONArray();
            for (String a : r.opt("commentAffixIDs", "").split(",")) {
                if (a.isEmpty()) continue;
                if (s.find("affixes", "affix_id", a) == null) throw new ApiError(10002, "图片不存在：" + a);
                affixes.add(a);
            }
            JSONObject c = new JSONObject(true);
            c.put("commentID", s.nextId("shopComments", "commentID"));
            c.put("shopID", id);
            c.put("businessOwnerID", r.user.getString("businessOwnerID"));
            c.put("commentStar", star);
            c.put("commentTime", System.currentTimeMillis() / 1000);
            c.put("commentContent", text);
            c.put("commentAffixIDs", affixes);
            c.put("likedBy", new JSONArray());
            s.table("shopComments").add(c);
            JSONObject shop = s.find("shops", "shopID", id);
            double sum = 0;
            List<JSONObject> all = s.where("shopComments", "shopID", id);
            for (JSONObject x : all) sum += x.getDoubleValue("commentStar");
            shop.put("shopScore", Math.round(sum / all.size() * 2) / 2.0);
            JSONObject d = new JSONObject();
            d.put("commentID", c.getString("commentID"));
            return d;
        });
        s.route("/service/bo/shop/getShareInfo", r -> {
            JSONObject shop = shop(s, r), d = new JSONObject(true);
            d.put("shareTitle", shop.getString("shopName"));
            d.put("shareMsg", shop.getString("shopName") + "，" + shop.getString("shopAddress"));
            d.put("shareUrl", r.base + "/service/page/shop?id=" + shop.getString("shopID"));
            d.put("sharePic", pics(r, shop.getString("shopLogo")));
            return d;
        });
        s.pages.put("/service/page/shop", r -> {
            JSONObject shop = s.find("shops", "shopID", r.str("id"));
            if (shop == null) throw new ApiError(10404, "商户不存在");
            return "<html><head><meta charset=\"utf-8\"><title>" + shop.getString("shopName") + "</title></head><body><h3>"
                    + shop.getString("shopName") + "</h3><p>" + shop.getString("shopAddress") + "</p></body></html>";
        });
    }

    private static JSONObject shop(StandInServer s, Req r) {
        JSONObject shop = s.find("shops", "shopID", r.str("shopID"));
        if (shop == null) throw new ApiError(10404, "商户不存在");
        return shop;
    }

    /** The shop's comments, newest first, with the writer's name and avatar and this owner's like. */
    private static List<JSONObject> comments(StandInServer s, Req r, String shopID) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : s.where("shopComments", "shopID", shopID)) {
            JSONObject owner = s.find("owners", "businessOwnerID", c.getString("businessOwnerID")), x = new JSONObject(true);
            x.put("commentID", c.getIntValue("commentID"));
            x.put("commentBOName", owner.getString("businessOwnerNickName"));
            x.put("commentBOAvatar", r.url(owner.getString("businessOwnerAvatar")));
            x.put("commentStar", c.getDoubleValue("commentStar"));
            x.put("commentTime", c.getLongValue("commentTime"));
            x.put("commentContent", c.getString("commentContent"));
            x.put("totalLike", c.getJSONArray("likedBy").size());
            x.put("commentIsLike", c.getJSONArray("likedBy").contains(r.user.getString("businessOwnerID")) ? 1 : 0);
            JSONArray pics = new JSONArray();
            for (Object a : c.getJSONArray("commentAffixIDs")) {
                JSONObject affix = s.find("affixes", "affix_id", a);
                if (affix != null) pics.add(pics(r, affix.getString("path")));
            }
            x.put("commentAffixInfo", pics);
            out.add(x);
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("commentTime")).thenComparingInt(x -> x.getIntValue("commentID")).reversed());
        return out;
    }

    private static JSONArray banners(StandInServer s, Req r, String cid, String kind) {
        JSONArray l = new JSONArray();
        for (JSONObject b : s.where("shopBanners", "kind", kind, "communityID", cid)) {
            JSONObject x = StandInServer.pick(b, "jumpTypeID"), extra = StandInServer.without(b.getJSONObject("extraMsg"));
            if (extra.containsKey("href")) extra.put("href", r.url(extra.getString("href")));
            x.put("extraMsg", extra);
            x.put("advertisePicPath", pics(r, b.getString("advertisePicPath")));
            l.add(x);
        }
        return l;
    }

    private static JSONObject logo(Req r, JSONObject shop) {
        return pics(r, shop.getString("shopLogo"));
    }

    /** One stored picture as the sizes the app reads. */
    private static JSONObject pics(Req r, String path) {
        JSONObject p = new JSONObject(true);
        p.put("original", r.url(path));
        p.put("thumb", r.url(path));
        p.put("smallThumb", r.url(path));
        return p;
    }

    private static JSONObject item(String id, String name) {
        JSONObject i = new JSONObject(true);
        i.put("itemID", id);
        i.put("itemName", name);
        return i;
    }

    private static Double coordinate(String v) {
        try {
            return v.isEmpty() ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiError(10002, "参数格式错误：坐标");
        }
    }

    /** Metres from the given position to the shop (haversine). */
    private static double distance(double lat, double lng, JSONObject shop) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(shop.getDoubleValue("shopLatitude"));
        double dla = la2 - la1, dlo = Math.toRadians(shop.getDoubleValue("shopLongitude") - lng);
        double a = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static boolean passes(JSONObject shop, double distance, boolean located, String filterValue) {
        for (Object o : parseArray(filterValue)) {
            if (!(o instanceof JSONObject) || ((JSONObject) o).getJSONArray("items") == null) continue;
            JSONObject f = (JSONObject) o;
            List<String> items = f.getJSONArray("items").toJavaList(String.class);
            if (items.isEmpty()) continue;
            switch (String.valueOf(f.getString("filterID"))) {
                case "distance":
                    int max = Integer.parseInt(items.get(0));
                    if (max > 0 && located && distance > max) return false;
                    break;
                case "category":
                    if (!items.contains("0") && !items.contains(shop.getString("categoryID"))) return false;
                    break;
                case "pay":
                    for (String p : items) {
                        if (shop.getIntValue("payBy" + Character.toUpperCase(p.charAt(0)) + p.substring(1)) != 1) return false;
                    }
                    break;
                case "discount":
                    if (items.contains("1") && shop.getJSONArray("shopDiscountList").isEmpty()) return false;
                    break;
                default:
                    throw new ApiError(10002, "未知筛选：" + f.getString("filterID"));
            }
        }
        return true;
    }

    private static Comparator<JSONObject> order(String orderValue, boolean located) {
        String by = located ? "distance" : "score";
        for (Object o : parseArray(orderValue)) {
            JSONArray items = o instanceof JSONObject ? ((JSONObject) o).getJSONArray("items") : null;
            if (items != null && !items.isEmpty()) by = items.getString(0);
        }
        switch (by) {
            case "distance":
                return Comparator.comparingDouble(x -> x.getDoubleValue("shopDistance"));
            case "score":
                return Comparator.comparingDouble((JSONObject x) -> x.getDoubleValue("shopScore")).reversed();
            case "comment":
                return Comparator.comparingInt((JSONObject x) -> x.getIntValue("shopCommentNum")).reversed();
            default:
                throw new ApiError(10002, "未知排序：" + by);
        }
    }

    private static JSONArray parseArray(String v) {
        try {
            return JSON.parseArray(v);
        } catch (RuntimeException e) {
            throw new ApiError(10002, "参数格式错误：" + v);
        }
    }
}
