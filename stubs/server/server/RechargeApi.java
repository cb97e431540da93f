// Stand-in server, recharge (phone top-up) area (not the real server): products, top-up orders, records.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

/**
 * Tables: rechargeProducts {goodsID, rechargeType (1 bill, 2 flow), goodsPrice, goodsDesc};
 * rechargeOrders, the fields of the app's RechargeRecordBean (order_sn, order_phone, order_amount
 * = cash part, points, order_state 0 unpaid / 1 paid, order_create_time in seconds, ...) plus
 * businessOwnerID and goodsID. An owner's points are the owner row's businessOwnerAvailablePoints.
 */
class RechargeApi {
    static final String MOBILE = "^((13[0-9])|(147)|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";

    static void install(final StandInServer s) {
        // NetIncomeRechargeMsgBean{phoneNumber, rechargeType} -> {phoneType, productsList{bill[], flow[]}}
        s.route("/service/bo/recharge/getRechargeProductsList", r -> {
            String phone = phone(r);
            int type = r.num("rechargeType", 0);
            if (type != 1 && type != 2) throw new ApiError(10002, "参数格式错误：rechargeType");
            JSONObject lists = new JSONObject(true);
            lists.put("bill", new JSONArray());
            lists.put("flow", new JSONArray());
            for (JSONObject g : s.where("rechargeProducts", "rechargeType", type)) {
                lists.getJSONArray(type == 1 ? "bill" : "flow").add(StandInServer.without(g, "rechargeType"));
            }
            JSONObject d = new JSONObject(true);
            d.put("phoneType", String.valueOf(carrier(phone)));
            d.put("productsList", lists);
            return d;
        });
        // NetIncomeOrderPayRechargeBean{goodsId, phoneNumber, points} -> NetOutOrderPayBean; points at 100 = 1 yuan
        s.route("/service/bo/recharge/submitRechargeOrder", r -> {
            String phone = phone(r);
            JSONObject g = s.find("rechargeProducts", "goodsID", r.str("goodsId"));
            if (g == null) throw new ApiError(40001, "充值商品不存在");
            BigDecimal price = g.getBigDecimal("goodsPrice");
            int points = r.num("points", 0), have = r.user.getIntValue("businessOwnerAvailablePoints");
            if (points < 0 || points > have) throw new ApiError(40002, "可用积分不足");
            BigDecimal cash = price.subtract(BigDecimal.valueOf(points, 2));
            if (cash.signum() < 0) throw new ApiError(40003, "使用积分超过订单金额");
            JSONObject o = new JSONObject(true);
            String id = s.nextId("rechargeOrders", "orderID");
            o.put("order_sn", "R" + System.currentTimeMillis() + id);
            o.put("orderID", id);
            o.put("businessOwnerID", r.user.getString("businessOwnerID"));
            o.put("goodsID", g.getString("goodsID"));
            o.put("order_title", g.getString("goodsDesc"));
            o.put("order_phone", phone);
            o.put("phone_type", carrier(phone));
            o.put("order_goods_amount", price.toPlainString());
            o.put("order_amount", cash);
            o.put("points", points);
            o.put("order_state", cash.signum() == 0 ? 1 : 0);
            o.put("order_create_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.table("rechargeOrders").add(o);
            // points are spent when the order is paid; an order paid by points alone is paid now
            if (cash.signum() == 0) r.user.put("businessOwnerAvailablePoints", have - points);
            JSONObject d = new JSONObject(true);
            d.put("orderSN", o.getString("order_sn"));
            JSONObject ali = new JSONObject(true), wx = new JSONObject(true);
            ali.put("payURL", "out_trade_no=\"" + o.getString("order_sn") + "\"&subject=\"" + g.getString("goodsDesc")
                    + "\"&total_fee=\"" + cash.toPlainString() + "\"&sign=\"" + StandInServer.md5(o.getString("order_sn")) + "\"");
            wx.put("appid", "wxstandin");
            wx.put("mch_id", "1000000001");
            wx.put("prepay_id", "wx" + StandInServer.md5(o.getString("order_sn")).substring(0, 16));
            wx.put("key", StandInServer.md5("key" + o.getString("order_sn")));
            d.put("aliPay", ali);
            d.put("weixinPay", wx);
            return d;
        });
        // the pay gateway's notify: the order is paid and its points are spent
        s.openRoute("/service/notify/rechargePaid", r -> {
            JSONObject o = s.find("rechargeOrders", "order_sn", r.str("out_trade_no"), "order_state", 0);
            if (o == null) throw new ApiError(40006, "订单不存在");
            JSONObject owner = s.find("owners", "businessOwnerID", o.getString("businessOwnerID"));
            owner.put("businessOwnerAvailablePoints", owner.getIntValue("businessOwnerAvailablePoints") - o.getIntValue("points"));
            o.put("order_state", 1);
            return null;
        });
        // NetIncomeGetRechargeRecordListBean{pageNum, pageSize} -> {recordList[]}: the paid orders, newest first
        s.route("/service/bo/recharge/getRechargeRecord", r -> {
            List<JSONObject> mine = s.where("rechargeOrders", "businessOwnerID", r.user.getString("businessOwnerID"), "order_state", 1);
            List<JSONObject> all = new ArrayList<JSONObject>();
            for (int i = mine.size() - 1; i >= 0; i--) all.add(mine.get(i));
            JSONArray l = new JSONArray();
            for (JSONObject o : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                l.add(StandInServer.without(o, "orderID", "businessOwnerID", "goodsID"));
            }
            JSONObject d = new JSONObject(true);
            d.put("recordList", l);
            return d;
        });
    }

    /** A valid mobile number (same rule as the app's RegexUtils.isMobileNO), else 10002. */
    static String phone(Req r) {
        String p = r.str("phoneNumber");
        if (!p.matches(MOBILE)) throw new ApiError(10002, "手机号码格式错误");
        return p;
    }

    /** The carrier of a number by its prefix: 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    static int carrier(String phone) {
        String p = phone.substring(0, 3);
        if ("130 131 132 145 155 156 175 176 185 186".contains(p)) return 2;
        return "133 149 153 173 177 180 181 189".contains(p) ? 3 : 1;
    }
}
