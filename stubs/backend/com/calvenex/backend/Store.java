// Stand-in for the app's REST backend (tests and the start command): the in-memory state.
// Every collection is a list of JSON records under the field names the app reads; data.json seeds it.
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    /** Values that are no records: app settings and the defaults a new user starts with. */
    final JsonObject settings;
    private long nextId;

    Store(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject record = item.getAsJsonObject();
                if (record.has("_id")) all(e.getKey()).add(record);
                else insert(e.getKey(), record);
            }
        }
        for (JsonObject user : all("users")) {
            settings.getAsJsonObject("userDefaults").entrySet().forEach(d -> { if (!user.has(d.getKey())) user.add(d.getKey(), d.getValue().deepCopy()); });
        }
    }

    List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        return all(collection).stream().filter(filter).collect(Collectors.toList());
    }

    JsonObject first(String collection, Predicate<JsonObject> filter) {
        return all(collection).stream().filter(filter).findFirst().orElse(null);
    }

    JsonObject byId(String collection, String id) {
        return first(collection, r -> id.equals(str(r, "_id")));
    }

    /** Adds the record under a new server id and returns it. */
    JsonObject insert(String collection, JsonObject record) {
        record.addProperty("_id", newId());
        all(collection).add(record);
        return record;
    }

    JsonObject userByEmail(String email) {
        String key = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        return first("users", u -> key.equals(str(u, "email")));
    }

    /** The vehicles a user owns and those shared with them. */
    List<JsonObject> visibleVehicles(JsonObject user) {
        String userId = str(user, "_id");
        return find("vehicles", v -> same(v, "ownerId", userId)
                || first("shares", s -> same(s, "vehicleId", str(v, "_id")) && same(s, "userId", userId)) != null);
    }

    String newId() {
        return String.format("%024x", ++nextId);
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first text unless it is empty, else the second (never null). */
    static String either(String first, String second) {
        return first != null && !first.isEmpty() ? first : second == null ? "" : second;
    }

    static boolean same(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }
}
