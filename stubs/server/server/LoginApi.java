// Stand-in server, login area (not the real server): owner/staff login, SMS codes, register, reset and change password.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Req;

class LoginApi {
    /** Phone check of the app's RegexUtils.isMobileNO. */
    static final String MOBILE = "^((13[0-9])|(147)|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";

    static void install(final StandInServer s) {
        s.openRoute("/service/login/ownerLogin", r -> ownerLogin(s, r));
        s.openRoute("/service/login/adminLogin", r -> adminLogin(s, r));
        s.openRoute("/service/Common/sendSMS", r -> sendSms(s, r));
        s.openRoute("/service/common/regist", r -> register(s, r));
        s.openRoute("/service/common/boResetPassword", r -> resetPassword(s, r));
        s.route("/service/bo/Bowner/modifyPassword", r -> modifyPassword(s, r));
        s.route("/service/bo/bowner/getBODetail", r -> {
            JSONObject d = new JSONObject(true);
            d.put("communityList", ownerCommunities(s, r.user));
            d.put("acList", doors(s, d.getJSONArray("communityList")));
            return d;
        });
    }

    /** UPPER(md5(account + UPPER(storedMd5) + timestamp)) against the sent key, without regard to case. */
    static boolean digestOk(String account, String storedMd5, String timestamp, String sent) {
        return StandInServer.md5(account + storedMd5.toUpperCase() + timestamp).equalsIgnoreCase(sent);
    }

    static Object ownerLogin(StandInServer s, Req r) {
        String phone = r.str("user_phone"), type = r.str("login_type"), key = r.str("login_encrypt_key");
        JSONObject o = s.find("owners", "businessOwnerPhone", phone);
        if ("smscode".equals(type)) {
            if (o == null) throw new ApiError(20004, "该手机号未注册");
            s.useSmsCode(phone, "owner_login", key);
        } else if ("account".equals(type)) {
            if (o == null || !digestOk(phone, o.getString("password"), r.str("timestamp"), key)) throw new ApiError(20001, "账号或密码错误");
        } else {
            throw new ApiError(10002, "未知的登录方式：" + type);
        }
        JSONObject d = StandInServer.without(o, "password");
        d.put("businessOwnerAvatar", r.url(o.getString("businessOwnerAvatar")));
        d.put("token", s.newSession("owner", o));
        d.put("communityList", ownerCommunities(s, o));
        d.put("acList", doors(s, d.getJSONArray("communityList")));
        r.msg = "登录成功";
        return d;
    }

    /** The owner's communities (those of the houses held or granted to the owner), with the houses and the counts the login bean reads. */
    static JSONArray ownerCommunities(StandInServer s, JSONObject o) {
        String oid = o.getString("businessOwnerID");
        JSONArray out = new JSONArray();
        for (JSONObject c : s.where("communities")) {
            String cid = c.getString("communityID");
            List<JSONObject> houses = s.where("houses", "businessOwnerID", oid, "communityID", cid);
            for (JSONObject g : s.where("grants", "granteeID", oid, "communityID", cid)) houses.add(s.find("houses", "houseID", g.getString("houseID")));
            if (houses.isEmpty()) continue;
            JSONObject x = StandInServer.without(c, "demo");
            JSONArray hl = new JSONArray();
            for (JSONObject h : houses) hl.add(StandInServer.without(h, "businessOwnerID", "communityID"));
            x.put("houseList", hl);
            x.put("ownerHouseCount", houses.size());
            x.put("ownerAcCount", s.where("doors", "communityID", cid).size());
            x.put("ownerAcLogCount", s.where("unlockLogs", "businessOwnerID", oid, "communityID", cid).size());
            x.put("ownerChildCount", s.where("grants", "grantorID", oid, "communityID", cid).size());
            x.put("ownerParentCount", s.where("grants", "granteeID", oid, "communityID", cid).size());
            x.put("ownerRepairCount", s.where("repairs", "businessOwnerID", oid, "communityID", cid).size());
            out.add(x);
        }
        return out;
    }

    /** The doors (acList) of the given communities. */
    static JSONArray doors(StandInServer s, JSONArray communities) {
        JSONArray out = new JSONArray();
        for (Object c : communities) {
            for (JSONObject d : s.where("doors", "communityID", ((JSONObject) c).getString("communityID"))) {
                out.add(StandInServer.pick(d, "acAPPID", "acID", "acNodeID"));
            }
        }
        return out;
    }

    static Object adminLogin(StandInServer s, Req r) {
        String account = r.str("user_account"), key = r.str("login_encrypt_key");
        JSONObject a = s.find("admins", "account", account);
        if (a == null || !digestOk(account, a.getString("password"), r.str("timestamp"), key)) throw new ApiError(20001, "账号或密码错误");
        if (a.getBooleanValue("adminIsDisable")) throw new ApiError(20006, "账号已被停用");
        JSONObject d = StandInServer.without(a, "password", "account", "communities");
        JSONArray cl = new JSONArray();
        for (Object m : a.getJSONArray("communities")) {
            String cid = ((JSONObject) m).getString("communityID");
            JSONObject x = StandInServer.without(s.find("communities", "communityID", cid), "demo");
            x.put("adminGID", ((JSONObject) m).getString("adminGID"));
            x.put("communityACCount", s.where("doors", "communityID", cid).size());
            List<JSONObject> houses = s.where("houses", "communityID", cid);
            java.util.Set<String> owners = new java.util.HashSet<String>();
            for (JSONObject h : houses) owners.add(h.getString("businessOwnerID"));
            x.put("communityHouseCount", String.valueOf(houses.size()));
            x.put("communityBOCount", String.valueOf(owners.size()));
            cl.add(x);
        }
        d.put("adminAvatar", r.url(a.getString("adminAvatar")));
        d.put("token", s.newSession("admin", a));
        d.put("communityList", cl);
        d.put("acList", doors(s, cl));
        r.msg = "登录成功";
        return d;
    }

    static Object sendSms(StandInServer s, Req r) {
        String phone = r.str("user_phone"), type = r.str("sms_type");
        if (!phone.matches(MOBILE)) throw new ApiError(10002, "手机号格式错误");
        boolean known = s.find("owners", "businessOwnerPhone", phone) != null;
        if ("owner_register".equals(type)) {
            if (known) throw new ApiError(20003, "该手机号已注册");
        } else if ("owner_login".equals(type) || "owner_find_password".equals(type)) {
            if (!known) throw new ApiError(20004, "该手机号未注册");
        } else {
            throw new ApiError(10002, "未知的短信类型：" + type);
        }
        s.issueSmsCode(phone, type);
        r.msg = "验证码已发送";
        return new JSONObject();
    }

    static Object register(StandInServer s, Req r) {
        String phone = r.str("user_phone"), pwd = r.str("user_password");
        if (!phone.matches(MOBILE)) throw new ApiError(10002, "手机号格式错误");
        if (s.find("owners", "businessOwnerPhone", phone) != null) throw new ApiError(20003, "该手机号已注册");
        s.useSmsCode(phone, "owner_register", r.str("sms_code"));
        JSONObject o = new JSONObject(true);
        o.put("businessOwnerID", s.nextId("owners", "businessOwnerID"));
        o.put("businessOwnerPhone", phone);
        o.put("password", pwd.toLowerCase());
        o.put("businessOwnerName", r.opt("user_name", ""));
        o.put("businessOwnerNickName", r.opt("user_nick_name", ""));
        o.put("businessOwnerSex", 0);
        o.put("businessOwnerAvatar", "");
        o.put("businessOwnerIdentityCard", "");
        o.put("businessOwnerAPPID", "bo" + o.getString("businessOwnerID"));
        o.put("businessOwnerJpTag", "owner");
        o.put("businessOwnerRegistTime", System.currentTimeMillis() / 1000);
        s.table("owners").add(o);
        r.msg = "注册成功";
        return StandInServer.pick(o, "businessOwnerID");
    }

    static Object resetPassword(StandInServer s, Req r) {
        String phone = r.str("user_phone"), pwd = r.str("new_password");
        JSONObject o = s.find("owners", "businessOwnerPhone", phone);
        if (o == null) throw new ApiError(20004, "该手机号未注册");
        s.useSmsCode(phone, "owner_find_password", r.str("smscode"));
        o.put("password", pwd.toLowerCase());
        r.msg = "密码已重置";
        return new JSONObject();
    }

    /** old_password = UPPER(md5(phone + UPPER(md5(old)) + timestamp)), new_password = md5(new) in any case. */
    static Object modifyPassword(StandInServer s, Req r) {
        if (!digestOk(r.user.getString("businessOwnerPhone"), r.user.getString("password"), r.str("timestamp"), r.str("old_password"))) {
            throw new ApiError(20001, "原密码错误");
        }
        r.user.put("password", r.str("new_password").toLowerCase());
        r.msg = "密码修改成功";
        return new JSONObject();
    }
}
