package com.example.gamesdk;

/*
 * Part of the stand-in game server: what the EJYX SDK's fusion layer calls when it runs with a
 * channel's own SDK (Api/Common/FusionInit, Api/Common/FusionLogin, Api/Member/FusionPay), with
 * the same app, sign and session checks as the common API. Init opens a session; login takes the
 * channel's signed-in user (verinfo: a JSON array holding the channel's userid and token) as an
 * account of its own; an order gets an id, and "payself" tells whether the SDK's own pay screen
 * takes it ("1") or the channel's pay (setting "payself", default "0").
 */

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public class EjyxFusionEndpoints {

    public static void register(GameServer server) {
        SdkEndpoints.add(server, "/Api/Common/FusionInit", request -> {
            String sessid = UUID.randomUUID().toString();
            String token = UUID.randomUUID().toString();
            server.sessions.put(sessid, "");
            server.sessions.put(token, "");
            return SdkEndpoints.answer(true, "init ok", new JSONObject().put("sessid", sessid).put("token", token)
                    .put("qq", "800" + request.get("appid")).put("phone", "400-800-" + request.get("appid"))
                    .put("dscret", ""));
        });
        SdkEndpoints.add(server, "/Api/Common/FusionLogin", request -> {
            JSONObject user = new JSONArray(request.get("verinfo")).optJSONObject(0);
            if (user == null || user.optString("userid").isEmpty() || user.optString("token").isEmpty()) {
                return SdkEndpoints.answer(false, "channel sign-in not verified", null);
            }
            String name = "channel." + user.getString("userid");
            if (server.accounts.putIfAbsent(name, "") == null) {
                server.settings.put("uid." + name, String.valueOf(100000 + server.accounts.size()));
            }
            return SdkEndpoints.login(server, request, name, "login ok");
        });
        SdkEndpoints.add(server, "/Api/Member/FusionPay", request -> {
            String name = server.sessions.get(request.get("sessid"));
            if (name.isEmpty()) {
                return SdkEndpoints.answer(false, "not logged in", null);
            }
            if (!request.get("amount").matches("[1-9]\\d{0,6}")) {
                return SdkEndpoints.answer(false, "invalid amount", null);
            }
            String orderId = "FU" + (100000 + server.orders.size());
            server.orders.put(orderId, request);
            return SdkEndpoints.answer(true, "order created", new JSONObject().put("orderid", orderId)
                    .put("uid", server.settings.get("uid." + name)).put("purl", SdkEndpoints.HOST + "/Pay/platform")
                    .put("payself", server.settings.getOrDefault("payself", "0")));
        });
    }
}
