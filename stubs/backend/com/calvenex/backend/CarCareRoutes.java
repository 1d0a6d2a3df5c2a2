// Stand-in for the app's REST backend (tests and the start command): car-care records per user
// (services, refuels, expenses, reminders) with bulk add, update and delete, paged reads and history.
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.calvenex.backend.BackendServer.TOKEN;
import static com.calvenex.backend.BackendServer.ok;
import static com.calvenex.backend.Store.same;
import static com.calvenex.backend.Store.str;

final class CarCareRoutes {
    private static final Map<String, String> BULK_PATHS = Map.of(
            "BulkCarCareServicingAddUpdate", "services",
            "BulkCarCareExpensesAddUpdatev1", "expenses",
            "BulkCarCareRefuelAddUpdatev1", "refuels",
            "BulkCarCareRemindersAddUpdatev1", "reminders");

    private final Store db;

    CarCareRoutes(BackendServer server) {
        db = server.store;
        BULK_PATHS.forEach((path, kind) -> {
            server.on("POST", path, TOKEN, c -> save(c, kind, false));
            server.on("PUT", path, TOKEN, c -> save(c, kind, true));
            server.on("DELETE", path, TOKEN, c -> {
                List<String> ids = new ArrayList<>();
                c.array().forEach(e -> ids.add(e.getAsString()));
                int before = db.all(kind).size();
                db.all(kind).removeIf(r -> same(r, "userId", c.userId()) && ids.contains(str(r, "_id")));
                return ok((before - db.all(kind).size()) + " record(s) deleted");
            });
        });
        server.on("GET", "CarCareServices/{}", TOKEN, c -> ok("Services", "data", page(c, records(c, "services", c.param(0)))));
        server.on("GET", "CarCareRefuel/{}", TOKEN, c -> ok("Refuels", "data", page(c, records(c, "refuels", c.param(0)))));
        server.on("GET", "CarCareExpenses/{}", TOKEN, c -> ok("Expenses", "data", page(c, records(c, "expenses", c.param(0)))));
        server.on("GET", "showHistoryOfVehicleNov1", TOKEN, c -> {
            String number = c.query.get("vehicleRegNo");
            List<JsonObject> all = new ArrayList<>();
            for (String kind : new String[]{"refuels", "services", "expenses"}) all.addAll(records(c, kind, number));
            all.sort(Comparator.comparing((JsonObject r) -> str(r, "_id")).reversed());
            // Whole, not paged: the app drops every local record that this reply lacks.
            JsonArray page = new JsonArray();
            all.forEach(r -> page.add(view(r)));
            JsonObject history = new JsonObject();
            history.add("RefuelData", only(page, "refuels"));
            history.add("ServicesData", only(page, "services"));
            history.add("expensesData", only(page, "expenses"));
            JsonArray data = new JsonArray();
            data.add(history);
            return ok("History", "data", data);
        });
        server.on("GET", "getAllCarCareRemindersbyRegistredUserIdv1", TOKEN, c -> {
            Map<String, JsonArray> byVehicle = new LinkedHashMap<>();
            for (JsonObject r : db.find("reminders", r -> same(r, "userId", c.userId()))) {
                byVehicle.computeIfAbsent(str(r, "vehicleRegNo"), k -> new JsonArray()).add(view(r));
            }
            JsonArray data = new JsonArray();
            byVehicle.forEach((number, reminders) -> {
                JsonObject group = new JsonObject();
                group.addProperty("_id", number);
                group.add("Reminders", reminders);
                data.add(group);
            });
            return ok("Reminders", "data", data);
        });
    }

    /** Adds (POST) or updates (PUT) each item; the reply pairs each server id with the item's localDbId, in request order. */
    private Object save(BackendServer.Call c, String kind, boolean update) {
        JsonArray saved = new JsonArray();
        for (JsonElement e : c.array()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject record = update ? db.first(kind, r -> same(r, "userId", c.userId()) && same(r, "_id", str(item, "_id"))) : null;
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", c.userId());
                db.insert(kind, record);
            }
            for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                if (!field.getKey().equals("_id")) record.add(field.getKey(), field.getValue());
            }
            JsonObject result = new JsonObject();
            result.add("_id", record.get("_id"));
            result.addProperty("localDbId", str(item, "localDbId"));
            saved.add(result);
        }
        return ok(saved.size() + " record(s) saved", "data", saved);
    }

    /** The user's records of one vehicle, newest first. */
    private List<JsonObject> records(BackendServer.Call c, String kind, String number) {
        List<JsonObject> found = db.find(kind, r -> same(r, "userId", c.userId()) && same(r, "vehicleRegNo", number));
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "_id")).reversed());
        return found;
    }

    /** Page pageNo (from 1) of size records. */
    private static JsonArray page(BackendServer.Call c, List<JsonObject> records) {
        int size = Integer.parseInt(c.query.getOrDefault("size", "10"));
        int from = (Math.max(1, Integer.parseInt(c.query.getOrDefault("pageNo", "1"))) - 1) * size;
        JsonArray page = new JsonArray();
        records.stream().skip(from).limit(size).forEach(r -> page.add(view(r)));
        return page;
    }

    private JsonArray only(JsonArray page, String kind) {
        JsonArray out = new JsonArray();
        page.forEach(r -> {
            if (db.byId(kind, str(r.getAsJsonObject(), "_id")) != null) out.add(r);
        });
        return out;
    }

    private static JsonObject view(JsonObject record) {
        JsonObject out = record.deepCopy();
        out.remove("userId");
        return out;
    }
}
