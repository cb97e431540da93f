// Stand-in server, unlock area (not the real server): door-open logs, red packets won by an unlock, opened and listed.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer.ApiError;

class UnlockApi {
    static void install(final StandInServer s) {
        // one door open (NetIncomeUploadeAcLogBean): the door must be one of the owner's communities' doors
        s.route("/service/bo/access/uploadUnlockLog", r -> {
            String oid = r.user.getString("businessOwnerID");
            JSONObject door = s.find("doors", "acID", r.str("unlock_ac_id"), "acNodeID", r.str("unlock_ac_node_id"));
            if (door == null) throw new ApiError(10404, "门禁不存在");
            ownCommunity(s, oid, door.getString("communityID"));
            JSONObject log = new JSONObject(true);
            log.put("logID", s.nextId("unlockLogs", "logID"));
            log.put("businessOwnerID", oid);
            log.put("communityID", door.getString("communityID"));
            for (String k : new String[]{"unlock_ac_node_id", "unlock_ac_id", "unlock_bo_id", "unlock_type", "unlock_result", "unlock_time"}) {
                log.put(k, r.str(k));
            }
            s.table("unlockLogs").add(log);
            return new JSONObject();
        });
        // an unlock wins the community's first red packet that nobody has won yet; none: empty data
        s.route("/service/bo/hongbao/activatesHongbaoByUnlock", r -> {
            String oid = r.user.getString("businessOwnerID"), cid = r.str("community_id");
            ownCommunity(s, oid, cid);
            JSONObject h = s.find("hongbaos", "communityID", cid, "businessOwnerID", "", "posted", false);
            if (h == null) return new JSONObject();
            h.put("businessOwnerID", oid);
            JSONObject x = StandInServer.pick(h, "hongbaoID", "hongbaoAdvertiseSlogan", "hongbaoAdvertiserName");
            x.put("hongbaoAdvertiserLogo", r.url(h.getString("hongbaoAdvertiserLogo")));
            return x;
        });
        // opening credits the packet's points to the owner; the count left is that of its community
        s.route("/service/bo/hongbao/postHongbao", r -> {
            String oid = r.user.getString("businessOwnerID");
            JSONObject h = s.find("hongbaos", "hongbaoID", r.str("hongbao_id"), "businessOwnerID", oid);
            if (h == null) throw new ApiError(10404, "红包不存在");
            if (h.getBooleanValue("posted")) throw new ApiError(40001, "红包已领取");
            h.put("posted", true);
            h.put("postTime", System.currentTimeMillis() / 1000);
            int points = h.getIntValue("hongbaoPoints");
            r.user.put("businessOwnerAvailablePoints", r.user.getIntValue("businessOwnerAvailablePoints") + points);
            JSONObject log = new JSONObject(true);
            log.put("businessOwnerID", oid);
            log.put("pointsLogDescription", "开门红包：" + h.getString("hongbaoAdvertiserName"));
            log.put("pointsLogPoints", points);
            log.put("pointsLogTime", h.getLongValue("postTime"));
            s.table("pointsLogs").add(log);
            JSONObject x = StandInServer.pick(h, "hongbaoID", "hongbaoPoints", "hongbaoAdvertiserName", "hongbaoAdvertiseSlogan");
            x.put("hongbaoAdvertiserLogo", r.url(h.getString("hongbaoAdvertiserLogo")));
            x.put("hongbaoAdvertisePic", r.url(h.getString("hongbaoAdvertisePic")));
            x.put("notPostHongbaoCount", s.where("hongbaos", "businessOwnerID", oid, "communityID", h.getString("communityID"), "posted", false).size());
            return x;
        });
        // the owner's opened packets, newest first, with the sum of their points
        s.route("/service/bo/hongbao/getHongbaoRecordList", r -> {
            List<JSONObject> all = s.where("hongbaos", "businessOwnerID", r.user.getString("businessOwnerID"), "posted", true);
            all.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject h : all) total = total.add(new BigDecimal(h.getString("hongbaoPoints")));
            JSONArray l = new JSONArray();
            for (JSONObject h : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                JSONObject x = StandInServer.pick(h, "hongbaoAdvertiseID", "hongbaoAdvertiserName", "hongbaoID", "hongbaoPoints");
                x.put("hongbaoAdvertiserLogo", r.url(h.getString("hongbaoAdvertiserLogo")));
                l.add(x);
            }
            JSONObject d = HomeApi.list("hongbaoList", l);
            d.put("totalPoints", total.toPlainString());
            return d;
        });
    }

    /** The owner must hold a house in the community. */
    static void ownCommunity(StandInServer s, String oid, String cid) {
        if (s.where("houses", "businessOwnerID", oid, "communityID", cid).isEmpty()) throw new ApiError(10403, "无权使用该小区门禁");
    }
}
