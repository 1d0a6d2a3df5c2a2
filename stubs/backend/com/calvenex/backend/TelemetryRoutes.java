// Stand-in for the app's REST backend (tests and the start command): uploads (BLE readings, HUD
// debug data, sensor debug files, device commands), the notifications they raise, and the telemetry
// reads (OBD details, trips, routes, harsh-driving events, TPMS trend, daily distance) computed
// from the readings, trips and events held per vehicle or device.
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.calvenex.backend.BackendServer.Fault.refuse;
import static com.calvenex.backend.BackendServer.OPEN;
import static com.calvenex.backend.BackendServer.TOKEN;
import static com.calvenex.backend.BackendServer.ok;
import static com.calvenex.backend.Store.array;
import static com.calvenex.backend.Store.same;
import static com.calvenex.backend.Store.str;

final class TelemetryRoutes {
    /** Tyre position of each reading slot 0-4 (a bike uses slots 0 and 1). */
    private static final List<String> CAR = List.of("TYRE_1A", "TYRE_1B", "TYRE_2A", "TYRE_2B", "TYRE_3A");
    private static final List<String> BIKE = List.of("TYRE_1A", "TYRE_2A");
    private static final Pattern ISO_DAY = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");
    private static final Pattern DMY_DAY = Pattern.compile("(\\d{2})[-/](\\d{2})[-/](\\d{4})");
    private static final Pattern TIME = Pattern.compile("(\\d{2}):(\\d{2})(:\\d{2})?");

    private final Store db;

    TelemetryRoutes(BackendServer server) {
        db = server.store;
        server.on("POST", "v3/sync/bluetooth/data", TOKEN, this::bleUpload);
        server.on("POST", "v1/insertHudDebugData", TOKEN, c -> {
            JsonObject record = c.object().deepCopy();
            record.addProperty("userId", c.userId());
            record.addProperty("receivedAt", Store.now());
            db.insert("hudDebug", record);
            return ok("HUD debug data saved");
        });
        server.on("POST", "uploadSensorDebugData", TOKEN, c -> {
            server.saveFile(c, "sensorDebug");
            return ok("Sensor debug file received");
        });
        server.on("POST", "v1/addOBDCommands", OPEN, c -> command(c, "OBD", c.form("deviceId")));
        server.on("POST", "v1/addPodCommanddetails", OPEN, c -> command(c, "TRACKPOD", c.form("DeviceID")));
        server.on("GET", "v1/user/notifications/{}", TOKEN, c -> {
            boolean ownDevice = c.user.getAsJsonArray("devices").contains(new JsonPrimitive(c.param(0)));
            return list(ownDevice ? db.find("notifications", n -> same(n, "userId", c.userId())) : List.of());
        });
        server.on("DELETE", "deleteMultipleNotification", TOKEN, c -> {
            List<String> ids = new ArrayList<>();
            c.array().forEach(e -> ids.add(e.getAsString()));
            db.all("notifications").removeIf(n -> same(n, "userId", c.userId()) && ids.contains(str(n, "_id")));
            return ok("Notification(s) deleted");
        });
        server.on("GET", "v2/get_obddetails/{}/{}", TOKEN, c -> {
            String id = c.param(0);
            JsonObject v = vehicleFor(c, id);
            boolean bluetooth = c.param(1).equalsIgnoreCase("BLUETOOTH");
            List<JsonObject> readings = db.find("readings", r -> same(r, "key", id) && bluetooth == "BLUETOOTH".equalsIgnoreCase(str(r, "dataType")));
            JsonArray data = new JsonArray();
            if (!readings.isEmpty()) {
                JsonObject latest = readings.get(readings.size() - 1).deepCopy();
                latest.add("vehicleId", v.get("_id"));
                latest.add("vehicleNo", v.get("vehicleNo"));
                data.add(latest);
            }
            return ok(data.size() + " reading(s)", "data", data);
        });
        server.on("GET", "get_hdbdetails/{}", TOKEN, c -> {
            vehicleFor(c, c.param(0));
            return list(db.find("hdbEvents", e -> same(e, "deviceId", c.param(0))));
        });
        server.on("GET", "get_tripdetails/{}", TOKEN, c -> list(trips(vehicleFor(c, c.param(0)), c.param(0), day -> true)));
        server.on("GET", "v2/getTripDetailsDateWise/{}/{}/{}", TOKEN, c -> {
            JsonObject v = vehicleFor(c, c.param(0));
            String from = day(c.param(1)), to = day(c.param(2));
            return list(trips(v, str(v, "connectedId"), d -> to.compareTo(from) > 0 ? d.compareTo(from) >= 0 && d.compareTo(to) < 0 : d.equals(from)));
        });
        server.on("GET", "v1/getobdroutedetails/{}/{}/{}/{}", TOKEN, c -> {
            String device = c.param(1), from = instant(c.param(2)), to = instant(c.param(3));
            vehicleFor(c, device);
            JsonArray points = new JsonArray();
            for (JsonObject r : db.find("readings", r -> same(r, "key", device) && r.has("gpsLatitude"))) {
                String at = instant(str(r, "deviceDateTime"));
                if (at.compareTo(from) < 0 || at.compareTo(to) > 0) continue;
                JsonObject point = new JsonObject();
                point.add("_id", r.get("_id"));
                point.addProperty("deviceId", device);
                for (String key : new String[]{"deviceDateTime", "gpsLatitude", "gpsLongitude"}) point.add(key, r.get(key));
                points.add(point);
            }
            return ok(points.size() + " point(s)", "vehicleDetails", points);
        });
        server.on("GET", "v1/getTpmsDataByHoursAndDate", TOKEN, c -> {
            String id = c.query.get("deviceId");
            List<String> positions = positions(vehicleFor(c, id));
            JsonArray data = new JsonArray();
            for (JsonObject r : db.find("readings", r -> same(r, "key", id) && !Store.either(str(r, "pressure0"), "").isEmpty())) {
                JsonObject point = new JsonObject();
                point.addProperty("deviceId", id);
                point.add("deviceDateTime", r.get("deviceDateTime"));
                for (int i = 0; i < 5; i++) {
                    point.add("temperature" + i, r.get("temperature" + i));
                    point.add("pressure" + i, r.get("pressure" + i));
                    point.addProperty("tirePosition" + i, i < positions.size() ? positions.get(i) : "");
                }
                data.add(point);
            }
            return ok(data.size() + " point(s)", "data", data);
        });
        server.on("GET", "v2/getVehicleDistance/{}/{}", TOKEN, c -> {
            JsonObject v = vehicleFor(c, c.param(0));
            TreeMap<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject trip : trips(v, str(v, "connectedId"), d -> true)) {
                days.computeIfAbsent(day(str(trip, "startTime")), k -> new ArrayList<>()).add(trip);
            }
            JsonArray data = new JsonArray();
            days.forEach((day, trips) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("_id", str(v, "_id") + "-" + day);
                entry.add("deviceId", v.get("connectedId"));
                entry.add("vehicleNo", v.get("vehicleNo"));
                entry.add("vehicleId", v.get("_id"));
                entry.addProperty("fromDateTime", trips.stream().map(t -> str(t, "startTime")).min(String::compareTo).get());
                entry.addProperty("toDateTime", trips.stream().map(t -> Store.either(str(t, "endTime"), "")).max(String::compareTo).get());
                entry.addProperty("DateTime", day + "T00:00:00.000Z");
                entry.addProperty("dateTimeUtc", day + "T00:00:00.000Z");
                entry.add("userId", v.get("ownerId"));
                entry.addProperty("distance", Math.round(trips.stream().mapToDouble(t -> Double.parseDouble(Store.either(str(t, "tripDistance"), "0"))).sum()));
                entry.addProperty("date", day);
                data.add(entry);
            });
            return ok(data.size() + " day(s)", "data", data);
        });
    }

    /** Keeps each reading under its vehicle and notifies the owner and the shared users of each tyre alert in it. */
    private Object bleUpload(BackendServer.Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : c.array()) {
            vehicleFor(c, str(e.getAsJsonObject(), "vehicleId"));
            items.add(e.getAsJsonObject());
        }
        for (JsonObject item : items) {
            JsonObject v = vehicleFor(c, str(item, "vehicleId"));
            JsonObject reading = item.deepCopy();
            reading.add("key", v.get("_id"));
            reading.addProperty("dataType", "BLUETOOTH");
            reading.addProperty("receivedAt", Store.now());
            db.insert("readings", reading);
            List<String> users = new ArrayList<>(List.of(str(v, "ownerId")));
            db.find("shares", s -> same(s, "vehicleId", str(v, "_id"))).forEach(s -> users.add(str(s, "userId")));
            List<String> positions = positions(v);
            for (int i = 0; i < 5; i++) {
                if (!item.has("alert" + i) || !item.get("alert" + i).getAsBoolean()) continue;
                String position = i < positions.size() ? positions.get(i) : "";
                for (String userId : users) {
                    JsonObject n = new JsonObject();
                    n.addProperty("userId", userId);
                    n.add("vehicleId", v.get("_id"));
                    n.add("title", v.get("vehicleNo"));
                    n.addProperty("body", "Tyre alert at " + position);
                    n.add("type", item.get("alertType" + i));
                    n.addProperty("tagValue", "Pressure " + str(item, "pressure" + i) + ", temperature " + str(item, "temperature" + i));
                    n.addProperty("tirePosition", position);
                    n.addProperty("createdAt", Store.now());
                    db.insert("notifications", n);
                }
            }
        }
        return ok(items.size() + " reading(s) saved");
    }

    private Object command(BackendServer.Call c, String kind, String deviceId) {
        if (deviceId.isEmpty()) throw refuse("400", "A device id is required");
        JsonObject record = new JsonObject();
        record.addProperty("kind", kind);
        c.form.forEach(record::addProperty);
        record.addProperty("receivedAt", Store.now());
        db.insert("commands", record);
        return ok("Command logged");
    }

    /** The caller's vehicle (own or shared) with this server id or connected device id. */
    private JsonObject vehicleFor(BackendServer.Call c, String id) {
        return db.visibleVehicles(c.user).stream().filter(v -> same(v, "_id", id) || same(v, "connectedId", id)).findFirst()
                .orElseThrow(() -> refuse("404", "You have no vehicle or device " + id));
    }

    private List<String> positions(JsonObject v) {
        JsonObject type = db.byId("vehicleTypes", Store.either(str(v, "vehicleTypeId"), ""));
        return "Bike".equalsIgnoreCase(str(type, "vehicleType")) ? BIKE : CAR;
    }

    /** The device's trips whose start day passes the filter, with the vehicle they belong to. */
    private List<JsonObject> trips(JsonObject v, String device, Predicate<String> onDay) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : db.find("trips", t -> same(t, "deviceId", device) && onDay.test(day(str(t, "startTime"))))) {
            JsonObject out = trip.deepCopy();
            out.add("vehicleId", v.get("_id"));
            out.add("vehicleNo", v.get("vehicleNo"));
            trips.add(out);
        }
        return trips;
    }

    /** yyyy-MM-dd of a date written as yyyy-MM-dd... or dd-MM-yyyy / dd/MM/yyyy. */
    static String day(String text) {
        if (text == null) return "";
        Matcher iso = ISO_DAY.matcher(text);
        if (iso.find()) return iso.group();
        Matcher dmy = DMY_DAY.matcher(text);
        return dmy.find() ? dmy.group(3) + "-" + dmy.group(2) + "-" + dmy.group(1) : text;
    }

    /** yyyy-MM-ddTHH:mm:ss of a date and time, for comparing. */
    static String instant(String text) {
        Matcher time = TIME.matcher(text == null ? "" : text.substring(Math.min(text.length(), 10)));
        return day(text) + "T" + (time.find() ? time.group(1) + ":" + time.group(2) + (time.group(3) == null ? ":00" : time.group(3)) : "00:00:00");
    }

    private static JsonObject list(List<JsonObject> records) {
        return ok(records.size() + " found", "data", array(records));
    }
}
