// Stand-in server, charge area (not the real server).
package server;

import com.alibaba.fastjson.JSONObject;

class ChargeApi {
    static void install(final StandInServer s) {
        // NetIncomeBaseBean -> OutUserPointsBean{businessOwnerAvailablePoints, pricePerPoint}: the owner row's points, 100 = 1 yuan
        s.route("/service/bo/points/getBOPointsInfo", r -> {
            JSONObject d = new JSONObject(true);
            d.put("businessOwnerAvailablePoints", r.user.getIntValue("businessOwnerAvailablePoints"));
            d.put("pricePerPoint", 0.01);
            return d;
        });
    }
}
