// Stand-in for the app's REST backend (tests and the start command): vehicles per owner with their
// tyre configurations, shares and transfers, TPMS products, connected devices and the catalogues.
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.calvenex.backend.BackendServer.Fault.refuse;
import static com.calvenex.backend.BackendServer.TOKEN;
import static com.calvenex.backend.BackendServer.ok;
import static com.calvenex.backend.Store.array;
import static com.calvenex.backend.Store.same;
import static com.calvenex.backend.Store.str;

final class VehicleRoutes {
    private static final String[] VEHICLE_FIELDS = {"vehicleNo", "vehicleTypeId", "isFavourite", "recommendedPressure",
            "manufacturerName", "modelId", "vehicleModelNo", "vehicleImage", "hudSyncStatus", "hudSyncSource",
            "hudFirmwareVersion", "hudInterval", "purchaseType"};
    private static final String[] CONFIG_FIELDS = {"scanningQRCodeDetailsId", "lowPressureSP", "highPressureSP",
            "highTemperatureSP", "recommendedPressureSP", "tpmsProductServerId", "tagType", "tagDetails"};
    private static final String[] DEVICE_FIELDS = {"connectedId", "deviceType", "kitType", "deviceMacId", "connectionId"};

    private final Store db;

    VehicleRoutes(BackendServer server) {
        db = server.store;
        server.on("GET", "getAllVehicleandConfiguration1", TOKEN, c -> {
            JsonArray vehicles = new JsonArray();
            db.visibleVehicles(c.user).forEach(v -> vehicles.add(view(v, c.userId())));
            return ok(vehicles.size() + " vehicle(s)", "UserVehicledetails", vehicles);
        });
        server.on("POST", "vehiclemaster", TOKEN, c -> {
            String number = str(c.object(), "vehicleNo");
            if (number == null || number.isEmpty()) throw refuse("400", "A vehicle number is required");
            if (ownedByNumber(c.userId(), number) != null) throw refuse("409", "Vehicle " + number + " already exists");
            return ok("Vehicle added", "vehicleId", newVehicle(c.userId(), c.object()).get("_id"));
        });
        server.on("PUT", "vehiclemaster/{}", TOKEN, c -> {
            edit(owned(c, c.param(0)), c.object());
            return ok("Vehicle updated");
        });
        server.on("DELETE", "vehiclemaster/{}", TOKEN, c -> {
            remove(owned(c, c.param(0)));
            return ok("Vehicle deleted");
        });
        server.on("POST", "BulkVehicles", TOKEN, c -> {
            JsonArray added = new JsonArray();
            for (JsonElement e : c.array()) {
                JsonObject item = e.getAsJsonObject();
                String id = str(item, "vehicleId");
                JsonObject v = id == null || id.isEmpty() ? ownedByNumber(c.userId(), str(item, "vehicleNo")) : owned(c, id);
                if (v == null) v = newVehicle(c.userId(), item);
                else edit(v, item);
                JsonObject entry = new JsonObject();
                entry.add("vehicleId", v.get("_id"));
                entry.add("vehicleNo", v.get("vehicleNo"));
                added.add(entry);
            }
            return ok(added.size() + " vehicle(s) saved", "vehicleDetails", added);
        });
        for (String path : new String[]{"DeleteMultipleVehicle", "v1/deleteSmartTyre"}) {
            server.on("DELETE", path, TOKEN, c -> {
                List<JsonObject> vehicles = new ArrayList<>();
                ids(c).forEach(id -> vehicles.add(owned(c, id)));
                vehicles.forEach(this::remove);
                return ok(vehicles.size() + " vehicle(s) deleted");
            });
        }
        server.on("DELETE", "v1/share/vehicle/delete", TOKEN, c -> {
            List<String> ids = ids(c);
            db.all("shares").removeIf(s -> same(s, "userId", c.userId()) && ids.contains(str(s, "vehicleId")));
            return ok("Shared vehicle(s) removed");
        });
        server.on("POST", "v1/favourite/unfavourite/vehicle", TOKEN, c -> {
            JsonObject v = db.visibleVehicles(c.user).stream().filter(x -> same(x, "_id", c.form("vehicleId"))).findFirst()
                    .orElseThrow(() -> refuse("404", "No vehicle " + c.form("vehicleId")));
            // The app sends only the new favourite: the user's others stop being one.
            if (c.flag("isFavourite")) db.find("vehicles", x -> same(x, "ownerId", c.userId())).forEach(x -> x.addProperty("isFavourite", false));
            v.addProperty("isFavourite", c.flag("isFavourite"));
            return ok("Favourite updated");
        });
        for (String path : new String[]{"uploadVehiclePic", "uploadVehiclePic/{}"}) {
            server.on("POST", path, TOKEN, c -> {
                // A new vehicle's photo comes before the vehicle (no id): the file is only kept.
                JsonObject v = c.params.isEmpty() ? null : owned(c, c.param(0));
                JsonObject data = new JsonObject();
                data.addProperty("vehicleImage", server.saveFile(c, "vehicleImage"));
                if (v != null) v.add("vehicleImage", data.get("vehicleImage"));
                return ok("Vehicle picture updated", "data", data);
            });
        }
        server.on("POST", "v1/vehicleOverSpeed", TOKEN, c -> {
            JsonObject v = owned(c, c.form("vehicleId"));
            v.addProperty("overSpeed", c.number("overSpeed"));
            v.addProperty("hudInterval", c.number("hudInterval"));
            v.addProperty("buzzerStatus", c.flag("buzzerStatus"));
            // From the HUD interval screen (deviceType HUD_BLE) the new interval waits to be synced to the HUD.
            if (c.form("deviceType").equals("HUD_BLE")) awaitHudSync(v, "HUD_INTERVAL");
            return ok("Over-speed settings updated");
        });
        server.on("POST", "v1/updateHudStatus", TOKEN, c -> {
            JsonObject v = owned(c, c.form("vehicleId"));
            v.addProperty("hudSyncStatus", c.flag("hudSyncStatus"));
            for (String key : new String[]{"hudSyncSource", "hudFirmwareVersion", "hudHardwareVersion"}) v.addProperty(key, c.form(key));
            return ok("HUD status updated");
        });
        server.on("PUT", "v1/vehicle/dealer/{}", TOKEN, c -> {
            JsonObject v = owned(c, c.param(0));
            v.add("purchaseDetails", c.object());
            v.add("purchaseType", c.object().get("purchaseType"));
            return ok("Purchase details saved");
        });
        server.on("POST", "shareVehicle", TOKEN, c -> {
            JsonObject to = recipient(c, c.query.get("shareTo"));
            for (String id : ids(c)) {
                JsonObject v = owned(c, id);
                if (db.first("shares", s -> same(s, "vehicleId", id) && same(s, "userId", str(to, "_id"))) != null) continue;
                JsonObject share = new JsonObject();
                share.addProperty("vehicleId", id);
                share.add("ownerId", v.get("ownerId"));
                share.add("userId", to.get("_id"));
                share.addProperty("sharedDateTime", Store.now());
                db.insert("shares", share);
            }
            return ok("Shared with " + str(to, "email"));
        });
        server.on("POST", "transferVehicle", TOKEN, c -> {
            JsonObject to = recipient(c, c.query.get("transferTo"));
            List<JsonObject> vehicles = new ArrayList<>();
            ids(c).forEach(id -> vehicles.add(owned(c, id)));
            for (JsonObject v : vehicles) {
                if (ownedByNumber(str(to, "_id"), str(v, "vehicleNo")) != null) throw refuse("409", str(to, "email") + " already has vehicle " + str(v, "vehicleNo"));
            }
            for (JsonObject v : vehicles) {
                db.all("shares").removeIf(s -> same(s, "vehicleId", str(v, "_id")));
                db.find("products", p -> same(p, "ownerId", c.userId()) && same(p, "vehicleNo", str(v, "vehicleNo")))
                        .forEach(p -> p.add("ownerId", to.get("_id")));
                v.add("ownerId", to.get("_id"));
            }
            return ok("Transferred to " + str(to, "email"));
        });
        server.on("DELETE", "unshareVehicle", TOKEN, c -> {
            List<String> ids = ids(c);
            db.all("shares").removeIf(s -> same(s, "ownerId", c.userId()) && ids.contains(str(s, "_id")));
            return ok("Share(s) removed");
        });
        server.on("GET", "getSharedVehicles/{}", TOKEN, c -> {
            owned(c, c.param(0));
            JsonArray users = new JsonArray();
            for (JsonObject share : db.find("shares", s -> same(s, "vehicleId", c.param(0)))) {
                JsonObject user = db.byId("users", str(share, "userId"));
                JsonObject entry = new JsonObject();
                entry.add("_id", share.get("_id"));
                entry.add("sharedUserName", user.get("name"));
                entry.add("sharedUserEmail", user.get("email"));
                entry.add("sharedDateTime", share.get("sharedDateTime"));
                users.add(entry);
            }
            return ok(users.size() + " user(s)", "data", users);
        });

        for (String[] route : new String[][]{{"POST", "VehicleConfiguration"}, {"PUT", "UpdateVehicleConfigurationbyVehicleId"}, {"POST", "v1/update/vehicletag"}}) {
            server.on(route[0], route[1], TOKEN, c -> {
                configure(c, fromForm(c.form), null);
                return ok("Configuration saved");
            });
        }
        server.on("POST", "BulkVehicleConfiguration", TOKEN, c -> {
            c.array().forEach(e -> configure(c, e.getAsJsonObject(), null));
            return ok("Configurations saved");
        });
        server.on("PUT", "swapUpdateVehicleConfigurationbyVehicleId/{}", TOKEN, c -> {
            JsonObject v = owned(c, c.param(0));
            c.array().forEach(e -> configure(c, e.getAsJsonObject(), v));
            return ok("Configurations swapped");
        });

        server.on("GET", "assignUserProductQR", TOKEN, c -> {
            JsonArray products = new JsonArray();
            db.find("products", p -> same(p, "ownerId", c.userId())).forEach(p -> products.add(product(p)));
            return ok(products.size() + " product(s)", "AssignedProduct", products);
        });
        server.on("GET", "getproductbyqrScan/{}/{}", TOKEN, c -> {
            String code = c.param(0), number = c.param(1);
            JsonObject p = db.first("products", x -> same(x, "productQRCodeDesc", code));
            if (p == null) throw refuse("404", "Invalid product " + code);
            if (p.has("ownerId") && !same(p, "ownerId", c.userId())) throw refuse("409", "Product " + code + " belongs to another account");
            String used = Store.either(str(p, "vehicleNo"), number);
            if (!used.equals(number)) throw refuse("409", "Product " + code + " is in use on vehicle " + used);
            p.addProperty("ownerId", c.userId());
            p.addProperty("isAssigned", true);
            p.addProperty("vehicleNo", number);
            JsonObject v = ownedByNumber(c.userId(), number);
            if (v != null) {
                v.addProperty("tpmsProductQr", code);
                if (same(p, "deviceType", "SMARTTYRE")) v.addProperty("smartTyreVehicleStatus", true);
                // A connected kit brings its device onto the vehicle, as the app records it.
                if (!Store.either(str(p, "deviceId"), "").isEmpty()) {
                    v.add("connectedId", p.get("deviceId"));
                    v.addProperty("isConnected", true);
                    v.add("deviceType", p.get("deviceType"));
                    v.addProperty("kitType", "CONNECTEDMODE");
                    v.add("deviceMacId", p.get("deviceMacId"));
                    v.addProperty("connectionId", db.newId());
                    // A HUD or SmartStick kit waits to be synced with the vehicle's configuration.
                    if (same(p, "deviceType", "HUD_BLE") || same(p, "deviceType", "SMART_STICK")) awaitHudSync(v, "CONNECTEDKIT_ASSIGNED");
                }
            }
            return ok("Product assigned to " + number, "product", product(p));
        });
        server.on("POST", "attachConnectOnVehicle", TOKEN, c -> attach(c, false));
        server.on("POST", "v1/replaceAttachConnectDevice", TOKEN, c -> attach(c, true));
        server.on("GET", "remove/obdfromvehicle/{}", TOKEN, c -> {
            JsonObject v = db.first("vehicles", x -> same(x, "ownerId", c.userId()) && same(x, "connectedId", c.param(0)));
            if (v == null) throw refuse("404", "Device " + c.param(0) + " is on none of your vehicles");
            for (String key : DEVICE_FIELDS) v.remove(key);
            v.addProperty("isConnected", false);
            return ok("Device removed from " + str(v, "vehicleNo"));
        });

        server.on("GET", "vehicletype", TOKEN, c -> ok("Vehicle types", "vehicletypes", array(db.all("vehicleTypes"))));
        server.on("GET", "v1/get/VehicleManufacturer/{}", TOKEN, c -> list(db.find("manufacturers", m -> same(m, "vehicleGroup", c.param(0)))));
        server.on("GET", "v1/getallVehicleModel/{}", TOKEN, c -> list(db.find("models", m -> same(m, "vehicleManufacturerId", c.param(0)))));
        server.on("POST", "v1/addVehicleModel", TOKEN, c -> {
            String maker = c.form("vehicleManufacturerId"), model = c.form("vehicleModelNo").trim();
            if (db.byId("manufacturers", maker) == null) throw refuse("404", "No manufacturer " + maker);
            if (model.isEmpty() || db.first("models", m -> same(m, "vehicleManufacturerId", maker) && model.equalsIgnoreCase(str(m, "vehicleModelNo"))) != null) {
                throw refuse("409", "Model " + model + " is empty or exists already");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("vehicleModelNo", model);
            entry.addProperty("vehicleManufacturerId", maker);
            return ok("Model added", "data", db.insert("models", entry));
        });
        server.on("GET", "v1/dealer/{}/{}", TOKEN, c -> list(db.find("dealers", d -> same(d, "districtId", c.param(0))
                && (contains(d, "dealerName", c.param(1)) || contains(d, "dealerShopName", c.param(1))))));
        server.on("GET", "v2/dealer/{}", TOKEN, c -> list(db.find("dealers", d -> contains(d, "customerCode", c.param(0)))));
        server.on("GET", "v1/district/{}", TOKEN, c -> list(db.find("districts", d -> contains(d, "districtName", c.param(0)))));
    }

    private JsonObject owned(BackendServer.Call c, String id) {
        JsonObject v = db.byId("vehicles", String.valueOf(id));
        if (v == null || !same(v, "ownerId", c.userId())) throw refuse("404", "You have no vehicle " + id);
        return v;
    }

    private JsonObject ownedByNumber(String userId, String number) {
        return db.first("vehicles", v -> same(v, "ownerId", userId) && same(v, "vehicleNo", number));
    }

    /** A vehicle as the given user sees it: sharedStatus 0 own, 1 own and shared, 2 shared with them. */
    private JsonObject view(JsonObject v, String userId) {
        JsonObject out = v.deepCopy();
        out.remove("ownerId");
        boolean shared = db.first("shares", s -> same(s, "vehicleId", str(v, "_id"))) != null;
        out.addProperty("sharedStatus", !same(v, "ownerId", userId) ? 2 : shared ? 1 : 0);
        return out;
    }

    private JsonObject newVehicle(String ownerId, JsonObject body) {
        JsonObject v = new JsonObject();
        v.addProperty("ownerId", ownerId);
        v.addProperty("isFavourite", false);
        v.addProperty("recommendedPressure", 0);
        v.addProperty("isConnected", false);
        v.addProperty("smartTyreVehicleStatus", false);
        v.addProperty("hudSyncStatus", false);
        v.addProperty("overSpeed", 0);
        v.addProperty("hudInterval", 10);
        v.add("odometerDetails", new JsonArray());
        v.add("vehicleConfigurationDetails", new JsonArray());
        db.insert("vehicles", v);
        edit(v, body);
        return v;
    }

    private void edit(JsonObject v, JsonObject body) {
        for (String key : VEHICLE_FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) v.add(key, body.get(key));
        }
        if (body.has("manufacturerId")) v.add("manufacturerID", body.get("manufacturerId"));
        long reading = body.has("odometerReading") ? body.get("odometerReading").getAsLong() : 0;
        JsonArray readings = v.getAsJsonArray("odometerDetails");
        long last = readings.isEmpty() ? -1 : readings.get(readings.size() - 1).getAsJsonObject().get("odometerReading").getAsLong();
        if (reading > 0 && reading != last) {
            JsonObject entry = new JsonObject();
            entry.addProperty("odometerDate", Store.now());
            entry.addProperty("odometerReading", reading);
            readings.add(entry);
        }
    }

    private void remove(JsonObject v) {
        db.all("vehicles").remove(v);
        db.all("shares").removeIf(s -> same(s, "vehicleId", str(v, "_id")));
        db.find("products", p -> same(p, "ownerId", str(v, "ownerId")) && same(p, "vehicleNo", str(v, "vehicleNo")))
                .forEach(p -> p.addProperty("vehicleNo", ""));
    }

    private JsonObject recipient(BackendServer.Call c, String email) {
        JsonObject user = db.userByEmail(email);
        if (user == null) throw refuse("404", "No account for " + email);
        if (user == c.user) throw refuse("400", email + " is your own account");
        return user;
    }

    /** Upserts the configuration of one tyre position; an empty item (a tyre with no tag) is skipped. */
    private void configure(BackendServer.Call c, JsonObject fields, JsonObject vehicle) {
        if (fields.size() == 0) return;
        JsonObject v = vehicle != null ? vehicle : owned(c, str(fields, fields.has("vehicleID") ? "vehicleID" : "vehicleId"));
        String position = str(fields, "tirePositionId");
        if (position == null || position.isEmpty()) throw refuse("400", "A tyre position is required");
        JsonArray configs = v.getAsJsonArray("vehicleConfigurationDetails");
        JsonObject config = null;
        for (JsonElement e : configs) if (same(e.getAsJsonObject(), "tirePositionId", position)) config = e.getAsJsonObject();
        if (config == null) {
            config = new JsonObject();
            config.addProperty("_id", db.newId());
            config.add("vehicleId", v.get("_id"));
            config.addProperty("tirePositionId", position);
            configs.add(config);
        }
        for (String key : CONFIG_FIELDS) if (fields.has(key)) config.add(key, fields.get(key));
        // A configuration sent with a waiting HUD sync marks it; one sent without leaves a waiting sync to v1/updateHudStatus.
        if (fields.has("hudSyncStatus") && fields.get("hudSyncStatus").getAsBoolean()) awaitHudSync(v, str(fields, "hudSyncSource"));
    }

    /** The vehicle's HUD waits to be synced from [source], as the app marks it after the call. */
    static void awaitHudSync(JsonObject v, String source) {
        v.addProperty("hudSyncStatus", true);
        v.addProperty("hudSyncSource", source);
    }

    /** Form fields as JSON with the camelCase names (VehicleConfiguration sends PascalCase ones). */
    private static JsonObject fromForm(Map<String, String> form) {
        JsonObject out = new JsonObject();
        form.forEach((key, value) -> {
            String name = Character.toLowerCase(key.charAt(0)) + key.substring(1);
            if (name.endsWith("SP")) out.addProperty(name, value.isEmpty() ? 0 : Integer.parseInt(value));
            else if (name.equals("tagDetails") || name.equals("hudSyncStatus")) out.addProperty(name, Boolean.parseBoolean(value));
            else out.addProperty(name, value);
        });
        return out;
    }

    private JsonObject attach(BackendServer.Call c, boolean replace) {
        JsonObject v = owned(c, c.form("vehicleId"));
        String device = c.form("deviceId");
        if (device.isEmpty()) throw refuse("400", "A device id is required");
        JsonObject other = db.first("vehicles", x -> x != v && same(x, "connectedId", device));
        if (other != null) throw refuse("409", "Device " + device + " is on vehicle " + str(other, "vehicleNo"));
        String current = Store.either(str(v, "connectedId"), device);
        if (!replace && !current.equals(device)) throw refuse("409", str(v, "vehicleNo") + " already has device " + current);
        JsonObject p = db.first("products", x -> same(x, "deviceId", device));
        v.addProperty("connectedId", device);
        v.addProperty("isConnected", c.flag("obdStatus"));
        v.addProperty("deviceType", Store.either(c.form("deviceType"), str(p, "deviceType")));
        v.addProperty("kitType", replace ? "CONNECTEDMODE" : "NONCONNECTEDMODE");
        v.addProperty("deviceMacId", Store.either(c.form("trackPodMacId"), str(p, "deviceMacId")));
        v.addProperty("hudSyncStatus", c.flag("hudSyncStatus"));
        v.addProperty("hudSyncSource", c.form("hudSyncSource"));
        v.addProperty("connectionId", db.newId());
        JsonObject data = new JsonObject();
        data.add("obdStatus", v.get("isConnected"));
        data.addProperty("deviceId", device);
        data.add("_id", v.get("connectionId"));
        data.add("vehicleId", v.get("_id"));
        data.add("deviceType", v.get("deviceType"));
        data.add("deviceMacId", v.get("deviceMacId"));
        return ok("Device attached to " + str(v, "vehicleNo"), "data", data);
    }

    private static JsonObject product(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.remove("ownerId");
        if (!out.has("isAssigned")) out.addProperty("isAssigned", false);
        if (!out.has("vehicleNo")) out.addProperty("vehicleNo", "");
        return out;
    }

    private static List<String> ids(BackendServer.Call c) {
        List<String> ids = new ArrayList<>();
        c.array().forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static JsonObject list(List<JsonObject> records) {
        return ok(records.size() + " found", "data", array(records));
    }

    private static boolean contains(JsonObject o, String key, String text) {
        String value = str(o, key);
        return value != null && value.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }
}
