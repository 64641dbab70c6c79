/*
 * Stand-in for the reservoir server (and for the Ezviz open API endpoints the app calls).
 * A JDK HTTP server on 127.0.0.1:18082 answering {"code":0,"msg":..,"count":N,"data":..}, every
 * answer computed from the request against Store (seed plus derived hourly readings).
 * Tests: StandInServer.start() once, reset() to restore the seed. By hand: main() (see README).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

import static server.Store.fmt;
import static server.Store.num;
import static server.Store.oneDecimal;
import static server.Store.str;
import static server.Store.twoDecimals;

public final class StandInServer {
    public static final int PORT = 18082;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] TYPES = {"1", "2", "3", "4"};
    private static HttpServer server;
    private static volatile Store store;

    private StandInServer() {
    }

    /** Starts the server once per JVM and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            store = Store.load();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", StandInServer::handle); // one dispatcher thread: requests run in turn
            server.start();
        }
        return BASE;
    }

    /** Puts the store back to the seed (users' passwords, logins). */
    public static synchronized void reset() {
        store = Store.load();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Stand-in reservoir server at " + start());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Object out;
            int status = 200;
            try {
                out = route(path, params(ex), ex);
            } catch (SecurityException e) { // a bearer token it never gave out (an expired session)
                status = 401;
                out = error(401, "登录已过期");
            } catch (RuntimeException e) {
                out = error(1, "请求参数错误: " + e.getMessage());
            }
            String type = "application/json;charset=UTF-8";
            if (out == null) {
                status = 404;
                out = error(404, "Not Found: /" + path);
            }
            byte[] body;
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                body = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** Query string plus a form-urlencoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The first non-blank of the named params, or null. */
    private static String param(Map<String, String> p, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isBlank()) return v.trim();
        }
        return null;
    }

    private static Object route(String path, Map<String, String> p, HttpExchange ex) {
        Store st = store;
        if (ex.getRequestHeaders().containsKey("Authorization")) user(st, p, ex); // refuses an unknown token
        switch (path) {
            case "reservoir/api/login": return login(st, p);
            case "reservoir/api/main/user": return ok(profile(user(st, p, ex)), 1);
            case "reservoir/api/sys/user/psw": return password(st, p, ex);
            case "reservoir/api/reservoir/room/reservoirList": return rooms(st, p);
            case "reservoir/api/groups/group": return paged(new ArrayList<>(st.groups), p);
            case "reservoir/api/reservoir/room/selectRunByTime": return roomRuns(st, p, false);
            case "reservoir/rain/selectRunByTime": return roomRuns(st, p, true);
            case "reservoir/api/reservoir/run/selectRunByDateTime": return stations(st, p);
            case "reservoir/api/reservoir/run/selectRoomPreviewByDateTime": return capacities(st, p);
            case "reservoir/run/selectRoomGroupPreviewByDateTime": return statistics(st, p);
            case "reservoir/api/reservoir/warm/selectNewWarm":
            case "reservoir/api/reservoir/warm/page": return warnings(st, p);
            case "reservoir/api/camera/getCameraByRoomNumber": return cameras(st, p, false);
            case "reservoir/api/camera/getAiCameraByRoomNumber": return cameras(st, p, true);
            // The token route accepts any appKey, never reads appSecret, and always answers code
            // "200" with a token made from the appKey's hash and the current time, valid for seven
            // days. The public Ezviz open API instead checks the appKey and appSecret pair and
            // refuses a wrong one with an error code.
            case "api/lapp/token/get": return ezToken(p);
            // Both alarm routes ignore all parameters and always answer code 200 with an empty
            // data array. The public Ezviz alarm list endpoints instead return the alarms recorded
            // for the account or the device.
            case "api/lapp/alarm/device/list":
            case "api/lapp/alarm/list": return ezAlarms();
            case "download/water-update.json": return update(ex);
            case "download/water_app.png": return image("png", 240, 240, 0x1769FF);
            default:
                if (path.endsWith(".jpg") && st.room(path.substring(0, path.length() - 4)) != null) {
                    return image("jpg", 320, 180, 0x2E7D9A + (path.hashCode() & 0x3F3F3F));
                }
                return null;
        }
    }

    // ---- replies ----

    private static JsonObject ok(JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "操作成功");
        o.addProperty("count", count);
        o.add("data", data);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("count", 0);
        return o;
    }

    /** One page of rows (page from 1; no limit means all); count is the number of all rows. */
    private static JsonObject paged(List<JsonObject> all, Map<String, String> p) {
        String l = param(p, "limit"), pg = param(p, "page");
        int limit = l == null || Integer.parseInt(l) <= 0 ? Math.max(1, all.size()) : Integer.parseInt(l);
        int page = pg == null ? 1 : Math.max(1, Integer.parseInt(pg));
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit), to = Math.min(all.size(), from + limit);
        JsonArray a = new JsonArray();
        all.subList(from, to).forEach(a::add);
        return ok(a, all.size());
    }

    // ---- users ----

    private static JsonObject login(Store st, Map<String, String> p) {
        String name = param(p, "username"), pass = p.get("password");
        for (JsonObject u : st.users) {
            if (str(u, "username").equals(name) && str(u, "password").equals(pass)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                st.tokens.put(token, u);
                st.lastLogin = u;
                JsonObject data = new JsonObject();
                data.addProperty("access_token", token);
                data.addProperty("token_type", "bearer");
                data.addProperty("expires_in", 7200);
                data.addProperty("username", name);
                JsonObject o = ok(data, 0);
                o.addProperty("msg", "登录成功");
                o.addProperty("access_token", token);
                o.addProperty("token_type", "bearer");
                return o;
            }
        }
        return error(1, "用户名或密码错误");
    }

    /** The user of the token (Authorization header, access_token or token param), else the last login, else the first user; an unknown bearer token is refused. */
    private static JsonObject user(Store st, Map<String, String> p, HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        token = token != null ? token.replaceFirst("(?i)^bearer\\s+", "").trim() : param(p, "access_token", "token");
        JsonObject u = token == null ? null : st.tokens.get(token);
        if (u == null && ex.getRequestHeaders().containsKey("Authorization")) throw new SecurityException(token);
        return u != null ? u : st.lastLogin != null ? st.lastLogin : st.users.get(0);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private static JsonObject password(Store st, Map<String, String> p, HttpExchange ex) {
        JsonObject u = user(st, p, ex);
        String oldPsw = p.get("oldPsw"), newPsw = p.get("newPsw");
        if (!str(u, "password").equals(oldPsw)) return error(1, "原密码错误");
        if (newPsw == null || newPsw.length() < 4 || newPsw.length() > 36) return error(2, "新密码长度应为4-36位");
        u.addProperty("password", newPsw);
        JsonObject o = ok(null, 0);
        o.addProperty("msg", "修改成功");
        return o;
    }

    // ---- reservoirs and readings ----

    /** Reservoirs matching roomName (substring), roomNumber, roomTown/area and roomType/type ("1,2,3"). */
    private static List<JsonObject> match(Store st, Map<String, String> p) {
        String name = param(p, "roomName"), number = param(p, "roomNumber"), town = param(p, "roomTown", "area"), types = param(p, "roomType", "type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.rooms) {
            if (name != null && !str(r, "roomName").contains(name)) continue;
            if (number != null && !str(r, "roomNumber").equals(number)) continue;
            if (town != null && !town.equals("所有区域") && !str(r, "roomTown").equals(town)) continue;
            if (types != null && !Arrays.asList(types.split(",")).contains(str(r, "roomType"))) continue;
            out.add(r);
        }
        return out;
    }

    private static JsonObject rooms(Store st, Map<String, String> p) {
        long now = Store.hour(LocalDateTime.now());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : match(st, p)) {
            JsonObject o = r.deepCopy();
            o.remove("simOffset");
            o.remove("simSwing");
            double level = Store.level(r, now), xun = num(r, "roomXunWaterLevel"), cap = Store.capacity(r, level);
            o.addProperty("online", o.get("isOnline").getAsBoolean());
            o.addProperty("boerRoomImg", BASE + str(r, "roomNumber") + ".jpg");
            o.addProperty("maxWaterCapacity", twoDecimals(Store.capacity(r, xun)));
            o.addProperty("runDatime", fmt(now));
            o.addProperty("boerWaterLevel", twoDecimals(level));
            o.addProperty("boerWaterHeight", twoDecimals(level - num(r, "bedLevel")));
            o.addProperty("roomHourRainfall", oneDecimal(Store.rain(r, now)));
            o.addProperty("roomRainfall", oneDecimal(Store.rain(r, now)));
            o.addProperty("roomDayRainfall", oneDecimal(Store.dayRain(r, now)));
            o.addProperty("roomWaterCapaticy", twoDecimals(cap));
            o.addProperty("runRoomWaterCapacity", twoDecimals(cap));
            o.addProperty("roomWarmFlag", level > xun ? "1" : "0");
            out.add(o);
        }
        return paged(out, p);
    }

    /** One reservoir's hourly readings (rain only for the rain path), oldest first. */
    private static JsonObject roomRuns(Store st, Map<String, String> p, boolean rainOnly) {
        JsonObject r = st.room(param(p, "roomNumber"));
        if (r == null) return error(1, "未找到水库: " + p.get("roomNumber"));
        long[] span = Store.span(p.get("runDateTime"), LocalDateTime.now().toLocalDate().atStartOfDay());
        double xun = num(r, "roomXunWaterLevel"), total = 0;
        JsonArray a = new JsonArray();
        for (long h = span[0]; h <= span[1]; h++) {
            double rain = Store.rain(r, h);
            total += rain;
            JsonObject o = new JsonObject();
            o.addProperty("runDatime", fmt(h));
            o.addProperty("runRoomNumber", str(r, "roomNumber"));
            o.addProperty("runRoomName", str(r, "roomName"));
            o.addProperty("roomHourRainfall", oneDecimal(rain));
            o.addProperty("roomRainfall", oneDecimal(rain));
            o.addProperty("roomDayRainfall", oneDecimal(Store.dayRain(r, h)));
            o.addProperty("roomTotalRainfall", oneDecimal(total));
            if (!rainOnly) {
                double level = Store.level(r, h);
                o.addProperty("roomWaterLevel", twoDecimals(level));
                o.addProperty("boerWaterHeight", twoDecimals(level - num(r, "bedLevel")));
                o.addProperty("runXunWaterLevel", twoDecimals(xun));
                o.addProperty("runRoomWaterCapacity", twoDecimals(Store.capacity(r, level)));
                o.addProperty("maxWaterCapacity", twoDecimals(Store.capacity(r, xun)));
            }
            a.add(o);
        }
        return ok(a, a.size());
    }

    /** Per station over the range: rain summed, the latest level and its state against the flood limit. */
    private static JsonObject stations(Store st, Map<String, String> p) {
        long[] span = Store.span(p.get("runDateTime"), Store.workdayStart());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : match(st, p)) {
            double rain = 0, level = Store.level(r, span[1]), xun = num(r, "roomXunWaterLevel");
            for (long h = span[0]; h <= span[1]; h++) rain += Store.rain(r, h);
            JsonObject o = new JsonObject();
            o.addProperty("roomNumber", str(r, "roomNumber"));
            o.addProperty("roomName", str(r, "roomName"));
            o.addProperty("roomTown", str(r, "roomTown"));
            o.addProperty("roomType", str(r, "roomType"));
            o.addProperty("runDatime", fmt(span[1]));
            o.addProperty("boerRainfall", oneDecimal(rain));
            o.addProperty("boerWaterLevel", twoDecimals(level));
            o.addProperty("roomXunWaterLevel", twoDecimals(xun));
            o.addProperty("roomXunDifferenceLevel", twoDecimals(level - xun));
            o.addProperty("waterLevelStatus", level > xun ? "超汛限" : "正常");
            o.addProperty("roomWaterCapaticy", twoDecimals(Store.capacity(r, level)));
            out.add(o);
        }
        return paged(out, p);
    }

    /** One row per reservoir at the end of the range, then a totals row with a blank roomName. */
    private static JsonObject capacities(Store st, Map<String, String> p) {
        long at = Store.span(p.get("runDateTime"), LocalDateTime.now())[1];
        List<JsonObject> rows = new ArrayList<>();
        double total = 0, now = 0, normal = 0, limited = 0;
        for (JsonObject r : match(st, p)) {
            double level = Store.level(r, at), xun = num(r, "roomXunWaterLevel"), cap = Store.capacity(r, level);
            JsonObject o = new JsonObject();
            o.addProperty("roomName", str(r, "roomName"));
            o.addProperty("roomType", str(r, "roomType"));
            o.addProperty("groupName", str(r, "roomTown"));
            o.addProperty("roomArea", str(r, "roomArea"));
            o.addProperty("roomTotalCapacity", str(r, "roomTotalCapacity"));
            o.addProperty("roomWaterLevel", twoDecimals(level));
            o.addProperty("boerWaterHeight", twoDecimals(level - num(r, "bedLevel")));
            o.addProperty("roomXunWaterLevel", twoDecimals(xun));
            o.addProperty("roomXunDifferenceLevel", twoDecimals(level - xun));
            o.addProperty("roomWaterCapaticy", twoDecimals(cap));
            o.addProperty("normalWaterCapacity", str(r, "normalWaterCapacity"));
            o.addProperty("maxWaterCapacity", twoDecimals(Store.capacity(r, xun)));
            o.addProperty("normalCapacityPercent", twoDecimals(100 * cap / num(r, "normalWaterCapacity")));
            o.addProperty("totalCapacityPercent", twoDecimals(100 * cap / num(r, "roomTotalCapacity")));
            o.addProperty("roomOverflow", level > num(r, "normalWaterLevel") ? "是" : "否");
            rows.add(o);
            total += num(r, "roomTotalCapacity");
            normal += num(r, "normalWaterCapacity");
            limited += Store.capacity(r, xun);
            now += cap;
        }
        JsonObject reply = paged(rows, p);
        JsonObject sum = new JsonObject();
        sum.addProperty("roomName", "");
        sum.addProperty("groupName", "");
        sum.addProperty("roomTotalCapacity", twoDecimals(total));
        sum.addProperty("roomWaterCapaticy", twoDecimals(now));
        sum.addProperty("normalWaterCapacity", twoDecimals(normal));
        sum.addProperty("maxWaterCapacity", twoDecimals(limited));
        sum.addProperty("normalCapacityPercent", normal > 0 ? twoDecimals(100 * now / normal) : "");
        sum.addProperty("totalCapacityPercent", total > 0 ? twoDecimals(100 * now / total) : "");
        reply.getAsJsonArray("data").add(sum);
        return reply;
    }

    /** Per reservoir type at the end of the range: count and summed capacities. */
    private static JsonObject statistics(Store st, Map<String, String> p) {
        long at = Store.span(p.get("runDateTime"), LocalDateTime.now())[1];
        List<JsonObject> rows = new ArrayList<>();
        for (String type : TYPES) {
            int count = 0;
            double total = 0, normal = 0, now = 0, limited = 0;
            for (JsonObject r : st.rooms) {
                if (!str(r, "roomType").equals(type)) continue;
                count++;
                total += num(r, "roomTotalCapacity");
                normal += num(r, "normalWaterCapacity");
                now += Store.capacity(r, Store.level(r, at));
                limited += Store.capacity(r, num(r, "roomXunWaterLevel"));
            }
            if (count == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("roomType", type);
            o.addProperty("roomTotalCount", count);
            o.addProperty("roomTotalCapacity", twoDecimals(total));
            o.addProperty("roomTotalNormalCapacity", twoDecimals(normal));
            o.addProperty("roomNowCapacity", twoDecimals(now));
            o.addProperty("roomNowCapacityPercent", twoDecimals(100 * now / normal));
            o.addProperty("limitedCapacity", twoDecimals(limited));
            rows.add(o);
        }
        return paged(rows, p);
    }

    /** Warnings in the range (default: the last 30 days), newest first: level over the flood limit, or heavy hourly rain. */
    private static JsonObject warnings(Store st, Map<String, String> p) {
        long[] span = Store.span(p.get("runDateTime"), LocalDateTime.now().minusDays(30));
        String name = param(p, "warmRoomName"), number = param(p, "warmRoomNumber", "roomNumber");
        List<JsonObject> rooms = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject r : st.rooms) {
            if ((name == null || str(r, "roomName").contains(name)) && (number == null || str(r, "roomNumber").equals(number))) rooms.add(r);
        }
        for (long h = span[1]; h >= span[0]; h--) {
            for (JsonObject r : rooms) {
                double level = Store.level(r, h), xun = num(r, "roomXunWaterLevel"), rain = Store.rain(r, h);
                if (level > xun) {
                    out.add(warn(r, h, "1", "超汛限", String.format("%s水位%sm，超汛限水位%sm %sm",
                            str(r, "roomName"), twoDecimals(level), twoDecimals(xun), twoDecimals(level - xun))));
                }
                if (rain >= Store.RAIN_WARN) {
                    out.add(warn(r, h, "2", "强降雨", String.format("%s 1小时降雨%smm，超过%smm",
                            str(r, "roomName"), oneDecimal(rain), oneDecimal(Store.RAIN_WARN))));
                }
            }
        }
        return paged(out, p);
    }

    private static JsonObject warn(JsonObject r, long h, String kind, String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("warmid", str(r, "roomNumber") + "-" + h + "-" + kind);
        o.addProperty("warmRoomNumber", str(r, "roomNumber"));
        o.addProperty("warmRoomName", str(r, "roomName"));
        o.addProperty("roomTown", str(r, "roomTown"));
        o.addProperty("warmDate", Store.millis(h));
        o.addProperty("warmStr", fmt(h));
        o.addProperty("warmType", type);
        o.addProperty("warmContext", text);
        return o;
    }

    private static JsonObject cameras(Store st, Map<String, String> p, boolean aiOnly) {
        String number = param(p, "roomNumber");
        JsonArray a = new JsonArray();
        for (JsonObject c : st.cameras) {
            if (str(c, "cameraRoomNumber").equals(number) && (!aiOnly || c.get("type").getAsInt() == 2)) a.add(c.deepCopy());
        }
        return ok(a, a.size());
    }

    // ---- Ezviz open API ----

    private static JsonObject ezToken(Map<String, String> p) {
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", "at." + Integer.toHexString(String.valueOf(param(p, "appKey")).hashCode()) + "." + Long.toHexString(now));
        data.addProperty("expireTime", now + 7L * 24 * 3600 * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "操作成功!");
        o.add("data", data);
        return o;
    }

    private static JsonObject ezAlarms() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", new JsonArray());
        return o;
    }

    // ---- static files ----

    private static JsonObject update(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", 100);
        o.addProperty("versionName", "2.0");
        o.addProperty("content", "1. 新增水库预警推送\n2. 优化图表显示");
        o.addProperty("mustUpdate", false);
        o.addProperty("minSupport", 0);
        o.addProperty("url", (host == null ? BASE : "http://" + host + "/") + "download/water_app.apk");
        return o;
    }

    /** A plain image of one colour. */
    private static byte[] image(String format, int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
