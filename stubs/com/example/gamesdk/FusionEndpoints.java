package com.example.gamesdk;

/*
 * Stand-in fusion endpoints of the game server (Api/Fusion/Init_V2, Login_V2, Pay_V2, notice).
 * They speak the SDK's _datas/_timeStamp cipher through the SDK's own CipherUtil: each request's
 * _datas is decrypted with its app's secret (pay: referer + secret) and its sign checked, and each
 * reply is encrypted back the way ResponseParser reads it. Login accepts only a token that the
 * server's own sessions hold; pay keeps an order and answers its id. Apps ("fusion.app.<id>" = secret),
 * the referer, the latest version, the update url and notices live in GameServer.settings.
 */

import com.dordavex.rh.utils.SpUtils;
import com.dordavex.rh.utils.crypto.CipherUtil;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class FusionEndpoints {

    public static void register(final GameServer server) {
        server.settings.putIfAbsent("fusion.app.1001", "xyqzkey");
        server.settings.putIfAbsent("fusion.referer", "xyqzref");
        on(server, "Init_V2", request -> {
            Map<String, String> p = open(server, request, request.get("_timeStamp"));
            int version = Integer.parseInt(p.get("version"));
            String latest = server.settings.getOrDefault("fusion.version", String.valueOf(version));
            JSONObject data = new JSONObject()
                    .put("ifOpenSelf", "0")
                    .put("update", Integer.parseInt(latest) > version)
                    .put("type", server.settings.getOrDefault("fusion.force", "0"))
                    .put("url", server.settings.getOrDefault("fusion.update_url", ""))
                    .put("info", "new version " + latest)
                    .put("h5_game_url", SdkEndpoints.HOST + "/h5/index.html?appid=" + p.get("appid"))
                    .put("rhid", Integer.parseInt(p.get("rhid")))
                    .put("login_tag", "(" + p.get("rhid") + ")")
                    .put("init", new JSONObject().put("appid", p.get("appid")));
            return reply(server, request, new JSONObject().put("Result", true).put("Msg", "").put("Data", data));
        });
        on(server, "Login_V2", request -> {
            Map<String, String> p = open(server, request, request.get("_timeStamp"));
            String account = server.sessions.get(p.get("token"));
            if (account == null) {
                throw new IllegalArgumentException("登录异常");
            }
            String token = UUID.randomUUID().toString();
            server.sessions.put(token, account);
            JSONObject data = new JSONObject()
                    .put("Uid", p.get("uid"))
                    .put("Username", account)
                    .put("Token", token)
                    .put("Timestamp", p.get("time"))
                    .put("Sign", SpUtils.getSign(p.get("uid") + p.get("time") + token))
                    .put("UserType", 0)
                    .put("Cid", account)
                    .put("SjToken", token);
            return reply(server, request, new JSONObject().put("Result", true).put("Msg", "").put("Data", data));
        });
        on(server, "Pay_V2", request -> {
            Map<String, String> p = open(server, request, server.settings.get("fusion.referer"));
            if (!(Float.parseFloat(p.get("amount")) > 0)) {
                throw new IllegalArgumentException("bad amount");
            }
            String orderId = "F" + (100000 + server.orders.size());
            server.orders.put(orderId, request);
            JSONObject data = new JSONObject()
                    .put("ifOpenSelf", "0")
                    .put("Uid", p.get("uid"))
                    .put("orderid", orderId);
            return reply(server, request, new JSONObject().put("Result", true).put("Msg", "").put("Data", data));
        });
        on(server, "notice", request -> {
            Map<String, String> p = open(server, request, request.get("_timeStamp"));
            String url = server.settings.get("fusion.notice." + p.get("gameid"));
            JSONObject notice = new JSONObject().put("Result", url != null).put("Msg", url != null ? "" : "no notice");
            if (url != null) {
                notice.put("Url", url).put("Title", server.settings.getOrDefault("fusion.notice_title", ""));
            }
            return reply(server, request, notice);
        });
    }

    /** a request that can't be read or is refused gets an error reply (_code 1) with the reason */
    private static void on(GameServer server, String name, GameServer.Endpoint endpoint) {
        server.register("/Api/Fusion/" + name, request -> {
            try {
                return endpoint.answer(request);
            } catch (IllegalArgumentException e) {
                return error(e.getMessage());
            }
        });
    }

    /** decrypts _datas with the app's secret (after the key part given) and checks its sign */
    private static Map<String, String> open(GameServer server, GameServer.Request request, String keyPart) {
        String secret = server.settings.get("fusion.app." + request.get("_appId"));
        Map<String, String> params = new TreeMap<String, String>();
        try {
            for (String pair : CipherUtil.decrypt(request.get("_datas"), keyPart, secret).split("&")) {
                int eq = pair.indexOf('=');
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt _datas for app " + request.get("_appId"));
        }
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (String value : params.values()) {
            signed.append(value);
        }
        if (!SpUtils.getSign(signed.append(secret).toString()).equals(sign)) {
            throw new IllegalArgumentException("sign error");
        }
        return params;
    }

    private static String reply(GameServer server, GameServer.Request request, JSONObject body) throws Exception {
        String secret = server.settings.get("fusion.app." + request.get("_appId"));
        JSONObject root = new JSONObject().put("_code", 0).put("_msg", "");
        if (request.path.endsWith("Pay_V2")) {
            return root.put("_datas", CipherUtil.encrypt(body.toString(), server.settings.get("fusion.referer"), secret)).toString();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        return root.put("_timeStamp", timeStamp)
                .put("_datas", CipherUtil.encrypt(body.toString(), timeStamp, secret)).toString();
    }

    private static String error(String message) throws Exception {
        return new JSONObject().put("_code", 1).put("_msg", message).put("_datas", "").toString();
    }
}
