// Stand-in server, profile area (not the real server): owner info, points record, houses, door-open records, visitor codes.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

class ProfileApi {
    /** Mainland ID card: 15 digits, or 17 digits and a digit or X. */
    static final String ID_CARD = "^(\\d{15}|\\d{17}[\\dXx])$";

    static void install(final StandInServer s) {
        // one or more of truename, nickname, sex (0/1), birthdate (seconds), id_card, avatar (affix_id)
        s.route("/service/bo/Bowner/updateBOInfo", r -> {
            JSONObject o = r.user, set = new JSONObject(true);
            if (r.p.containsKey("truename")) set.put("businessOwnerName", r.str("truename"));
            if (r.p.containsKey("nickname")) set.put("businessOwnerNickName", r.str("nickname"));
            if (r.p.containsKey("sex")) {
                int sex = r.num("sex", -1);
                if (sex != 0 && sex != 1) throw new ApiError(10002, "性别错误");
                set.put("businessOwnerSex", sex);
            }
            if (r.p.containsKey("birthdate")) set.put("businessOwnerBirthday", r.num("birthdate", 0) * 1000L);
            if (r.p.containsKey("id_card")) {
                if (!r.str("id_card").matches(ID_CARD)) throw new ApiError(10002, "身份证号码格式错误");
                set.put("businessOwnerIdentityCard", r.str("id_card").toUpperCase());
            }
            if (r.p.containsKey("avatar")) {
                JSONObject a = s.find("affixes", "affix_id", r.str("avatar"));
                if (a == null) throw new ApiError(10002, "图片不存在");
                set.put("businessOwnerAvatar", a.getString("path"));
            }
            if (set.isEmpty()) throw new ApiError(10001, "没有要修改的内容");
            o.putAll(set);
            r.msg = "修改成功";
            return new JSONObject();
        });
        // NetOutGetPointListBean: totalPoints, pointsList[] newest first
        s.route("/service/bo/points/getPointsRecordList", r -> {
            List<JSONObject> all = s.where("pointsLogs", "businessOwnerID", r.user.getString("businessOwnerID"));
            double total = 0;
            for (JSONObject p : all) total += p.getDoubleValue("pointsLogPoints");
            all.sort((a, b) -> Long.compare(b.getLongValue("pointsLogTime"), a.getLongValue("pointsLogTime")));
            JSONArray l = new JSONArray();
            for (JSONObject p : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                l.add(StandInServer.pick(p, "pointsLogDescription", "pointsLogPoints", "pointsLogTime"));
            }
            JSONObject d = HomeApi.list("pointsList", l);
            d.put("totalPoints", total);
            return d;
        });
        // NetIncomeGetWyHouseListBean: community_ids "101,102" -> communityHouseList[]{communityName, houseDataList[]{houseName}}
        s.route("/service/bo/bowner/getHouseList", r -> {
            JSONArray l = new JSONArray();
            for (String cid : Arrays.asList(r.str("community_ids").split(","))) {
                JSONObject c = s.find("communities", "communityID", cid.trim());
                List<JSONObject> houses = s.where("houses", "businessOwnerID", r.user.getString("businessOwnerID"), "communityID", cid.trim());
                if (c == null || houses.isEmpty()) continue;
                JSONArray hl = new JSONArray();
                for (JSONObject h : houses) hl.add(StandInServer.pick(h, "houseID", "houseName"));
                JSONObject x = StandInServer.pick(c, "communityID", "communityName");
                x.put("houseDataList", hl);
                l.add(x);
            }
            return HomeApi.list("communityHouseList", l);
        });
        // door-open records of the owner in a community (table unlockLogs), newest first
        s.route("/service/bo/access/getUnlockLogList", r -> {
            JSONObject o = r.user;
            String cid = r.str("community_id");
            List<JSONObject> all = s.where("unlockLogs", "businessOwnerID", o.getString("businessOwnerID"), "communityID", cid);
            all.sort((a, b) -> Long.compare(b.getLongValue("unlock_time"), a.getLongValue("unlock_time")));
            JSONObject house = s.find("houses", "businessOwnerID", o.getString("businessOwnerID"), "communityID", cid);
            JSONArray l = new JSONArray();
            for (JSONObject u : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                JSONObject door = s.find("doors", "acID", u.getString("unlock_ac_id"));
                JSONObject x = new JSONObject(true);
                x.put("unlockBusinessOwnerName", o.getString("businessOwnerName"));
                x.put("unlockBusinessOwnerNickName", o.getString("businessOwnerNickName"));
                x.put("unlockBusinessOwnerAvatar", r.url(o.getString("businessOwnerAvatar")));
                x.put("unlockAcNodeName", door == null ? u.getString("unlock_ac_node_id") : door.getString("acName"));
                x.put("unlockHouseName", house == null ? "" : house.getString("houseName"));
                x.put("unlockTime", u.getLongValue("unlock_time"));
                x.put("unlockTypeName", "7".equals(u.getString("unlock_type")) ? "蓝牙开门" : "其他方式开门");
                l.add(x);
            }
            return HomeApi.list("unlockLogList", l);
        });
        // a new visitor code per house of the owner in the community (id_type "community")
        s.route("/service/bo/access/getTempAuthCode", r -> {
            if (!"community".equals(r.str("id_type"))) throw new ApiError(10002, "未知的类型：" + r.p.get("id_type"));
            JSONArray l = new JSONArray();
            for (JSONObject h : s.where("houses", "businessOwnerID", r.user.getString("businessOwnerID"), "communityID", r.str("id"))) {
                JSONObject c = new JSONObject(true);
                c.put("houseID", h.getString("houseID"));
                c.put("tmpAuthoCode", String.format("%06d", s.random.nextInt(1000000)));
                c.put("createTime", System.currentTimeMillis() / 1000);
                s.table("tempAuthCodes").add(c);
                JSONObject x = StandInServer.pick(h, "houseName");
                x.put("tmpAuthoCode", c.getString("tmpAuthoCode"));
                l.add(x);
            }
            if (l.isEmpty()) throw new ApiError(20010, "您在该小区没有房屋");
            return HomeApi.list("tmpAuthoCodeList", l);
        });
    }
}
