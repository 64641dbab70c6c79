/*
 * Stand-in for the reservoir server (and for the Ezviz open API endpoints the app calls): its store.
 * The seed (users, areas, reservoirs, cameras) comes from stubs/server/seed.json; readings are not
 * stored but derived per reservoir and hour, so that any time range the app asks for has data.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {
    static final String SEED_PROPERTY = "standin.seed";
    static final double RAIN_WARN = 20.0; // mm in one hour that raises a rain warning
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> groups = new ArrayList<>();
    final List<JsonObject> rooms = new ArrayList<>();
    final List<JsonObject> cameras = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    JsonObject lastLogin;

    static Store load() {
        String path = System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            Store s = new Store();
            fill(seed, "users", s.users);
            fill(seed, "groups", s.groups);
            fill(seed, "rooms", s.rooms);
            fill(seed, "cameras", s.cameras);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in seed " + Paths.get(path).toAbsolutePath(), e);
        }
    }

    private static void fill(JsonObject seed, String key, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    JsonObject room(String number) {
        for (JsonObject r : rooms) if (str(r, "roomNumber").equals(number)) return r;
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static String oneDecimal(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String twoDecimals(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---- time: an hour is a whole local wall-clock hour, counted from 1970-01-01 00:00 ----

    static long hour(LocalDateTime t) {
        return Math.floorDiv(t.toEpochSecond(ZoneOffset.UTC), 3600);
    }

    static LocalDateTime time(long h) {
        return LocalDateTime.ofEpochSecond(h * 3600, 0, ZoneOffset.UTC);
    }

    static String fmt(long h) {
        return FMT.format(time(h));
    }

    static long millis(long h) {
        return time(h).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * The whole hours of a runDateTime value ("start~end", or one time meaning its day up to it),
     * as {first, last}; the end is capped at now. Blank means defStart up to now.
     */
    static long[] span(String range, LocalDateTime defStart) {
        LocalDateTime now = LocalDateTime.now(), start, end;
        if (range == null || range.isBlank()) {
            start = defStart;
            end = now;
        } else if (range.contains("~")) {
            String[] p = range.split("~", 2);
            start = parse(p[0], false);
            end = parse(p[1], true);
        } else {
            end = parse(range, true);
            start = end.toLocalDate().atStartOfDay();
        }
        if (end.isAfter(now)) end = now;
        return new long[]{Math.floorDiv(start.toEpochSecond(ZoneOffset.UTC) + 3599, 3600), hour(end)};
    }

    /** Accepts yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd ('/' for '-') and epoch ms. */
    static LocalDateTime parse(String value, boolean end) {
        String s = value.trim().replace('/', '-');
        if (s.matches("\\d{11,}")) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZoneId.systemDefault());
        }
        if (s.length() == 10) {
            LocalDate d = LocalDate.parse(s);
            return end ? d.atTime(23, 59, 59) : d.atStartOfDay();
        }
        return LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, FMT);
    }

    static LocalDateTime workdayStart() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime eight = now.toLocalDate().atTime(8, 0);
        return now.isBefore(eight) ? eight.minusDays(1) : eight;
    }

    // ---- derived readings ----

    /** A deterministic number in [0,1) from three keys. */
    private static double noise(long a, long b, long c) {
        long x = a * 0x9E3779B97F4A7C15L + b * 0xC2B2AE3D27D4EB4FL + c * 0x165667B19E3779F9L;
        x = (x ^ (x >>> 33)) * 0xFF51AFD7ED558CCDL;
        x = (x ^ (x >>> 33)) * 0xC4CEB9FE1A85EC53L;
        return ((x ^ (x >>> 33)) >>> 11) * 0x1.0p-53;
    }

    /** Rain in mm during the hour ending at h. Storms come in 6-hour blocks per town. */
    static double rain(JsonObject room, long h) {
        double block = noise(str(room, "roomTown").hashCode(), Math.floorDiv(h, 6), 1);
        if (block >= 0.15) return 0;
        double mm = (block < 0.015 ? 45 : block < 0.05 ? 12 : 3.5) * noise(str(room, "roomNumber").hashCode(), h, 2);
        return mm < 0.3 ? 0 : Math.round(mm * 10) / 10.0;
    }

    /** Rain of h's calendar day up to and including h. */
    static double dayRain(JsonObject room, long h) {
        double sum = 0;
        for (long k = h - time(h).getHour(); k <= h; k++) sum += rain(room, k);
        return sum;
    }

    /** Water level at h: the flood limit plus the seed's offset, a daily swing, a weekly drift and the last day's rain. */
    static double level(JsonObject room, long h) {
        double wet = 0;
        for (int k = 0; k < 24; k++) wet += rain(room, h - k);
        double phase = noise(str(room, "roomNumber").hashCode(), 0, 3) * 24;
        double l = num(room, "roomXunWaterLevel") + num(room, "simOffset")
                + num(room, "simSwing") * Math.sin(2 * Math.PI * (h + phase) / 24)
                + 0.1 * Math.sin(2 * Math.PI * h / 168) + 0.01 * wet;
        l = Math.min(Math.max(l, num(room, "bedLevel") + 0.5), num(room, "normalWaterLevel") + 1.0);
        return Math.round(l * 100) / 100.0;
    }

    /** Stored volume (10^4 m3) at a level: normal capacity scaled by depth^1.6. */
    static double capacity(JsonObject room, double level) {
        double bed = num(room, "bedLevel");
        double ratio = Math.max(0, level - bed) / (num(room, "normalWaterLevel") - bed);
        return Math.round(num(room, "normalWaterCapacity") * Math.pow(ratio, 1.6) * 100) / 100.0;
    }
}
