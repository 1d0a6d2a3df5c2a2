// Stand-in for the app's REST backend (tests and the start command): accounts, sessions and the
// per-user settings (signup, verification, login, password reset by OTP, device details, units).
package com.calvenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import static com.calvenex.backend.BackendServer.OPEN;
import static com.calvenex.backend.BackendServer.PENDING;
import static com.calvenex.backend.BackendServer.TOKEN;
import static com.calvenex.backend.BackendServer.ok;
import static com.calvenex.backend.Store.str;

final class AccountRoutes {
    private final BackendServer server;
    private final Store db;
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(BackendServer server) {
        this.server = server;
        db = server.store;
        server.on("POST", "signup", OPEN, this::signup);
        server.on("POST", "login", OPEN, this::login);
        server.on("GET", "resendEmailVerificationLink/{}", OPEN, c -> sendVerificationLink(known(c.param(0))));
        server.on("POST", "forgotPassword", OPEN, this::forgotPassword);
        server.on("POST", "v1/check/otp", OPEN, c -> {
            checkOtp(c);
            return ok("OTP verified");
        });
        server.on("POST", "resetpassword", OPEN, this::resetPassword);
        server.on("POST", "v1/resetemail", PENDING, this::resetEmail);
        server.on("GET", "v1/user/logout", TOKEN, c -> {
            db.all("sessions").removeIf(s -> Store.same(s, "token", c.token));
            return ok("Logged out");
        });
        server.on("PUT", "v1/update/device", TOKEN, this::updateDevice);
        server.on("POST", "v1/update/press/temp", TOKEN, c -> {
            c.user.addProperty("pressureUnit", c.form("pressureUnit"));
            c.user.addProperty("temperatureUnit", c.form("temperatureUnit"));
            // Each HUD then waits to be synced with the new units.
            db.visibleVehicles(c.user).stream().filter(v -> Store.same(v, "deviceType", "HUD_BLE")).forEach(v -> VehicleRoutes.awaitHudSync(v, "UNIT_CHANGE"));
            return ok("Units updated");
        });
        server.on("POST", "v1/pushNotificationTime", TOKEN, c -> {
            c.user.addProperty("customTimeType", c.form("customTimeType"));
            c.user.addProperty("customPushNotificationTime", c.form("customPushNotificationTime"));
            return ok("Alert interval updated");
        });
        server.on("POST", "v1/add/permissionSetting", TOKEN, c -> {
            c.user.add("permissionSettings", c.object());
            return ok("Permission settings saved");
        });
        server.on("POST", "updateProfilePic", TOKEN, c -> {
            c.user.addProperty("profilePicture", server.saveFile(c, "profilePicture"));
            JsonObject data = new JsonObject();
            data.addProperty("profilePicture", str(c.user, "profilePicture"));
            return ok("Profile picture updated", "data", data);
        });
        server.on("DELETE", "deleteProfilePic", TOKEN, c -> {
            c.user.addProperty("profilePicture", "");
            return ok("Profile picture deleted");
        });
    }

    private Object signup(BackendServer.Call c) {
        String email = c.form("email").trim().toLowerCase(Locale.ROOT);
        if (!email.contains("@") || c.form("password").isEmpty()) throw BackendServer.Fault.refuse("400", "Email and password are required");
        if (db.userByEmail(email) != null) throw BackendServer.Fault.refuse("409", "An account with " + email + " already exists");
        JsonObject user = newUser(c.form("name"), email);
        user.addProperty("mobileNumber", c.form("mobileNumber"));
        user.addProperty("password", c.form("password"));
        addDevice(user, c);
        sendVerificationLink(user);
        return ok("Registered. A verification link was sent to " + email);
    }

    private Object login(BackendServer.Call c) {
        String email = c.form("email").trim().toLowerCase(Locale.ROOT);
        String accountType = c.form("accountType");
        JsonObject user = db.userByEmail(email);
        if (accountType.equals("facebook") || accountType.equals("gmail")) {
            // The provider has vouched for the address: its first sign-in creates the account.
            if (user == null) user = newUser(email.substring(0, Math.max(email.indexOf('@'), 0)), email);
            user.addProperty("verified", true);
            user.addProperty(accountType + "Id", c.form("password"));
            if ("".equals(str(user, "profilePicture"))) user.addProperty("profilePicture", c.form("profilePicture"));
        } else if (user == null || !c.form("password").equals(str(user, "password"))) {
            throw BackendServer.Fault.refuse("401", "Invalid email or password");
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("userId", str(user, "_id"));
        session.addProperty("deviceId", c.form("deviceId"));
        db.insert("sessions", session);
        JsonObject reply;
        if (!user.get("verified").getAsBoolean()) {
            reply = BackendServer.Fault.refuse("505", "Please verify your email address " + email).body();
        } else {
            addDevice(user, c);
            reply = ok("Login successful");
            for (String key : new String[]{"name", "profilePicture", "createdDateTime", "alertTone", "channelId"}) reply.add(key, user.get(key));
        }
        reply.add("token", session.get("token"));
        return reply;
    }

    private Object forgotPassword(BackendServer.Call c) {
        JsonObject user = resetting(c);
        String mobile = c.form("mobileNumber");
        if (!mobile.isEmpty() && !mobile.equals(str(user, "mobileNumber"))) throw BackendServer.Fault.refuse("400", "Email and mobile number do not match");
        user.addProperty("otp", String.format("%04d", random.nextInt(10000)));
        return ok("An OTP was sent to " + str(user, "email"), "data", new JsonPrimitive(str(user, "email")));
    }

    private JsonObject checkOtp(BackendServer.Call c) {
        JsonObject user = resetting(c);
        if (!Store.same(user, "otp", c.form("otp"))) throw BackendServer.Fault.refuse("404", "Invalid OTP");
        return user;
    }

    private Object resetPassword(BackendServer.Call c) {
        JsonObject user = checkOtp(c);
        if (c.form("password").isEmpty()) throw BackendServer.Fault.refuse("400", "A new password is required");
        user.addProperty("password", c.form("password"));
        user.remove("otp");
        return ok("Password changed");
    }

    private Object resetEmail(BackendServer.Call c) {
        String email = c.form("email").trim().toLowerCase(Locale.ROOT);
        JsonObject other = db.userByEmail(email);
        if (!email.contains("@")) throw BackendServer.Fault.refuse("400", "A valid email is required");
        if (other != null && other != c.user) throw BackendServer.Fault.refuse("409", "An account with " + email + " already exists");
        c.user.addProperty("email", email);
        c.user.addProperty("verified", false);
        return sendVerificationLink(c.user);
    }

    private Object updateDevice(BackendServer.Call c) {
        JsonObject details = new JsonObject();
        c.form.forEach(details::addProperty);
        c.user.add("deviceDetails", details);
        if (!c.form("alertTone").isEmpty()) c.user.addProperty("alertTone", c.form("alertTone"));
        if (!c.form("channelId").isEmpty()) c.user.addProperty("channelId", c.form("channelId"));
        addDevice(c.user, c);
        JsonObject data = db.settings.getAsJsonObject("appVersion").deepCopy();
        for (String key : new String[]{"alertTone", "channelId", "customTimeType", "customPushNotificationTime", "pressureUnit", "temperatureUnit"}) data.add(key, c.user.get(key));
        return ok("Device details updated", "data", data);
    }

    private JsonObject known(String email) {
        JsonObject user = db.userByEmail(email);
        if (user == null) throw BackendServer.Fault.refuse("404", "No account for " + email);
        return user;
    }

    /** A password reset names the account by its email, or by its mobile number alone. */
    private JsonObject resetting(BackendServer.Call c) {
        String mobile = c.form("mobileNumber");
        if (!c.form("email").isEmpty() || mobile.isEmpty()) return known(c.form("email"));
        JsonObject user = db.first("users", u -> Store.same(u, "mobileNumber", mobile));
        if (user == null) throw BackendServer.Fault.refuse("404", "No account for " + mobile);
        return user;
    }

    private Object sendVerificationLink(JsonObject user) {
        if (user.get("verified").getAsBoolean()) throw BackendServer.Fault.refuse("400", str(user, "email") + " is already verified");
        user.addProperty("verificationLinksSent", user.has("verificationLinksSent") ? user.get("verificationLinksSent").getAsInt() + 1 : 1);
        return ok("A verification link was sent to " + str(user, "email"));
    }

    private JsonObject newUser(String name, String email) {
        JsonObject user = db.settings.getAsJsonObject("userDefaults").deepCopy();
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("verified", false);
        user.addProperty("profilePicture", "");
        user.addProperty("createdDateTime", Store.now());
        user.add("devices", new JsonArray());
        return db.insert("users", user);
    }

    /** The phone the request came from receives the account's notifications. */
    private static void addDevice(JsonObject user, BackendServer.Call c) {
        if (!user.has("devices")) user.add("devices", new JsonArray());
        JsonPrimitive device = new JsonPrimitive(c.form("deviceId"));
        if (!c.form("deviceId").isEmpty() && !user.getAsJsonArray("devices").contains(device)) user.getAsJsonArray("devices").add(device);
        if (!c.form("fcmToken").isEmpty()) user.addProperty("fcmToken", c.form("fcmToken"));
    }
}
