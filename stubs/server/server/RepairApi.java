// Stand-in server, repair area (not the real server): owners report and follow repairs, staff assign, close, price and confirm them.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

/**
 * Table `repairs`: conversationID, communityID, businessOwnerID, houseID, houseNodePath, conversationContent,
 * conversationContactName/Phone, conversationCreateTime/FinishTime (s), affixPaths, conversationStatusID (1 waiting, 2 assigned,
 * 3 waiting for payment, 4 complete, 5 closed, 7 waiting for a comment, 8 cancelled), adminID,
 * conversationPayPrice, payInfo, commentInfo. Table `repairOrders`: the orders of a payment, paid by the gateway's
 * notify path. Table `repairCharges`: the price list page. An owner's points: businessOwnerAvailablePoints of the owner row (100 points = 1 yuan).
 */
class RepairApi {
    static final String P = "/service/bo/conversation_repair/", A = "/service/ad/conversation_repair/";

    static void install(final StandInServer s) {
        s.route(P + "getConversationRepairList", r -> list(s, r, s.where("repairs", "communityID", r.str("communityID"),
                "businessOwnerID", r.user.getString("businessOwnerID"))));
        s.route(A + "getConversationRepairList", r -> list(s, r, s.where("repairs", "communityID", staffCommunity(r))));
        s.route(P + "getConversationRepairDetail", r -> details(s, r, own(s, r)));
        s.route(A + "getConversationRepairDetail", r -> details(s, r, staffs(s, r)));
        s.route(P + "createConversationRepair", r -> {
            String cid = r.str("communityID");
            JSONObject h = s.find("houses", "houseID", r.str("repairHouseID"), "communityID", cid,
                    "businessOwnerID", r.user.getString("businessOwnerID"));
            if (h == null) throw new ApiError(40001, "房屋不存在");
            JSONArray affixes = new JSONArray();
            for (String id : r.opt("repairAffixIDs", "").split(",")) {
                if (id.isEmpty()) continue;
                JSONObject a = s.find("affixes", "affix_id", id);
                if (a == null) throw new ApiError(40002, "图片不存在");
                affixes.add(a.getString("path"));
            }
            JSONObject c = new JSONObject(true);
            c.put("conversationID", Integer.parseInt(s.nextId("repairs", "conversationID")));
            c.put("communityID", cid);
            c.put("businessOwnerID", r.user.getString("businessOwnerID"));
            c.put("houseID", h.getString("houseID"));
            c.put("houseNodePath", h.getString("houseNodeTree"));
            c.put("conversationContent", r.str("repairContent"));
            c.put("conversationContactName", r.str("repairContactName"));
            c.put("conversationContactPhone", r.str("repairContactPhone"));
            c.put("conversationCreateTime", System.currentTimeMillis() / 1000);
            c.put("conversationStatusID", 1);
            c.put("affixPaths", affixes);
            s.table("repairs").add(c);
            return null;
        });
        // the price list the report form opens (WebActivity)
        s.pages.put("/service/misc/charges", r -> {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收费标准</title></head><body><table>");
            for (Object o : s.table("repairCharges")) {
                b.append("<tr><td>").append(((JSONObject) o).getString("item")).append("</td><td>").append(((JSONObject) o).getString("price")).append("</td></tr>");
            }
            return b.append("</table></body></html>");
        });
        s.route(P + "cancelConversationRepair", r -> move(own(s, r), 8, 1));
        s.route(A + "getRepairerInfoList", r -> {
            String cid = staffCommunity(r);
            JSONArray l = new JSONArray();
            for (Object o : s.table("admins")) {
                JSONObject a = (JSONObject) o;
                if (!"7".equals(gid(a, cid))) continue;
                JSONObject x = StandInServer.pick(a, "adminAPPID", "adminAvatar", "adminNickName", "adminPhone");
                x.put("adminID", a.getString("adminID"));
                x.put("adminIsDisable", a.getBooleanValue("adminIsDisable") ? 1 : 0);
                x.put("servicingTaskCount", s.where("repairs", "adminID", a.getString("adminID"), "conversationStatusID", 2).size());
                l.add(x);
            }
            return HomeApi.list("repairerInfoList", l);
        });
        s.route(A + "assignConversationRepairTask", r -> {
            JSONObject c = staffs(s, r);
            JSONObject a = s.find("admins", "adminID", r.str("repairerID"));
            if (a == null || !"7".equals(gid(a, c.getString("communityID")))) throw new ApiError(40003, "维修人员不存在");
            move(c, 2, 1, 2).put("adminID", a.getIntValue("adminID"));
            return null;
        });
        s.route(A + "closeConversationRepairTask", r -> move(staffs(s, r), 5, 1, 2));
        s.route(A + "setConversationRepairCost", r -> {
            double cost = money(r.str("costValue"));
            if (cost <= 0) throw new ApiError(10002, "参数格式错误：costValue");
            move(staffs(s, r), 3, 2, 3).put("conversationPayPrice", cost);
            return null;
        });
        s.route(A + "confrimConversationPaid", r -> {
            JSONObject c = move(staffs(s, r), 7, 3);
            paid(c, c.getDoubleValue("conversationPayPrice"), "线下支付", "3");
            return null;
        });
        s.route(P + "payConversationRepair", r -> {
            JSONObject c = own(s, r);
            if (c.getIntValue("conversationStatusID") != 3) throw new ApiError(40004, "当前状态不能进行此操作");
            int points = r.num("usePoint", 0);
            double price = c.getDoubleValue("conversationPayPrice");
            if (points < 0 || points > r.user.getIntValue("businessOwnerAvailablePoints") || points > Math.round(price * 100)) {
                throw new ApiError(40005, "积分不足");
            }
            double amount = (Math.round(price * 100) - points) / 100.0;
            JSONObject o = new JSONObject(true);
            o.put("orderSN", "R" + c.getString("conversationID") + "-" + (s.table("repairOrders").size() + 1));
            o.put("conversationID", c.getIntValue("conversationID"));
            o.put("orderAmount", amount);
            o.put("usePoint", points);
            o.put("paid", false);
            s.table("repairOrders").add(o);
            if (amount == 0) settle(s, o, "积分支付", "4");
            JSONObject ali = new JSONObject(true), wx = new JSONObject(true), d = new JSONObject(true);
            ali.put("payURL", "out_trade_no=" + o.getString("orderSN") + "&total_fee=" + amount);
            wx.put("appid", "wx-stand-in");
            wx.put("mch_id", "stand-in");
            wx.put("key", "stand-in");
            wx.put("prepay_id", "wx" + o.getString("orderSN"));
            d.put("aliPay", ali);
            d.put("weixinPay", wx);
            return d;
        });
        // the pay gateway's notify (Alipay "1", WeChat "2"): the order is paid
        s.openRoute("/service/notify/conversationRepairPaid", r -> {
            JSONObject o = s.find("repairOrders", "orderSN", r.str("out_trade_no"));
            if (o == null || o.getBooleanValue("paid")) throw new ApiError(40006, "订单不存在");
            settle(s, o, "2".equals(r.opt("pay_type", "1")) ? "微信支付" : "支付宝支付", r.opt("pay_type", "1"));
            return null;
        });
        s.route(P + "commentConversation", r -> {
            JSONObject c = own(s, r);
            int stars = (int) Math.round(money(r.str("commentStarID")));
            if (stars < 1 || stars > 5) throw new ApiError(10002, "参数格式错误：commentStarID");
            move(c, 4, 7);
            JSONObject m = new JSONObject(true);
            m.put("commentCommentMessage", r.opt("commentValue", ""));
            m.put("commentCommentTime", System.currentTimeMillis() / 1000);
            m.put("commentOwnerAvatar", r.user.getString("businessOwnerAvatar"));
            m.put("commentOwnerName", r.user.getString("businessOwnerNickName"));
            m.put("commentStarID", stars);
            m.put("commentOwnerSex", r.user.getIntValue("businessOwnerSex"));
            c.put("commentInfo", m);
            c.put("conversationFinishTime", System.currentTimeMillis() / 1000);
            return null;
        });
    }

    /** A page of repairs (newest first) of statusID (0: all), with the counts of the tabs' statuses. */
    static JSONObject list(StandInServer s, Req r, List<JSONObject> all) {
        int status = r.num("statusID", 0);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : all) if (status == 0 || c.getIntValue("conversationStatusID") == status) rows.add(c);
        rows.sort((a, b) -> Long.compare(b.getLongValue("conversationCreateTime"), a.getLongValue("conversationCreateTime")));
        JSONArray l = new JSONArray();
        for (JSONObject c : StandInServer.page(rows, r.num("pageNum", 1), r.num("pageSize", 10))) {
            JSONObject x = StandInServer.pick(c, "conversationID", "conversationContent", "conversationContactName",
                    "conversationContactPhone", "conversationCreateTime", "conversationStatusID", "houseNodePath");
            x.put("conversationAffixInfo", affixes(s, r, c));
            l.add(x);
        }
        JSONObject d = HomeApi.list("conversationInfoList", l);
        int[] n = new int[8];
        for (JSONObject c : all) n[c.getIntValue("conversationStatusID") % 8]++;
        d.put("assignCount", n[1]);
        d.put("processingCount", n[2]);
        d.put("prepayCount", n[3]);
        d.put("precommentCount", n[7]);
        return d;
    }

    static JSONObject details(StandInServer s, Req r, JSONObject c) {
        JSONObject d = StandInServer.without(c, "communityID", "businessOwnerID", "houseID", "affixPaths", "adminID");
        d.put("callCenterPhone", s.find("communities", "communityID", c.getString("communityID")).getString("communityPhone"));
        JSONObject owner = s.find("owners", "businessOwnerID", c.getString("businessOwnerID"));
        d.put("businessOwnerAvailablePoints", owner.getDoubleValue("businessOwnerAvailablePoints"));
        JSONObject a = s.find("admins", "adminID", c.getString("adminID"));
        d.put("adminInfo", a == null ? new JSONObject() : StandInServer.pick(a, "adminAvatar", "adminID", "adminNickName", "adminPhone"));
        if (!d.containsKey("payInfo")) d.put("payInfo", new JSONObject());
        if (!d.containsKey("commentInfo")) d.put("commentInfo", new JSONObject());
        d.put("conversationAffixInfoList", affixes(s, r, c));
        d.put("servicingLogInfoList", new JSONArray());
        return d;
    }

    static JSONArray affixes(StandInServer s, Req r, JSONObject c) {
        JSONArray l = new JSONArray();
        JSONArray paths = c.getJSONArray("affixPaths");
        if (paths != null) for (Object p : paths) {
            JSONObject x = new JSONObject(true);
            x.put("path", r.url((String) p));
            x.put("thumb", r.url((String) p));
            l.add(x);
        }
        return l;
    }

    /** The owner's own repair named by conversationID. */
    static JSONObject own(StandInServer s, Req r) {
        JSONObject c = s.find("repairs", "conversationID", r.str("conversationID"), "businessOwnerID", r.user.getString("businessOwnerID"));
        if (c == null) throw new ApiError(40000, "报修单不存在");
        return c;
    }

    /** A repair of a community the staff member works in. */
    static JSONObject staffs(StandInServer s, Req r) {
        JSONObject c = s.find("repairs", "conversationID", r.str("conversationID"));
        if (c == null || gid(r.user, c.getString("communityID")) == null) throw new ApiError(40000, "报修单不存在");
        return c;
    }

    static String staffCommunity(Req r) {
        String cid = r.str("communityID");
        if (gid(r.user, cid) == null) throw new ApiError(30054, "账号类型不符，请重新登录");
        return cid;
    }

    /** The admin's group in community cid, or null when the admin does not work there. */
    static String gid(JSONObject admin, String cid) {
        for (Object m : admin.getJSONArray("communities")) {
            if (cid.equals(((JSONObject) m).getString("communityID"))) return ((JSONObject) m).getString("adminGID");
        }
        return null;
    }

    /** Moves a repair to status `to` if its status is one of `from`. */
    static JSONObject move(JSONObject c, int to, Integer... from) {
        if (!Arrays.asList(from).contains(c.getIntValue("conversationStatusID"))) throw new ApiError(40004, "当前状态不能进行此操作");
        c.put("conversationStatusID", to);
        if (to == 3 || to == 5 || to == 8) c.put("conversationFinishTime", System.currentTimeMillis() / 1000);
        return c;
    }

    static double money(String v) {
        try {
            return Double.parseDouble(v.replace("星", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(10002, "参数格式错误：" + v);
        }
    }

    /** A paid order: the points are spent and the repair waits for the owner's comment. */
    static void settle(StandInServer s, JSONObject o, String how, String code) {
        JSONObject c = s.find("repairs", "conversationID", o.getString("conversationID"));
        JSONObject owner = s.find("owners", "businessOwnerID", c.getString("businessOwnerID"));
        owner.put("businessOwnerAvailablePoints", owner.getIntValue("businessOwnerAvailablePoints") - o.getIntValue("usePoint"));
        o.put("paid", true);
        paid(move(c, 7, 3), c.getDoubleValue("conversationPayPrice"), how, code);
    }

    static void paid(JSONObject c, double amount, String how, String code) {
        JSONObject p = new JSONObject(true);
        p.put("orderPaymentDescription", how);
        p.put("orderAmount", String.valueOf(amount));
        p.put("orderPaymentCode", code);
        c.put("payInfo", p);
    }
}
