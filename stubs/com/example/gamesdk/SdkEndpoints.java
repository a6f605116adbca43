package com.example.gamesdk;

/*
 * Part of the stand-in game server: the common SDK API (Api/Common/*, Api/Member/*,
 * Api/Rolemember/Roleinfo) that the SYTX and EJYX SDKs call. Answers are computed from the
 * request: a request must carry a known app id and a valid sign (MD5 of the values sorted by
 * name, then the app key); init opens a session; accounts registered are kept and checked at
 * login; an SMS code is issued per phone number and used up by the next register of that number.
 * Paying needs a logged-in session: an account that has not given its real name is shown the
 * real-name notice first; an order gets an id and a pay page, or is paid at once from the
 * account's platform coins (ten coins a yuan) when there are enough.
 * Settings read: "appkey.<appid>" (the known apps; app 1001 is known by default), "version"
 * (the latest app version, when set), "updatetype", "validurl", "gameurl", "shiming.<account>"
 * (the account gave its real name) and "coins.<account>" (its platform coins, default 0).
 */

import com.example.gamesdk.GameServer.Request;
import com.weldafen.utils.SignUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class SdkEndpoints {
    static final String HOST = "http://api.gamesdk.example";

    public static void register(GameServer server) {
        server.settings.putIfAbsent("appkey.1001", "xyqzkey");
        add(server, "/Api/Common/SdkInit", request -> {
            String sessid = UUID.randomUUID().toString();
            String token = UUID.randomUUID().toString();
            server.sessions.put(sessid, "");
            server.sessions.put(token, "");
            return answer(true, "init ok", new JSONObject().put("sessid", sessid).put("token", token)
                    .put("qq", "800" + request.get("appid")).put("phone", "400-800-" + request.get("appid"))
                    .put("fpwd", HOST + "/User/findpwd").put("agree", HOST + "/User/agreement")
                    .put("userfloat", "1").put("libaofloat", "1")
                    .put("servicefloat", "1").put("tuijianfloat", "1")
                    .put("libaonew", "0").put("servicenew", "0").put("dscret", ""));
        });
        add(server, "/Api/Common/SdkUpdate", request -> {
            String latest = server.settings.get("version");
            boolean newer = latest != null && !latest.equals(request.get("pkversion"));
            return answer(true, "", new JSONObject().put("newversion", newer)
                    .put("updatetype", server.settings.getOrDefault("updatetype", "1"))
                    .put("versionurl", newer ? HOST + "/Download/" + request.get("appid") + "/" + latest + ".apk" : "")
                    .put("updatecontent", newer ? "Version " + latest + " is out" : "")
                    .put("announcemenstatus", false).put("announcementurl", ""));
        });
        add(server, "/Api/Common/RequestSMS", request -> {
            if (!request.get("mobile").matches("1\\d{10}")) {
                return answer(false, "invalid phone number", null);
            }
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            server.settings.put("sms." + request.get("mobile"), code);
            return answer(true, "code sent", new JSONObject().put("code", code));
        });
        add(server, "/Api/Common/Register", request -> {
            String name = request.get("uname");
            String password = request.get("password");
            if ("1".equals(request.get("visitor")) && name.isEmpty()) {
                name = "sy" + (100000 + server.accounts.size());
                password = Integer.toString((int) (Math.random() * 900000) + 100000);
            } else if (!request.get("verifycode").isEmpty()) {
                if (!request.get("verifycode").equals(server.settings.remove("sms." + name))) {
                    return answer(false, "wrong verification code", null);
                }
                password = password.isEmpty() ? request.get("verifycode") : password;
            } else if (name.isEmpty() || password.isEmpty()) {
                return answer(false, "account and password are required", null);
            }
            if (server.accounts.putIfAbsent(name, password) != null) {
                return answer(false, "account already exists", null);
            }
            server.settings.put("uid." + name, String.valueOf(100000 + server.accounts.size()));
            return login(server, request, name, "register ok");
        });
        add(server, "/Api/Common/Login", request -> {
            if (!request.get("password").equals(server.accounts.get(request.get("uname")))) {
                return answer(false, "wrong account or password", null);
            }
            return login(server, request, request.get("uname"), "login ok");
        });
        add(server, "/Api/Member/Loginout", request -> {
            server.sessions.put(request.get("sessid"), "");
            return answer(true, "logged out", null);
        });
        add(server, "/Api/Member/Isshiming", request -> {
            String name = server.sessions.get(request.get("sessid"));
            if (name.isEmpty() || server.settings.containsKey("shiming." + name)) {
                return answer(false, name.isEmpty() ? "not logged in" : "real name given", null);
            }
            return answer(true, "real name needed", new JSONObject().put("valid", HOST + "/User/shiming?uname=" + name));
        });
        add(server, "/Api/Member/GetPay", request -> {
            String name = server.sessions.get(request.get("sessid"));
            if (name.isEmpty()) {
                return answer(false, "not logged in", null);
            }
            JSONArray paylist = new JSONArray().put(method("alipaywap", "Alipay")).put(method("wechat", "WeChat Pay"));
            if (!"1".equals(request.get("platform"))) {
                paylist.put(method("platform", "Platform coins"));
            }
            JSONArray reward = new JSONArray();
            for (int amount : new int[] { 500, 1000, 2000, 3000, 5000 }) {
                reward.put(new JSONObject().put("amount", amount).put("award", amount / 10000.0));
            }
            return answer(true, "", new JSONObject().put("glod", 0).put("money", coins(server, name)).put("rate", 10)
                    .put("activity", "<b>Top up 500 or more for extra coins</b>").put("purl", HOST + "/Pay/platform")
                    .put("paylist", paylist).put("reward", reward));
        });
        add(server, "/Api/Member/CenterToPay", request -> {
            String name = server.sessions.get(request.get("sessid"));
            if (name.isEmpty()) {
                return answer(false, "not logged in", null);
            }
            if (!request.get("amount").matches("[1-9]\\d{0,6}")) {
                return answer(false, "invalid amount", null);
            }
            int amount = Integer.parseInt(request.get("amount"));
            String orderId = "SY" + (100000 + server.orders.size());
            if ("2".equals(request.get("paytarget"))) {
                if (coins(server, name) < amount * 10) {
                    return answer(false, "not enough platform coins", null);
                }
                server.settings.put("coins." + name, String.valueOf(coins(server, name) - amount * 10));
                server.orders.put(orderId, request);
                return answer(true, "paid " + amount * 10 + " platform coins", new JSONObject().put("Billno", orderId));
            }
            server.orders.put(orderId, request);
            return answer(true, "order created", new JSONObject().put("Billno", orderId)
                    .put("PayUrl", HOST + "/Pay/index?orderid=" + orderId + "&paychar=" + request.get("paychar")));
        });
        add(server, "/Api/Rolemember/Roleinfo", request -> request.get("roleid").isEmpty()
                ? answer(false, "no role", null) : answer(true, "role saved", new JSONObject()));
    }

    static void add(GameServer server, String path, GameServer.Endpoint endpoint) {
        server.register(path, request -> checked(server, request, endpoint));
    }

    /** The app must be known and the request signed with its key; apart from init, within a session. */
    private static String checked(GameServer server, Request request, GameServer.Endpoint endpoint) throws Exception {
        String key = server.settings.get("appkey." + request.get("appid"));
        if (key == null) {
            return answer(false, "unknown app", null);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<String, String>(request.params).entrySet()) {
            if (!param.getKey().equals("sign")) {
                text.append(param.getValue());
            }
        }
        if (!SignUtils.sign(text + key).equals(request.get("sign"))) {
            return answer(false, "sign error", null);
        }
        if (!request.path.endsWith("Init") && !server.sessions.containsKey(request.get("sessid"))) {
            return answer(false, "invalid session", null);
        }
        return endpoint.answer(request);
    }

    static String login(GameServer server, Request request, String name, String msg) throws Exception {
        String uid = server.settings.get("uid." + name);
        String gametoken = UUID.randomUUID().toString();
        server.sessions.put(request.get("sessid"), name);
        server.sessions.put(gametoken, name);
        return answer(true, msg, new JSONObject().put("uid", uid).put("uname", name)
                .put("pwd", server.accounts.get(name)).put("gametoken", gametoken)
                .put("time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("userurl", HOST + "/User/index?uid=" + uid).put("orderurl", HOST + "/Order/index?uid=" + uid)
                .put("libaourl", HOST + "/Libao/index?uid=" + uid).put("service", HOST + "/Service/index")
                .put("tuijian", HOST + "/Tuijian/index").put("valid", server.settings.getOrDefault("validurl", ""))
                .put("gameurl", server.settings.getOrDefault("gameurl", "")));
    }

    private static JSONObject method(String paychar, String payname) throws Exception {
        return new JSONObject().put("paychar", paychar).put("payname", payname).put("overdrawn", 0);
    }

    private static int coins(GameServer server, String name) {
        return Integer.parseInt(server.settings.getOrDefault("coins." + name, "0"));
    }

    static String answer(boolean result, String msg, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("result", result).put("msg", msg);
        return (data == null ? json : json.put("data", data)).toString();
    }
}
