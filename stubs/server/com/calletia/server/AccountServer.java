// Stand-in for the game's account and pay server (a game's server, not rebuilt): users live in
// memory. Every reply is HTTP 200 with JSON whose "code" the SDK reads; a refusal carries its
// reason word in "message". The pay endpoints are a billing stand-in that answers unpaid until a
// test's own call sets it paid.
package com.calletia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {
    /** One user of the game: its id and the accounts ({providerId, email, displayName}) linked to it. */
    private static class User {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final List<JSONObject> accounts = new ArrayList<>();
    }

    private final HttpServer server;
    private final String base;
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> mailPasswords = new HashMap<>();
    private volatile boolean paid;

    /** Listens at the host and port of sdkUrl, the "sdk_url" setting. */
    public static AccountServer start(String sdkUrl) throws IOException {
        return new AccountServer(URI.create(sdkUrl));
    }

    private AccountServer(URI sdkUrl) throws IOException {
        base = "http://" + sdkUrl.getHost() + ":" + sdkUrl.getPort();
        server = HttpServer.create(new InetSocketAddress(sdkUrl.getHost(), sdkUrl.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing: the pay endpoints answer paid only after this is set. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(exchange.getRequestURI().getPath(), new JSONObject(body)).toString();
        } catch (JSONException e) {
            reply = "{\"code\":400,\"message\":\"BAD_REQUEST\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        if (path.startsWith("/sdk/check/")) {
            return ok().put("sso_url", base + "/sso").put("pay_url", base + "/pay");
        }
        switch (path) {
            case "/sso/login/guest":
            case "/sso/login/google":
            case "/sso/login/facebook":
                return login(request.getString("login_type"), request.getString("guid"));
            case "/sso/login/mail":
                return mailLogin(request.getString("email"), request.getString("password"));
            case "/sso/register":
                return register(request.getString("email"), request.getString("pwd"));
            case "/sso/link/mail":
                return linkMail(request.getString("puid"), request.getString("email"), request.getString("password"));
            case "/pay/google":
            case "/sandbox/google":
                return paid ? ok().put("ext", request.getString("orderId")) : refusal(402, "UNPAID");
            default:
                return refusal(404, "NOT_FOUND");
        }
    }

    private JSONObject login(String type, String guid) throws JSONException {
        User user = usersByAccount.get(type + ":" + guid);
        if (user == null) {
            String providerId = type.equals("guest") ? "password" : type + ".com";
            user = addAccount(new User(), type + ":" + guid, providerId, type.equals("guest") ? guid + "@guest.com" : "");
        }
        return loggedIn(user, type);
    }

    private JSONObject mailLogin(String email, String password) throws JSONException {
        if (!mailPasswords.containsKey(email)) {
            return refusal(404, "EMAIL_NOT_FOUND");
        }
        if (!mailPasswords.get(email).equals(password)) {
            return refusal(401, "INVALID_PASSWORD");
        }
        return loggedIn(usersByAccount.get("mail:" + email), "mail");
    }

    private JSONObject register(String email, String password) throws JSONException {
        JSONObject refused = refuseMail(email, password);
        if (refused != null) {
            return refused;
        }
        mailPasswords.put(email, password);
        return loggedIn(addAccount(new User(), "mail:" + email, "password", email), "mail");
    }

    private JSONObject linkMail(String puid, String email, String password) throws JSONException {
        User user = usersById.get(puid);
        if (user == null) {
            return refusal(404, "USER_NOT_FOUND");
        }
        JSONObject refused = refuseMail(email, password);
        if (refused != null) {
            return refused;
        }
        mailPasswords.put(email, password);
        addAccount(user, "mail:" + email, "password", email);
        return loggedIn(user, "mail");
    }

    private JSONObject refuseMail(String email, String password) throws JSONException {
        if (mailPasswords.containsKey(email)) {
            return refusal(409, "EMAIL_EXISTS");
        }
        if (password.length() < 6) {
            return refusal(400, "WEAK_PASSWORD");
        }
        return null;
    }

    private User addAccount(User user, String key, String providerId, String email) throws JSONException {
        user.accounts.add(new JSONObject().put("providerId", providerId).put("email", email).put("displayName", email));
        usersByAccount.put(key, user);
        usersById.put(user.id, user);
        return user;
    }

    private JSONObject loggedIn(User user, String loginType) throws JSONException {
        return ok().put("guid", user.id)
                .put("token", UUID.randomUUID().toString())
                .put("loginType", loginType)
                .put("provider", new JSONArray(user.accounts).toString());
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 200);
    }

    private static JSONObject refusal(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }
}
