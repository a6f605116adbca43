package com.example.gamesdk;

/*
 * Stand-in for the game server behind http://api.gamesdk.example, which can't be had.
 * A plain JDK HTTP server on 127.0.0.1 port 80 (the JVM reaches it through stubs/hosts,
 * given with -Djdk.net.hosts.file). It keeps accounts, sessions and orders in memory and
 * computes every answer from the request; each area registers its endpoints by path.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    public static class Request {
        public String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    /** every request received, in order, so that a caller can see what reached the server */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    /** account name to password */
    public final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    /** session id or token to account name */
    public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** order id to the request that made it */
    public final Map<String, Request> orders = new ConcurrentHashMap<String, Request>();
    /** settings a caller may change: e.g. the version the server reports */
    public final Map<String, String> settings = new ConcurrentHashMap<String, String>();

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::serve);
    }

    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer();
        // each area registers its endpoints here, one line each
        FusionEndpoints.register(gameServer);
        SdkEndpoints.register(gameServer);
        EjyxFusionEndpoints.register(gameServer);
        gameServer.server.start();
        return gameServer;
    }

    public void stop() {
        server.stop(0);
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public Request last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) {
            parse(body, request.params);
        }
        received.add(request);
        Endpoint endpoint = endpoints.get(request.path);
        int status = 200;
        String answer;
        try {
            if (endpoint == null) {
                status = 404;
                answer = "no such path";
            } else {
                answer = endpoint.answer(request);
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
