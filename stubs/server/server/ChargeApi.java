// Stand-in server, charge area (not the real server): property fees per house and month, the owner's points, paying a fee.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.ApiError;

/**
 * Table fees: one row per fee item {feeID, houseID, period yyyyMM, receipts, amount, isPaid, paymentDescription};
 * a seed row (fees, feeOrders) may give monthsAgo (0 = this month) instead of period. Table feeOrders: one row per pay request
 * {orderSN, houseID, period, orderAmount, payAmount (after points), usePoint, orderPaymentCode (0 points only, 1 WeChat, 2 Alipay), paid}.
 * The owner's points are the owner row's businessOwnerAvailablePoints; 100 points pay 1 yuan.
 */
class ChargeApi {
    static void install(final StandInServer s) {
        for (String t : new String[]{"fees", "feeOrders"}) {
            for (Object o : s.table(t)) {
                JSONObject f = (JSONObject) o;
                if (f.containsKey("monthsAgo")) f.put("period", period(-f.getIntValue("monthsAgo")));
            }
        }
        s.route("/service/bo/property_fee/getCurrentPropertyFee", r -> {
            List<JSONObject> houses = houses(s, r.user, r.str("communityID"));
            JSONObject h = "0".equals(r.str("houseID")) ? houses.get(0) : house(s, r.user, r.str("houseID"));
            JSONObject fee = fee(s, h, period(0));
            fee.put("houseCount", houses.size());
            fee.put("orderAmount", fee.getBigDecimal("orderAmount").toPlainString());
            JSONObject d = new JSONObject();
            d.put("fee", fee);
            return d;
        });
        s.route("/service/bo/property_fee/getPropertyFeeHistory", r -> {
            Map<String, Map<Integer, Boolean>> years = new TreeMap<String, Map<Integer, Boolean>>(Collections.reverseOrder());
            for (JSONObject h : houses(s, r.user, r.str("communityID"))) {
                for (JSONObject f : s.where("fees", "houseID", h.getString("houseID"))) {
                    String p = f.getString("period");
                    Map<Integer, Boolean> months = years.computeIfAbsent(p.substring(0, 4), y -> new TreeMap<Integer, Boolean>(Collections.reverseOrder()));
                    months.put(Integer.parseInt(p.substring(4)), months.getOrDefault(Integer.parseInt(p.substring(4)), true) && f.getIntValue("isPaid") == 1);
                }
            }
            JSONArray l = new JSONArray();
            for (Map.Entry<String, Map<Integer, Boolean>> y : years.entrySet()) {
                JSONArray ml = new JSONArray();
                for (Map.Entry<Integer, Boolean> m : y.getValue().entrySet()) {
                    JSONObject x = new JSONObject(true);
                    x.put("month", String.valueOf(m.getKey()));
                    x.put("isPaid", m.getValue() ? 1 : 0);
                    ml.add(x);
                }
                JSONObject x = new JSONObject(true);
                x.put("year", y.getKey());
                x.put("monthList", ml);
                l.add(x);
            }
            return HomeApi.list("history", l);
        });
        s.route("/service/bo/property_fee/getPropertyFeeList", r -> {
            // the app sends year+month unpadded ("20265" for May)
            String p = r.str("period");
            if (!p.matches("\\d{5,6}")) throw new ApiError(10002, "参数格式错误：period");
            if (p.length() == 5) p = p.substring(0, 4) + "0" + p.substring(4);
            JSONArray l = new JSONArray();
            for (JSONObject h : houses(s, r.user, r.str("communityID"))) {
                JSONObject fee = fee(s, h, p);
                fee.remove("dueList");
                l.add(fee);
            }
            return HomeApi.list("houseList", l);
        });
        s.route("/service/bo/points/getBOPointsInfo", r -> {
            JSONObject d = new JSONObject(true);
            d.put("businessOwnerAvailablePoints", points(r.user));
            d.put("pricePerPoint", 0.01);
            return d;
        });
        s.route("/service/bo/property_fee/payPropertyFee", r -> {
            JSONObject h = house(s, r.user, r.str("houseID"));
            String p = r.str("period");
            int usePoint = r.num("usePoint", 0);
            BigDecimal due = BigDecimal.ZERO;
            List<JSONObject> unpaid = new ArrayList<JSONObject>();
            for (JSONObject f : s.where("fees", "houseID", h.getString("houseID"), "period", p)) {
                if (f.getIntValue("isPaid") != 1) {
                    unpaid.add(f);
                    due = due.add(f.getBigDecimal("amount"));
                }
            }
            if (unpaid.isEmpty()) throw new ApiError(20002, "该月物业费无待缴费用");
            if (usePoint < 0 || usePoint > points(r.user)) throw new ApiError(20003, "可用积分不足");
            BigDecimal pointMoney = BigDecimal.valueOf(usePoint).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
            if (pointMoney.compareTo(due) > 0) throw new ApiError(20004, "使用积分超过待缴金额");
            JSONObject order = new JSONObject(true);
            order.put("orderSN", "WY" + System.currentTimeMillis() + s.random.nextInt(1000));
            order.put("houseID", h.getString("houseID"));
            order.put("period", p);
            order.put("orderAmount", due);
            order.put("payAmount", due.subtract(pointMoney));
            order.put("usePoint", usePoint);
            order.put("orderPaymentCode", 0);
            order.put("paid", pointMoney.compareTo(due) == 0);
            s.table("feeOrders").add(order);
            if (order.getBooleanValue("paid")) {
                // the points cover the whole amount: paid at once
                r.user.put("businessOwnerAvailablePoints", points(r.user) - usePoint);
                for (JSONObject f : unpaid) f.put("isPaid", 1);
            }
            JSONObject d = new JSONObject(true);
            d.put("orderSN", order.getString("orderSN"));
            JSONObject ali = new JSONObject(true);
            ali.put("payURL", "out_trade_no=\"" + order.getString("orderSN") + "\"&subject=\"物业费" + p + "\"&total_fee=\""
                    + order.getBigDecimal("payAmount").toPlainString() + "\"");
            d.put("aliPay", ali);
            JSONObject wx = new JSONObject(true);
            wx.put("appid", "wxstandin0001");
            wx.put("mch_id", "1900000001");
            wx.put("prepay_id", "wx" + order.getString("orderSN"));
            wx.put("key", StandInServer.md5(order.getString("orderSN")));
            d.put("weixinPay", wx);
            return d;
        });
    }

    /** yyyyMM of this month plus the given months. */
    static String period(int plusMonths) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, plusMonths);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }

    static int points(JSONObject owner) {
        return owner.getIntValue("businessOwnerAvailablePoints");
    }

    static List<JSONObject> houses(StandInServer s, JSONObject owner, String communityID) {
        List<JSONObject> l = s.where("houses", "businessOwnerID", owner.getString("businessOwnerID"), "communityID", communityID);
        if (l.isEmpty()) throw new ApiError(20001, "您在该小区还没有房屋");
        return l;
    }

    static JSONObject house(StandInServer s, JSONObject owner, String houseID) {
        JSONObject h = s.find("houses", "businessOwnerID", owner.getString("businessOwnerID"), "houseID", houseID);
        if (h == null) throw new ApiError(20001, "房屋不存在");
        return h;
    }

    /** A house's fees of one month: status 0 not issued, 1 all paid, 2 owing; sums; the online order that paid it. */
    static JSONObject fee(StandInServer s, JSONObject h, String period) {
        JSONObject c = s.find("communities", "communityID", h.getString("communityID"));
        BigDecimal total = BigDecimal.ZERO, due = BigDecimal.ZERO;
        JSONArray feeList = new JSONArray(), dueList = new JSONArray();
        for (JSONObject f : s.where("fees", "houseID", h.getString("houseID"), "period", period)) {
            JSONObject x = StandInServer.pick(f, "receipts", "amount", "isPaid", "paymentDescription");
            x.put("month", String.valueOf(Integer.parseInt(period.substring(4))));
            feeList.add(x);
            total = total.add(f.getBigDecimal("amount"));
            if (f.getIntValue("isPaid") != 1) {
                dueList.add(x.clone());
                due = due.add(f.getBigDecimal("amount"));
            }
        }
        JSONObject fee = new JSONObject(true);
        fee.put("houseID", h.getString("houseID"));
        fee.put("communityName", c.getString("communityName"));
        fee.put("communityPhone", c.getString("communityPhone"));
        fee.put("houseNum", h.getString("houseName"));
        fee.put("feeStatus", feeList.isEmpty() ? 0 : dueList.isEmpty() ? 1 : 2);
        fee.put("totalAmount", total.setScale(2).toPlainString());
        fee.put("dueAmount", due.setScale(2).toPlainString());
        JSONObject paid = null;
        for (JSONObject o : s.where("feeOrders", "houseID", h.getString("houseID"), "period", period, "paid", true)) paid = o;
        fee.put("orderPaySN", paid == null ? "" : paid.getString("orderSN"));
        fee.put("orderAmount", paid == null ? BigDecimal.ZERO : paid.getBigDecimal("orderAmount"));
        fee.put("orderPaymentCode", paid == null ? 0 : paid.getIntValue("orderPaymentCode"));
        fee.put("dueList", dueList);
        fee.put("feeList", feeList);
        return fee;
    }
}
