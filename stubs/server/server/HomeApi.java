// Stand-in server, home area (not the real server): demo communities, ads, notices, person statistics, unopened red packets.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

class HomeApi {
    static void install(final StandInServer s) {
        s.openRoute("/service/Common/getDemoCommunityList", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject c : StandInServer.page(s.where("communities", "demo", true), r.num("pageNum", 1), r.num("pageSize", 10))) {
                l.add(StandInServer.without(c, "demo"));
            }
            return list("communityList", l);
        });
        s.openRoute("/service/common/getAdvInfo", r -> {
            // the ad position is the one sent value that names an ad position (the app sends "3")
            JSONArray l = new JSONArray();
            for (Object o : s.table("advs")) {
                JSONObject a = (JSONObject) o;
                if (!adPositions(r).contains(a.getString("position"))) continue;
                JSONObject x = StandInServer.without(a, "position");
                x.put("advertisePicPath", pics(r, a.getJSONObject("advertisePicPath")));
                l.add(x);
            }
            return list("advList", l);
        });
        s.route("/service/bo/notice/getBONoticeList", r -> {
            List<String> cats = Arrays.asList(r.opt("category_ids", "").split(","));
            List<JSONObject> all = new ArrayList<JSONObject>();
            for (JSONObject n : s.where("notices", "communityID", r.str("community_id"))) {
                if (cats.contains(n.getString("noticeCategoryID")) || r.opt("category_ids", "").isEmpty()) all.add(n);
            }
            all.sort((a, b) -> Long.compare(b.getLongValue("noticeTime"), a.getLongValue("noticeTime")));
            JSONArray l = new JSONArray();
            for (JSONObject n : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                JSONObject x = StandInServer.without(n, "noticeContent", "communityID");
                x.put("noticeHumbnailsUrl", r.url(n.getString("noticeHumbnailsUrl")));
                x.put("noticeUrl", r.base + "/service/page/notice?id=" + n.getString("noticeID"));
                l.add(x);
            }
            return list("noticeList", l);
        });
        s.pages.put("/service/page/notice", r -> {
            JSONObject n = s.find("notices", "noticeID", r.str("id"));
            if (n == null) throw new ApiError(10404, "公告不存在");
            return "<html><head><meta charset=\"utf-8\"><title>" + n.getString("noticeTitle") + "</title></head><body><h3>"
                    + n.getString("noticeTitle") + "</h3><p>" + n.getString("noticeContent") + "</p></body></html>";
        });
        s.route("/service/bo/bowner/getBOBaseStatistInfo", r -> {
            String oid = r.user.getString("businessOwnerID"), cid = r.str("community_id");
            JSONObject st = new JSONObject(true);
            st.put("ownerAcLogCount", s.where("unlockLogs", "businessOwnerID", oid, "communityID", cid).size());
            st.put("ownerChildCount", s.where("grants", "grantorID", oid, "communityID", cid).size());
            st.put("ownerParentCount", s.where("grants", "granteeID", oid, "communityID", cid).size());
            st.put("ownerHouseCount", s.where("houses", "businessOwnerID", oid, "communityID", cid).size());
            JSONObject d = new JSONObject();
            d.put("statistInfo", st);
            return d;
        });
        // the owner's houses in a community (repairs, fees): data.houseNodePathList[]{communityID, houseID, houseNodePath}
        s.route("/service/bo/conversation_repair/getBOHouseNodePath", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject h : s.where("houses", "businessOwnerID", r.user.getString("businessOwnerID"), "communityID", r.str("community_id"))) {
                JSONObject x = new JSONObject(true);
                x.put("communityID", h.getIntValue("communityID"));
                x.put("houseID", h.getIntValue("houseID"));
                x.put("houseNodePath", h.getString("houseNodeTree"));
                l.add(x);
            }
            return list("houseNodePathList", l);
        });
        s.route("/service/bo/hongbao/getNotPostHongbaoList", r -> {
            JSONArray l = new JSONArray();
            List<JSONObject> all = s.where("hongbaos", "businessOwnerID", r.user.getString("businessOwnerID"),
                    "communityID", r.str("community_id"), "posted", false);
            for (JSONObject h : StandInServer.page(all, r.num("pageNum", 1), r.num("pageSize", 10))) {
                JSONObject x = StandInServer.pick(h, "hongbaoID", "hongbaoAdvertiseSlogan", "hongbaoAdvertiserName", "hongbaoAdvertiserLogo");
                x.put("hongbaoAdvertiserLogo", r.url(h.getString("hongbaoAdvertiserLogo")));
                l.add(x);
            }
            return list("hongbaoList", l);
        });
    }

    /** The values sent besides the base fields (system, api_version, timestamp, key, versions). */
    static Collection<String> adPositions(Req r) {
        java.util.Map<String, String> m = new java.util.HashMap<String, String>(r.p);
        m.keySet().removeAll(Arrays.asList("system", "api_version", "timestamp", "key", "versions"));
        return m.values();
    }

    static JSONObject list(String name, Collection<?> rows) {
        JSONObject d = new JSONObject(true);
        d.put(name, rows);
        return d;
    }

    /** Every picture path of an ad (original, thumbnail, ...) as a URL on this server. */
    static JSONObject pics(Req r, JSONObject paths) {
        JSONObject x = new JSONObject(true);
        if (paths != null) for (String k : paths.keySet()) x.put(k, r.url(paths.getString(k)));
        return x;
    }
}
