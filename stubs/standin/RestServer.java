// Stand-in for the app's REST server (the calls of RetrofitService and TokenUtils): a small HTTP server on
// 127.0.0.1 at the port the system property "standin.rest.port" gives (a free one when unset), answering from a data store it keeps in memory, seeded from rest-data.json
// (next to this file). Every call sends one form field "parameters": Base64 (the nativelib stand-in's
// DigitalSignature.encryption) of the request JSON. The app reaches it through the system property
// "ikara.server.url", which start() sets; files the store holds are served under /files/, and the data
// servers' health check (system property "ikara.data.url") under /dataN. Answers are
// gzip-compressed when the request accepts gzip.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.zip.GZIPOutputStream;

public final class RestServer {
    public static final String URL_PROPERTY = "ikara.server.url";
    public static final String DATA_URL_PROPERTY = "ikara.data.url";
    public static final String PORT_PROPERTY = "standin.rest.port";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    private final JsonObject store;
    private final String secret;
    private final Map<String, BiFunction<JsonObject, String, JsonObject>> routes = new HashMap<>();
    private final List<String> calls = new ArrayList<>();

    private RestServer(JsonObject seed) throws IOException {
        store = seed;
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        secret = hex(b);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PORT_PROPERTY, 0)), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest-standin");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        routes();
        server.start();
    }

    /** Starts a server seeded from the given file (or the default data file when null) and publishes its URL. */
    public static RestServer start(File data) throws IOException {
        File file = data != null ? data : defaultData();
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            RestServer s = new RestServer(JsonParser.parseReader(r).getAsJsonObject());
            System.setProperty(URL_PROPERTY, s.url());
            System.setProperty(DATA_URL_PROPERTY, s.url() + "data{defaultserver}");
            return s;
        }
    }

    /** stubs/standin/rest-data.json, found from the system property "standin.rest.data" or the working folder. */
    public static File defaultData() {
        String p = System.getProperty("standin.rest.data");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/standin/rest-data.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("rest-data.json not found");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The paths called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized JsonObject store() {
        return store.deepCopy();
    }

    public void stop() {
        server.stop(0);
        if (url().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
            System.clearProperty(DATA_URL_PROPERTY);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                calls.add(path);
            }
            if (path.startsWith("/data")) {
                // The data servers' health check (NetworkUtils.pingHttp): /dataN answers 200 while
                // server N is up in the store.
                JsonElement up = store.getAsJsonObject("dataServers").get(path.substring(5));
                if (up == null || !up.getAsBoolean()) throw new HttpError(503, "server_down", "data server " + path.substring(5) + " is down");
                out = new byte[0];
            } else if (path.startsWith("/files/")) {
                JsonElement f = store.getAsJsonObject("files").get(path.substring(7));
                if (f == null) throw new HttpError(404, "not_found", "no file " + path);
                out = Base64.getDecoder().decode(f.getAsString());
                type = "application/octet-stream";
            } else {
                BiFunction<JsonObject, String, JsonObject> route = routes.get(path);
                if (route == null) throw new HttpError(404, "not_found", "no endpoint " + path);
                JsonObject req = parameters(ex);
                JsonObject res;
                synchronized (this) {
                    res = route.apply(req, ex.getRequestURI().getRawQuery());
                }
                out = res.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            JsonObject err = new JsonObject();
            JsonObject body = new JsonObject();
            body.addProperty("error_id", e.id);
            body.addProperty("code", String.valueOf(e.code));
            body.addProperty("message", e.getMessage());
            err.add("error", body);
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip") && !path.startsWith("/files/") && out.length > 0) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            out = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The decoded "parameters" form field; a request without one (the exit-game call) gives an empty object. */
    private static JsonObject parameters(HttpExchange ex) throws IOException {
        String form;
        try (InputStream in = ex.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("parameters")) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            try {
                String json = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "bad_parameters", "parameters is not Base64 of a JSON object");
            }
        }
        return new JsonObject();
    }

    private static final class HttpError extends RuntimeException {
        final int code;
        final String id;

        HttpError(int code, String id, String message) {
            super(message);
            this.code = code;
            this.id = id;
        }
    }

    // ---- helpers over the store ----

    /** The first of the given fields present in the request or in its "data" object. */
    private static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if ((e == null || e.isJsonNull()) && o.has("data") && o.get("data").isJsonObject()) e = o.getAsJsonObject("data").get(key);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private static String need(JsonObject o, String... keys) {
        String v = str(o, keys);
        if (v == null || v.isEmpty()) throw new HttpError(400, "missing_" + keys[0], keys[0] + " is required");
        return v;
    }

    /** A user by Facebook id, or by the device id that the requests carry as userId. */
    private JsonObject user(String id) {
        JsonObject users = store.getAsJsonObject("users");
        if (id != null && users.has(id)) return users.getAsJsonObject(id);
        for (Map.Entry<String, JsonElement> e : users.entrySet()) {
            if (id != null && id.equals(str(e.getValue().getAsJsonObject(), "deviceId"))) return e.getValue().getAsJsonObject();
        }
        throw new HttpError(404, "user_not_found", "no user " + id);
    }

    private String userKey(String id) {
        return str(user(id), "facebookId");
    }

    /** A lucky gift's target: a user (by id or device), or else the live room it is dropped in. */
    private String targetKey(String id) {
        return store.getAsJsonObject("rooms").has(id) ? id : userKey(id);
    }

    private JsonObject room(String id) {
        JsonObject rooms = store.getAsJsonObject("rooms");
        if (id == null || !rooms.has(id)) throw new HttpError(404, "room_not_found", "no room " + id);
        return rooms.getAsJsonObject(id);
    }

    private static JsonObject ok() {
        return status("OK", null);
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
    }

    private JsonObject publicUser(String id) {
        JsonObject u = user(id).deepCopy();
        u.remove("friends");
        u.remove("blocked");
        return u;
    }

    /** A copy of the list, with each item's field made absolute. */
    private JsonArray withAbsolute(JsonArray list, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty(field, absolute(str(item, field)));
            out.add(item);
        }
        return out;
    }

    private String absolute(String relative) {
        return relative == null || relative.startsWith("http") ? relative : url() + relative;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : store.getAsJsonArray(list)) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new HttpError(404, "not_found", "no " + list + " item " + id);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private String sign(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((secret + text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64url(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    // ---- endpoints ----

    private void routes() {
        routes.put("/v19.GetFirebaseToken", (q, query) -> {
            String uid = userKey(need(q, "facebookId", "userId"));
            String payload = b64url("{\"uid\":\"" + uid + "\",\"iat\":" + System.currentTimeMillis() + "}");
            String head = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
            JsonObject o = ok();
            // The token's third part is the hex SHA-256 of the random secret followed by
            // "head.payload", not the base64url HMAC-SHA256 that its "HS256" header names, so a
            // standard JWT library that checks the signature will reject it even though the header
            // and payload decode normally.
            o.addProperty("firebaseToken", head + "." + payload + "." + sign(head + "." + payload));
            return o;
        });
        routes.put("/v44.GenerateAgoraToken", (q, query) -> {
            String app = need(q, "appId");
            if (!contains(store.getAsJsonArray("agoraApps"), app)) return status("FAIL", "unknown appId");
            String ts = need(q, "ts");
            long expire = q.has("expireTime") ? q.get("expireTime").getAsLong() : 0;
            JsonObject o = ok();
            o.addProperty("token", "006" + app + sign(app + ":" + need(q, "channelName") + ":" + need(q, "uid") + ":" + ts + ":" + expire));
            return o;
        });
        routes.put("/v41.AuthenPasswordLiveRoom", (q, query) -> {
            JsonObject room = room(need(q, "roomId", "uid"));
            return need(q, "password", "pass").equals(str(room, "password")) ? ok() : status("FAIL", "wrong password");
        });
        routes.put("/v33.ChangeRoomType", (q, query) -> {
            JsonObject room = room(need(q, "roomId"));
            if (!userKey(need(q, "userId")).equals(str(room, "owner"))) return status("FAIL", "only the owner changes the room type");
            room.addProperty("type", need(q, "type", "kind"));
            if (q.has("password")) room.addProperty("password", str(q, "password"));
            return ok();
        });
        routes.put("/v28.RenewLiveRoom", (q, query) -> {
            JsonObject room = room(need(q, "roomId", "liveRoomId"));
            long expired = Math.max(room.get("expiredDate").getAsLong(), System.currentTimeMillis()) + 30 * DAY;
            room.addProperty("expiredDate", expired);
            JsonObject o = ok();
            o.addProperty("expiredDate", expired);
            return o;
        });
        BiFunction<Boolean, JsonObject, JsonObject> promote = (up, q) -> {
            JsonObject room = room(need(q, "roomId"));
            if (!userKey(need(q, "userId")).equals(str(room, "owner"))) return status("FAIL", "only the owner changes admins");
            String target = need(q, "facebookId");
            user(target);
            JsonArray admins = room.getAsJsonArray("admins");
            remove(admins, target);
            if (up) admins.add(target);
            return ok();
        };
        routes.put("/v32.Promoted", (q, query) -> promote.apply(true, q));
        routes.put("/v32.Degraded", (q, query) -> promote.apply(false, q));
        routes.put("/v34.AddFriend", (q, query) -> {
            JsonArray mine = user(need(q, "fromFacebookId", "userId")).getAsJsonArray("friends");
            String other = userKey(need(q, "toFacebookId", "facebookId"));
            if (contains(mine, other)) return status("FAIL", "already friends");
            mine.add(other);
            return ok();
        });
        routes.put("/v34.RemoveFriend", (q, query) -> {
            JsonArray mine = user(need(q, "fromFacebookId", "userId")).getAsJsonArray("friends");
            String other = need(q, "toFacebookId", "facebookId");
            if (!contains(mine, other)) return status("FAIL", "not friends");
            remove(mine, other);
            return ok();
        });
        routes.put("/v25.UnblockNick", (q, query) -> {
            JsonArray blocked = user(need(q, "userId")).getAsJsonArray("blocked");
            String other = need(q, "unblockedUserId", "facebookId");
            if (!contains(blocked, other)) return status("FAIL", "not blocked");
            remove(blocked, other);
            return ok();
        });
        routes.put("/v28.GetFriendsStatus", (q, query) -> {
            JsonArray mine = user(need(q, "userId")).getAsJsonArray("friends");
            JsonArray out = new JsonArray();
            JsonArray ids = q.has("friends") ? q.getAsJsonArray("friends") : new JsonArray();
            for (JsonElement id : ids) out.add(contains(mine, id.getAsString()) ? "FRIEND" : "NOT_FRIEND");
            JsonObject o = new JsonObject();
            o.add("friendsStatus", out);
            return o;
        });
        routes.put("/v30.GetAllFollowingUserStatus", (q, query) -> {
            JsonArray users = new JsonArray();
            for (JsonElement id : user(need(q, "userId")).getAsJsonArray("friends")) users.add(publicUser(id.getAsString()));
            JsonObject o = new JsonObject();
            o.add("users", users);
            return o;
        });
        routes.put("/v30.TopUsersInLiveRoom", (q, query) -> {
            JsonObject scores = room(need(q, "liveRoomId", "roomId")).getAsJsonObject("scores");
            List<Map.Entry<String, JsonElement>> list = new ArrayList<>(scores.entrySet());
            list.sort((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()));
            int from = str(q, "cursor") == null ? 0 : Integer.parseInt(str(q, "cursor"));
            int to = Math.min(list.size(), from + 20);
            JsonArray users = new JsonArray();
            for (Map.Entry<String, JsonElement> e : list.subList(Math.min(from, to), to)) {
                JsonObject u = publicUser(e.getKey());
                u.addProperty("totalScore", e.getValue().getAsLong());
                users.add(u);
            }
            JsonObject o = new JsonObject();
            if (to < list.size()) o.addProperty("cursor", String.valueOf(to));
            o.add("users", users);
            return o;
        });
        routes.put("/v32.AcceptInviteJoinFamily", (q, query) -> {
            JsonObject u = user(need(q, "userId"));
            if ("MEMBER".equals(str(u, "familyStatus"))) return status("FAIL", "already in a family");
            u.addProperty("familyStatus", "MEMBER");
            u.addProperty("familyId", need(q, "familyId", "facebookId"));
            return ok();
        });
        routes.put("/v32.ExpelFromFamily", (q, query) -> {
            JsonObject u = user(need(q, "facebookId"));
            if (!"MEMBER".equals(str(u, "familyStatus"))) return status("FAIL", "not in a family");
            u.remove("familyStatus");
            u.remove("familyId");
            return ok();
        });
        routes.put("/v35.GetGiftsForLiveRoom", (q, query) -> {
            JsonObject o = new JsonObject();
            o.add("gifts", store.getAsJsonArray("gifts").deepCopy());
            return o;
        });
        routes.put("/v33.SendGiftInLiveRoom", (q, query) -> {
            JsonObject from = user(need(q, "userId"));
            String to = userKey(need(q, "toFacebookId"));
            JsonObject gift = find("gifts", need(q, "giftId"));
            long count = q.has("noItem") ? q.get("noItem").getAsLong() : 1;
            long cost = gift.get("buyPrice").getAsLong() * count;
            long coins = from.has("totalIcoin") ? from.get("totalIcoin").getAsLong() : 0;
            if (coins < cost) return status("NOTENOUGH", "needs " + cost + " icoin, has " + coins);
            from.addProperty("totalIcoin", coins - cost);
            String roomId = str(q, "liveRoomId") != null ? str(q, "liveRoomId") : str(q, "roomId");
            if (roomId != null) {
                JsonObject scores = room(roomId).getAsJsonObject("scores");
                long before = scores.has(to) ? scores.get(to).getAsLong() : 0;
                scores.addProperty(to, before + gift.get("score").getAsLong() * count);
                // The room shows the score from the database, where the server writes it.
                com.google.firebase.database.FirebaseDatabase.getInstance().getReference("livestream/roomUserScore")
                        .child(roomId).child(to).child("totalScore").setValue(scores.get(to).getAsLong());
            }
            return ok();
        });
        routes.put("/v35.GetAllLuckyGifts", (q, query) -> {
            JsonObject o = new JsonObject();
            o.add("luckyGifts", store.getAsJsonArray("luckyGifts").deepCopy());
            return o;
        });
        routes.put("/v35.SendLuckyGift", (q, query) -> {
            JsonObject from = user(need(q, "userId"));
            String target = targetKey(need(q, "targetId"));
            JsonObject lucky = find("luckyGifts", need(q, "luckyGiftId"));
            long price = lucky.get("buyPrice").getAsLong();
            long coins = from.has("totalIcoin") ? from.get("totalIcoin").getAsLong() : 0;
            if (coins < price) return status("NOTENOUGH", "needs " + price + " icoin, has " + coins);
            from.addProperty("totalIcoin", coins - price);
            if (!store.has("luckyGiftsGave")) store.add("luckyGiftsGave", new JsonArray());
            JsonObject gave = new JsonObject();
            gave.addProperty("id", store.getAsJsonArray("luckyGiftsGave").size() + 1);
            gave.add("luckyGift", lucky.deepCopy());
            gave.add("user", publicUser(str(from, "facebookId")));
            gave.addProperty("targetId", target);
            gave.addProperty("addTime", System.currentTimeMillis());
            store.getAsJsonArray("luckyGiftsGave").add(gave);
            return ok();
        });
        routes.put("/v35.GetAllLuckyGiftsGave", (q, query) -> {
            String me = targetKey(need(q, "targetId", "userId"));
            JsonArray out = new JsonArray();
            if (store.has("luckyGiftsGave")) {
                for (JsonElement e : store.getAsJsonArray("luckyGiftsGave")) {
                    if (me.equals(str(e.getAsJsonObject(), "targetId"))) out.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("luckyGiftsGave", out);
            return o;
        });
        routes.put("/v35.TakeLuckyGift", (q, query) -> {
            String me = userKey(need(q, "userId"));
            long id = Long.parseLong(need(q, "luckyGiftGaveId"));
            JsonArray gave = store.has("luckyGiftsGave") ? store.getAsJsonArray("luckyGiftsGave") : new JsonArray();
            for (int i = 0; i < gave.size(); i++) {
                JsonObject g = gave.get(i).getAsJsonObject();
                if (g.get("id").getAsLong() != id || !me.equals(str(g, "targetId"))) continue;
                gave.remove(i);
                JsonArray inside = g.getAsJsonObject("luckyGift").getAsJsonArray("gifts");
                JsonObject gift = inside.get((int) (id % inside.size())).getAsJsonObject();
                if (!store.has("luckyGiftsHistory")) store.add("luckyGiftsHistory", new JsonArray());
                JsonObject record = new JsonObject();
                record.add("user", publicUser(me));
                record.add("gift", gift.deepCopy());
                record.addProperty("addTime", System.currentTimeMillis());
                store.getAsJsonArray("luckyGiftsHistory").add(record);
                JsonObject o = ok();
                o.add("gift", gift.deepCopy());
                return o;
            }
            return status("FAIL", "no lucky gift " + id + " for " + me);
        });
        routes.put("/v35.GetLuckyGiftsHistory", (q, query) -> {
            String me = userKey(need(q, "userId"));
            JsonArray out = new JsonArray();
            if (store.has("luckyGiftsHistory")) {
                for (JsonElement e : store.getAsJsonArray("luckyGiftsHistory")) {
                    if (me.equals(str(e.getAsJsonObject().getAsJsonObject("user"), "facebookId"))) out.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("luckyGiftsHistory", out);
            return o;
        });
        routes.put("/v35.GetAllBrareLioEffect", (q, query) -> {
            JsonObject o = new JsonObject();
            o.add("brareLioEffectModels", withAbsolute(store.getAsJsonArray("effects"), "resourceUrl"));
            return o;
        });
        routes.put("/rest/mobile/live-room/v1/get-sound-for-mc", (q, query) -> {
            JsonObject o = ok();
            o.add("sounds", withAbsolute(store.getAsJsonArray("soundMc"), "url"));
            return o;
        });
        routes.put("/v4.GetSong", (q, query) -> {
            JsonObject songs = store.getAsJsonObject("songs");
            String id = need(q, "songId");
            if (!songs.has(id)) throw new HttpError(404, "song_not_found", "no song " + id);
            JsonObject s = songs.getAsJsonObject(id).deepCopy();
            s.addProperty("mp3Url", absolute(str(s, "mp3Url")));
            return s;
        });
        routes.put("/v22.GetBpmAndKeySong", (q, query) -> {
            JsonObject songs = store.getAsJsonObject("songs");
            String id = need(q, "songId");
            if (!songs.has(id)) throw new HttpError(404, "song_not_found", "no song " + id);
            JsonObject o = new JsonObject();
            o.add("bpm", songs.getAsJsonObject(id).get("bpm"));
            o.add("key", songs.getAsJsonObject(id).get("key"));
            return o;
        });
        routes.put("/v4.GetLyric", (q, query) -> {
            String key = need(q, "lyricKey");
            JsonObject lyrics = store.getAsJsonObject("lyrics");
            if (!lyrics.has(key)) throw new HttpError(404, "lyric_not_found", "no lyric " + key);
            JsonObject o = new JsonObject();
            o.add("content", lyrics.get(key));
            return o;
        });
        routes.put("/v5.AddLyric", (q, query) -> {
            String key = need(q, "songId", "key");
            String content = need(q, "lyricContent", "content");
            store.getAsJsonObject("lyrics").addProperty(key, content);
            JsonObject lyric = new JsonObject();
            lyric.addProperty("key", key);
            lyric.addProperty("content", content);
            lyric.addProperty("ownerId", userKey(need(q, "userId")));
            JsonObject o = new JsonObject();
            o.add("lyric", lyric);
            return o;
        });
        routes.put("/v11-JoinDuetSong", (q, query) -> {
            room(need(q, "roomId"));
            String key = need(q, "firebaseSongKey");
            if (!store.has("duets")) store.add("duets", new JsonObject());
            JsonObject duets = store.getAsJsonObject("duets");
            if (duets.has(key)) return status("FAIL", "the duet already has a partner");
            duets.addProperty(key, userKey(need(q, "userId")));
            return ok();
        });
        routes.put("/v44.SavePartnerDurationTime", (q, query) -> {
            JsonObject u = user(need(q, "userId"));
            long add = q.has("duration") ? q.get("duration").getAsLong() : 0;
            long before = u.has("partnerDuration") ? u.get("partnerDuration").getAsLong() : 0;
            u.addProperty("partnerDuration", before + add);
            return ok();
        });
        routes.put("/v41.GetAndroidLatency", (q, query) -> {
            JsonObject latency = store.getAsJsonObject("latency");
            String model = str(q, "model");
            return (model != null && latency.has(model) ? latency.get(model) : latency.get("default")).getAsJsonObject().deepCopy();
        });
        routes.put("/v33.GetYoutubeMp3Link", (q, query) -> {
            String id = str(q, "videoId") != null ? str(q, "videoId") : need(q, "youtubeId");
            JsonObject v = video(id);
            JsonObject o = new JsonObject();
            o.addProperty("url", absolute(str(v, "mp3")));
            o.addProperty("youtubeId", id);
            return o;
        });
        BiFunction<JsonObject, String, JsonObject> mp4 = (q, query) -> {
            String id = str(q, "ytbKey") != null ? str(q, "ytbKey") : need(q, "videoId");
            JsonObject link = new JsonObject();
            link.addProperty("url", absolute(str(video(id), "mp4")));
            JsonArray videos = new JsonArray();
            videos.add(link);
            JsonObject o = new JsonObject();
            o.add("videos", videos);
            return o;
        };
        routes.put("/v35.GetLinkMp4Lv1", mp4);
        routes.put("/web.v5.GetYtVideo", mp4);
        routes.put("/v35.GetYTPattern", (q, query) -> {
            JsonObject o = store.getAsJsonObject("ytPattern").deepCopy();
            o.add("YTPatternRequests", withAbsolute(o.getAsJsonArray("YTPatternRequests"), "url"));
            return o;
        });
        routes.put("/rest/zodiac-game/exit-game", (q, query) -> {
            String id = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("facebookUserId=")) id = pair.substring(15);
            }
            JsonObject u = user(id);
            if (!u.has("inGame") || !u.get("inGame").getAsBoolean()) return status("FAIL", "not in a game");
            u.addProperty("inGame", false);
            return ok();
        });
    }

    private JsonObject video(String id) {
        JsonObject videos = store.getAsJsonObject("videos");
        if (!videos.has(id)) throw new HttpError(404, "video_not_found", "no video " + id);
        return videos.getAsJsonObject(id);
    }

    /** Runs the server until the process ends: java standin.RestServer [data.json]. */
    public static void main(String[] args) throws IOException, InterruptedException {
        RestServer s = start(args.length > 0 ? new File(args[0]) : null);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
