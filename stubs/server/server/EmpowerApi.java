// Stand-in server, empower area (not the real server): an owner's authorisation QR for a house, applications by
// scanning it, the owner's confirmation or refusal, and the lists of grantees and grantors.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

/**
 * Tables: grants {grantID, grantorID, granteeID, communityID, houseID, roleID, grantTime (s)}; grantApplies, the
 * applications waiting for the owner {grantorID, granteeID, communityID, houseID, authoCode, applyTime (s)};
 * pushes, what the server would push {businessOwnerID, extra} (extra: the JPush custom message's JSON).
 */
public class EmpowerApi {
    static final String[] ROLES = {"", "业主", "家属", "主租客", "租客"};

    static void install(final StandInServer s) {
        // NetIncomeGetEmPowerHouseListBean -> OutGetEmPowerHouseListBean: my houses in the community
        s.route("/service/bo/authorize/getAuthorizeHouseList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject h : StandInServer.page(s.where("houses", "businessOwnerID", me(r), "communityID", r.str("community_id")),
                    r.num("pageNum", 1), r.num("pageSize", 10))) {
                l.add(StandInServer.pick(h, "houseID", "houseName"));
            }
            return HomeApi.list("houseList", l);
        });
        // NetIncomeGetEmPowerScanCodeBean -> NetOutGetEmPowerScanCodeBean: what the QR of my house holds
        s.route("/service/bo/authorize/getAuthorizeQrcodeContent", r -> {
            JSONObject h = s.find("houses", "houseID", r.str("house_id"), "businessOwnerID", me(r));
            if (h == null) throw new ApiError(20301, "不是你的房屋");
            JSONObject d = new JSONObject(true);
            d.put("autBoID", me(r));
            d.put("communityID", h.getString("communityID"));
            d.put("houseID", h.getString("houseID"));
            d.put("authoCode", code(h));
            return d;
        });
        // NetIncomeEmPowerBean {house_id, autho_code}: the scanner applies; the house's owner gets a push
        s.route("/service/bo/authorize/applyAuthorize", r -> {
            apply(s, r.user, r.str("house_id"), r.str("autho_code"));
            r.msg = "申请已提交，等待业主确认";
            return null;
        });
        // NetIncomConfirmAuthorizeBean {autho_code, grantee_id, house_id, role_id}: the owner grants the role
        s.route("/service/bo/authorize/confrimAuthorize", r -> {
            int role = r.num("role_id", 0);
            if (role < 1 || role >= ROLES.length) throw new ApiError(10002, "参数格式错误：role_id");
            JSONObject a = application(s, r);
            JSONObject g = new JSONObject(true);
            g.put("grantID", s.nextId("grants", "grantID"));
            g.put("grantorID", a.get("grantorID"));
            g.put("granteeID", a.get("granteeID"));
            g.put("communityID", a.get("communityID"));
            g.put("houseID", a.get("houseID"));
            g.put("roleID", role);
            g.put("grantTime", System.currentTimeMillis() / 1000);
            s.table("grants").add(g);
            push(s, a.getString("granteeID"), "cmd_auth_result", 10000, "授权成功", null);
            return null;
        });
        // NetIncomeCancelEmPowerBean {autho_code, grantee_id, house_id}: the owner refuses
        s.route("/service/bo/authorize/cancelAuthorize", r -> {
            JSONObject a = application(s, r);
            push(s, a.getString("granteeID"), "cmd_auth_result", 20305, "授权被拒绝", null);
            return null;
        });
        // NetIncomeGetEmPowerUserListBean -> NetOutGetEmPowerUserListBean: whom I authorised in the community
        s.route("/service/bo/authorize/getGranteeList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject g : grants(s, r, "grantorID")) {
                JSONObject x = person(s, r, "grantee", g.getString("granteeID"));
                x.put("granteeRoleID", g.get("roleID"));
                x.put("granteeRoleName", ROLES[g.getIntValue("roleID")]);
                x.put("grantHouseId", g.get("houseID"));
                x.put("grantHouseName", s.find("houses", "houseID", g.getString("houseID")).get("houseName"));
                x.put("grantTime", g.get("grantTime"));
                l.add(x);
            }
            return HomeApi.list("granteeList", l);
        });
        // NetIncomeDelEmPowerUserBean {house_id, grantee_id}: withdraw a grant of mine
        s.route("/service/bo/authorize/delAuthorize", r -> {
            List<JSONObject> g = s.where("grants", "grantorID", me(r), "houseID", r.str("house_id"), "granteeID", r.str("grantee_id"));
            if (g.isEmpty()) throw new ApiError(20306, "授权记录不存在");
            s.table("grants").removeAll(g);
            return null;
        });
        // NetIncomeGetGrantorListBean -> NetOutGetGrantorListBean: who authorised me in the community (grantTime in ms)
        s.route("/service/bo/authorize/getGrantorList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject g : grants(s, r, "granteeID")) {
                JSONObject x = person(s, r, "grantor", g.getString("grantorID"));
                x.put("grantorRoleID", 1);
                x.put("grantorRoleName", ROLES[1]);
                x.put("grantHouseName", s.find("houses", "houseID", g.getString("houseID")).get("houseName"));
                x.put("grantTime", g.getLongValue("grantTime") * 1000);
                l.add(x);
            }
            return HomeApi.list("grantorList", l);
        });
    }

    /** owner applies for house houseID with the code of its QR; the house's owner gets a push. */
    public static void apply(StandInServer s, JSONObject owner, String houseID, String authoCode) {
        JSONObject h = s.find("houses", "houseID", houseID);
        if (h == null || !code(h).equals(authoCode)) throw new ApiError(20302, "授权码无效");
        String grantor = h.getString("businessOwnerID"), grantee = owner.getString("businessOwnerID");
        if (grantor.equals(grantee)) throw new ApiError(20303, "不能授权给自己");
        if (s.find("grants", "granteeID", grantee, "houseID", h.getString("houseID")) != null) {
            throw new ApiError(20304, "你已获得该房屋的授权");
        }
        s.table("grantApplies").removeAll(s.where("grantApplies", "granteeID", grantee, "houseID", h.getString("houseID")));
        JSONObject a = new JSONObject(true);
        a.put("grantorID", grantor);
        a.put("granteeID", grantee);
        a.put("communityID", h.getString("communityID"));
        a.put("houseID", h.getString("houseID"));
        a.put("authoCode", code(h));
        a.put("applyTime", System.currentTimeMillis() / 1000);
        s.table("grantApplies").add(a);
        JSONObject data = new JSONObject(true);
        data.put("authoCode", a.get("authoCode"));
        data.put("granteeId", grantee);
        data.put("applyHouseId", a.get("houseID"));
        data.put("granteeName", owner.get("businessOwnerName"));
        data.put("granteeNickName", owner.get("businessOwnerNickName"));
        data.put("granteePhone", owner.get("businessOwnerPhone"));
        data.put("applyTime", a.get("applyTime"));
        JSONArray roles = new JSONArray();
        for (int i = 1; i < ROLES.length; i++) roles.add(new JSONObject().fluentPut("roleID", i));
        data.put("roleList", roles);
        push(s, grantor, "cmd_comfirm_autho", 10000, "业主授权申请", data);
    }

    /** An owner's fields as a list row names them: granteeID, granteeName, ... (who = "grantee" or "grantor"). */
    static JSONObject person(StandInServer s, Req r, String who, String ownerID) {
        JSONObject o = s.find("owners", "businessOwnerID", ownerID), x = new JSONObject(true);
        for (String f : new String[]{"ID", "Name", "NickName", "Phone", "Sex"}) x.put(who + f, o.get("businessOwner" + f));
        x.put(who + "Avatar", r.url(o.getString("businessOwnerAvatar")));
        return x;
    }

    static String me(Req r) {
        return r.user.getString("businessOwnerID");
    }

    /** The code in a house's QR: fixed for the house and its owner. */
    public static String code(JSONObject house) {
        return StandInServer.md5("grant|" + house.getString("houseID") + "|" + house.getString("businessOwnerID")).substring(0, 8);
    }

    /** The waiting application that the owner answers; it is taken off the list. */
    static JSONObject application(StandInServer s, Req r) {
        JSONObject a = s.find("grantApplies", "grantorID", me(r), "granteeID", r.str("grantee_id"),
                "houseID", r.str("house_id"), "authoCode", r.str("autho_code"));
        if (a == null) throw new ApiError(20305, "授权申请不存在或已处理");
        s.table("grantApplies").remove(a);
        return a;
    }

    /** My grants in the community, as grantor or grantee (field), newest first, paged. */
    static List<JSONObject> grants(StandInServer s, Req r, String field) {
        List<JSONObject> all = new ArrayList<JSONObject>(s.where("grants", field, me(r), "communityID", r.str("community_id")));
        all.sort((a, b) -> Long.compare(b.getLongValue("grantTime"), a.getLongValue("grantTime")));
        return StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10));
    }

    public static void push(StandInServer s, String ownerID, String command, int rcode, String msg, JSONObject data) {
        JSONObject m = new JSONObject(true);
        m.put("rcode", rcode);
        m.put("rmsg", msg);
        m.put("rfrom", "server");
        m.put("rcommand", command);
        m.put("data", data == null ? new JSONObject() : data);
        JSONObject p = new JSONObject(true);
        p.put("businessOwnerID", ownerID);
        p.put("extra", m.toJSONString());
        s.table("pushes").add(p);
    }
}
