// Stand-in server, alert area (not the real server).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

/**
 * Alarms on the legacy stack (index.php?act=conver_alert&op=..., services 601-607; no token is sent
 * there, so the owner is the form's bo_id, the community com_id, the staff member admin_id).
 * Table `alerts`: conversation_id, communityID, businessOwnerID, conversation_content,
 * conversation_status_id (3 reported, 4 taken, 5 done), create_time (seconds), adminID,
 * deal_with_result. Lists answer an array of AlertItemData, newest first, limit_count rows below
 * the id limit_start_id (0: from the newest).
 */
class AlertApi {
    static void install(final StandInServer s) {
        s.legacy("conver_alert", "addAlertRecord", r -> add(s, r));
        s.legacy("conver_alert", "getAllAlertRecordByBOID", r -> list(s, r, r.str("bo_id"), false));
        s.legacy("conver_alert", "getAlertRecordByCondition", r -> list(s, r, r.str("bo_id"), true));
        s.legacy("conver_alert", "getAlertsInfoByCommunityID", r -> list(s, r, null, false));
        s.legacy("conver_alert", "getCommunityAlertRecordByCondition", r -> list(s, r, null, true));
        s.legacy("conver_alert", "getAlertRecordByAlertID", r -> {
            JSONArray one = new JSONArray();
            one.add(item(s, r, alert(s, r.str("alert_id"))));
            return one;
        });
        s.legacy("conver_alert", "updateAlertInfoByAdmin", r -> update(s, r));
    }

    static Object add(StandInServer s, Req r) {
        String com = r.str("com_id"), bo = r.str("bo_id");
        if (s.find("houses", "communityID", com, "businessOwnerID", bo) == null) throw new ApiError(20010, "您不是该小区的业主");
        if (r.opt("ale_content", "").isEmpty()) throw new ApiError(10001, "报警内容不能为空");
        JSONObject a = new JSONObject(true);
        a.put("conversation_id", Integer.parseInt(s.nextId("alerts", "conversation_id")));
        a.put("communityID", com);
        a.put("businessOwnerID", bo);
        a.put("conversation_content", r.p.get("ale_content").trim());
        a.put("conversation_status_id", 3);
        a.put("create_time", System.currentTimeMillis() / 1000);
        s.table("alerts").add(a);
        r.msg = "报警成功";
        return item(s, r, a);
    }

    static Object list(StandInServer s, Req r, String bo, boolean byCondition) {
        int start = r.num("limit_start_id", 0), count = r.num("limit_count", 5);
        List<String> status = new ArrayList<String>();
        long from = 0, to = Long.MAX_VALUE;
        if (byCondition) {
            String st = r.opt("ale_status_id", "");
            if (!st.isEmpty()) status = Arrays.asList(st.split(","));
            from = r.num("ale_start_time", 0);
            to = r.num("ale_end_time", Integer.MAX_VALUE);
        }
        List<JSONObject> rows = bo == null ? s.where("alerts", "communityID", r.str("com_id"))
                : s.where("alerts", "communityID", r.str("com_id"), "businessOwnerID", bo);
        rows.sort((x, y) -> y.getIntValue("conversation_id") - x.getIntValue("conversation_id"));
        JSONArray out = new JSONArray();
        for (JSONObject a : rows) {
            long t = a.getLongValue("create_time");
            if (out.size() == count) break;
            if (start > 0 && a.getIntValue("conversation_id") >= start || t < from || t > to) continue;
            if (status.isEmpty() || status.contains(a.getString("conversation_status_id"))) out.add(item(s, r, a));
        }
        return out;
    }

    static Object update(StandInServer s, Req r) {
        JSONObject a = alert(s, r.str("conversation_id"));
        int st = r.num("status_id", 0);
        if (st < 3 || st > 5) throw new ApiError(10002, "参数格式错误：status_id");
        a.put("conversation_status_id", st);
        a.put("adminID", r.opt("admin_id", ""));
        a.put("deal_with_result", r.opt("deal_with_result", ""));
        r.msg = "处理成功";
        return item(s, r, a);
    }

    static JSONObject alert(StandInServer s, String id) {
        JSONObject a = s.find("alerts", "conversation_id", id);
        if (a == null) throw new ApiError(20011, "报警记录不存在");
        return a;
    }

    /** A row as AlertItemData reads it: the owner's name, phone, avatar and house joined in. */
    static JSONObject item(StandInServer s, Req r, JSONObject a) {
        JSONObject o = StandInServer.pick(a, "conversation_id", "conversation_content", "conversation_status_id", "create_time");
        JSONObject owner = s.find("owners", "businessOwnerID", a.getString("businessOwnerID"));
        JSONObject c = s.find("communities", "communityID", a.getString("communityID"));
        JSONObject h = s.find("houses", "communityID", a.getString("communityID"), "businessOwnerID", a.getString("businessOwnerID"));
        o.put("owner_name", owner == null ? "" : owner.getString("businessOwnerName"));
        o.put("owner_phone", owner == null ? "" : owner.getString("businessOwnerPhone"));
        o.put("owner_avatar", owner == null ? "" : r.url(owner.getString("businessOwnerAvatar")));
        o.put("owner_address", (c == null ? "" : c.getString("communityName")) + (h == null ? "" : h.getString("houseName")));
        return o;
    }
}
