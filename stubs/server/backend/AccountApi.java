/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * AccountApi: the "access/..." family of AccountServices plus the guessed TokenService refresh.
 *
 * Sign-in is a plain stand-in: login, forgot-password verify and password update arrive
 * RSA/AES-wrapped and cannot be read here. The server first tries the payload as plain JSON (or
 * Base64 JSON); failing that it uses the account whose e-mail was last named by a plain call
 * (register, resend-otp, verify-otp, forgot-otp) - Store.signInEmail, which tests may also set - or
 * the only account when exactly one exists. An unknown account answers 467 "User not found", an
 * unverified one 465 and a wrong readable password 468, the codes the app's HttpErrorCode expects.
 */
package backend;

import backend.Http.ApiError;
import backend.Http.Part;
import backend.Http.Req;
import backend.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static backend.Json.obj;
import static backend.Json.ok;

final class AccountApi {
    private final Store s;

    AccountApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("POST", "access/register", this::register);
        routes.on("POST", "access/check-email", this::checkEmail);
        routes.on("POST", "access/login", this::login);
        routes.on("GET", "access/me", r -> ok("account", s.userJson(user(s, r), null)));
        routes.on("PUT", "access/me", this::updateMe);
        routes.on("POST", "access/logout", r -> {
            user(s, r);
            s.accessTokens.remove(r.header("x-access-token"));
            return ok("message", "Logged out");
        });
        routes.on("POST", "access/forgot-otp", this::forgotOtp);
        routes.on("POST", "access/verify-forgot-otp", this::verifyForgotOtp);
        routes.on("PUT", "access/update-password", this::updatePassword);
        routes.on("POST", "access/resend-otp", this::resendOtp);
        routes.on("POST", "access/verify-otp", this::verifyOtp);
        routes.on("POST", "access/social-networks/{network}/auth", this::social);
        routes.on("POST", "access/auth-logged-user", this::authLoggedUser);
        routes.on("POST", "access/users/{userId}/regional-settings", this::regionalSettings);
        routes.on("GET", "access/settings", r -> ok("data", user(s, r).settings));
        routes.on("POST", "access/settings", r -> ok("data", Json.merge(user(s, r).settings, r.jsonBody())));
        routes.on("POST", "access/feedback", this::feedback);
        routes.on("POST", "access/send-sms-phone-otp", this::sendSmsOtp);
        routes.on("POST", "access/verify-sms-phone-otp", this::verifySmsOtp);
        // Guess for the missing TokenService.resetToken(token, refreshToken).
        routes.on("POST,PUT", "access/refresh-token", this::refreshToken);
    }

    /** The signed-in account from x-access-token: 403 without a token, 423 for an expired one, 401 for an unknown one. */
    static Account user(Store s, Req r) {
        String token = r.header("x-access-token");
        if (token == null || token.isBlank()) throw new ApiError(403, "NoTokenProvided", "No token provided");
        Account a = s.byToken(token);
        if (a == null && s.expiredTokens.contains(token)) throw new ApiError(423, "TokenExpired", "The access token has expired");
        if (a == null) throw new ApiError(401, "Unauthorized", "Invalid token");
        return a;
    }

    /** The signed-in account, or null when the request carries no valid token. */
    static Account optionalUser(Store s, Req r) { return s.byToken(r.header("x-access-token")); }
    private JsonObject signedIn(Account a) { return ok("message", "Login successful", "account", s.userJson(a, s.issueTokens(a))); }
    private static ApiError userNotFound() { return new ApiError(467, "UserNotFound", "User not found"); }
    private static ApiError notActivated() { return new ApiError(465, "EmailNotActivated", "The email address was not activated"); }

    private static ApiError alreadyActivated() {
        return new ApiError(466, "EmailAlreadyActivated", "This email is already activated");
    }

    /** The payload of an encrypted request when it happens to be readable (plain or Base64 JSON). */
    private static JsonObject readable(Req r) {
        String enc = Json.str(r.jsonBody(), "encryptedData");
        if (enc == null) return r.jsonBody();
        for (int i = 0; i < 2; i++)
            try {
                JsonElement e = JsonParser.parseString(i == 0 ? enc : new String(Base64.getMimeDecoder().decode(enc), StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ciphertext) { // not readable here
            }
        return new JsonObject();
    }

    /** The account an unreadable sign-in call is about (see the header comment). */
    private Account candidate(JsonObject payload) {
        String email = Json.str(payload, "email") != null ? Json.str(payload, "email") : s.signInEmail;
        if (email != null) return s.byEmail(email);
        return s.accounts.size() == 1 ? s.accounts.values().iterator().next() : null;
    }

    /** The request's e-mail (required), remembered as the sign-in candidate. */
    private Account byEmail(Req r, boolean mustExist) {
        String email = r.param("email");
        if (email == null || email.isBlank()) throw new ApiError(463, "EmailRequired", "Email is required");
        s.signInEmail = email.trim();
        Account a = s.byEmail(email);
        if (a == null && mustExist) throw userNotFound();
        return a;
    }

    /** Copies the profile fields (and a non-empty password) present in src onto the account. */
    private static void fill(Account a, JsonObject src) {
        for (String k : Account.PROFILE)
            if (!k.equals("deviceId") && !k.equals("image") && Json.str(src, k) != null) a.set(k, Json.str(src, k));
        String password = Json.str(src, "password");
        if (password != null && !password.isEmpty()) a.password = password;
    }

    private JsonObject register(Req r) {
        Account a = byEmail(r, false);
        if (r.param("password", "").isEmpty()) throw new ApiError(464, "PasswordRequired", "Password is required");
        if (a != null && a.active) throw new ApiError(462, "EmailAlreadyRegistered", "This email is already registered");
        if (a == null) a = s.newAccount(r.param("email"));
        fill(a, r.jsonBody());
        a.otp = s.code4();
        return ok("message", "A verification code has been sent to " + a.email);
    }

    /** Sign-up's first step: an address not yet registered (or not yet verified) may go on. */
    private JsonObject checkEmail(Req r) {
        Account a = byEmail(r, false);
        if (a != null && a.active) throw new ApiError(462, "EmailAlreadyRegistered", "This email is already registered");
        return ok("message", "This email can be registered");
    }

    private JsonObject login(Req r) {
        JsonObject payload = readable(r);
        Account a = candidate(payload);
        if (a == null) throw userNotFound();
        String password = Json.str(payload, "password");
        if (password != null && a.password != null && !a.password.equals(password))
            throw new ApiError(468, "InvalidEmailOrPassword", "Invalid email or password");
        if (!a.active) throw notActivated();
        JsonObject device = s.deviceByToken(Json.str(payload, "deviceToken"));
        if (device != null) a.set("deviceId", Json.str(device, "id"));
        return signedIn(a);
    }

    /** Multipart: avatar upload; form: countryCode; JSON: time zone or profile (PutUserRequest). */
    private JsonObject updateMe(Req r) {
        Account a = user(s, r);
        if (r.bodyKind.equals("multipart")) {
            List<Part> files = r.fileParts();
            if (files.isEmpty()) throw Http.badRequest("No image uploaded");
            // The app's Gson converter sends the "path" part as a JSON string; an empty one names no folder.
            String path = JsonParser.parseString(r.param("path", "\"\"")).getAsString();
            a.set("image", (path.isEmpty() ? "avatars" : path) + "/" + a.id + "-" + files.get(0).filename());
        } else {
            JsonObject src = r.bodyKind.equals("form") ? Json.GSON.toJsonTree(r.form).getAsJsonObject() : r.jsonBody();
            String newPassword = Json.str(src, "newPassword"), old = Json.str(src, "password");
            if (newPassword != null && !newPassword.isEmpty()) {
                if (a.password != null && old != null && !a.password.equals(old))
                    throw new ApiError(468, "InvalidEmailOrPassword", "The current password is wrong");
                src.addProperty("password", newPassword);
            }
            fill(a, src);
            if (Json.str(src, "image") != null && !Json.str(src, "image").isEmpty()) a.set("image", Json.str(src, "image"));
        }
        return ok("message", "Profile updated", "account", s.userJson(a, null));
    }

    private JsonObject forgotOtp(Req r) {
        Account a = byEmail(r, true);
        if (!a.active) throw notActivated();
        a.resetOtp = s.code4();
        a.resetVerified = false;
        return ok("message", "A reset code has been sent to " + a.email);
    }

    /** VerifyRequest(email, code[, password]): checks the reset code and, with a password, sets it. */
    private JsonObject verifyForgotOtp(Req r) {
        JsonObject payload = readable(r);
        Account a = candidate(payload);
        if (a == null) throw userNotFound();
        if (a.resetOtp == null) throw new ApiError(469, "TokenNotFoundOrAlreadyUsed", "No reset code was requested or it was already used");
        String code = Json.str(payload, "code");
        if (code != null && !code.equals(a.resetOtp)) throw Http.badRequest("The verification code is invalid");
        a.resetVerified = true;
        if (Json.str(payload, "password") == null) return ok("message", "Code verified");
        a.password = Json.str(payload, "password"); // the reset screen sends email, code and the new password
        a.resetOtp = null;
        a.resetVerified = false;
        return ok("message", "Password updated");
    }

    /** Signed in: change password; otherwise the reset after a verified forgot-password code. */
    private JsonObject updatePassword(Req r) {
        JsonObject payload = readable(r);
        String newPassword = Json.str(payload, "newPassword"), old = Json.str(payload, "password");
        Account a = optionalUser(s, r);
        if (a != null && old != null && newPassword != null && a.password != null && !a.password.equals(old))
            throw new ApiError(468, "InvalidEmailOrPassword", "The current password is wrong");
        if (a == null) {
            a = candidate(payload);
            if (a == null || !a.resetVerified) throw new ApiError(403, "NoTokenProvided", "Sign in or verify the reset code first");
            a.resetVerified = false;
            a.resetOtp = null;
            if (newPassword == null) newPassword = old;
        }
        a.password = newPassword; // an unreadable (encrypted) new password leaves it unknown: any is accepted
        return ok("message", "Password updated");
    }

    private JsonObject resendOtp(Req r) {
        Account a = byEmail(r, true);
        if (a.active) throw alreadyActivated();
        a.otp = s.code4();
        return ok("message", "A new verification code has been sent to " + a.email);
    }

    /** Form email + code, or JSON VerifyWithNewInfoRequest (code plus the account details to apply). */
    private JsonObject verifyOtp(Req r) {
        Account a = byEmail(r, true);
        if (a.active) throw alreadyActivated();
        if (a.otp == null || !a.otp.equals(r.param("code", "").trim())) throw Http.badRequest("The verification code is invalid");
        if (r.json != null) fill(a, r.json);
        a.active = true;
        a.otp = null;
        s.welcome(a);
        return ok("message", "Email verified");
    }

    /** Known social identity: sign in; unknown: 467 unless register=true, which creates the account. */
    private JsonObject social(Req r) {
        String network = r.pathParams.get("network");
        if (!List.of("twitter", "facebook", "google", "microsoft", "apple").contains(network)) throw Http.notFound("Network");
        String token = r.any("accessToken", "idToken");
        if (token == null) throw Http.badRequest("Missing social token");
        for (Account a : s.accounts.values()) if ((network + ":" + token).equals(a.socialKey)) return signedIn(a);
        if (!"true".equalsIgnoreCase(r.param("register"))) throw userNotFound();
        if (s.byEmail(r.param("email")) != null) throw new ApiError(462, "EmailAlreadyRegistered", "This email is already registered");
        Account a = s.newAccount(r.param("email"));
        fill(a, r.jsonBody());
        a.socialKey = network + ":" + token;
        a.active = true;
        s.welcome(a);
        return signedIn(a);
    }

    /** Signs in again from a refresh token, moving the device's push token when given. */
    private JsonObject authLoggedUser(Req r) {
        Account a = fromRefresh(r);
        JsonObject device = r.jsonBody().getAsJsonObject("device");
        JsonObject d = device == null ? null : s.moveDeviceToken(Json.str(device, "oldDeviceToken"), Json.str(device, "newDeviceToken"), device);
        if (d != null) a.set("deviceId", Json.str(d, "id"));
        return signedIn(a);
    }

    private Account fromRefresh(Req r) {
        Long id = s.refreshTokens.remove(r.param("refreshToken", ""));
        if (id == null || !s.accounts.containsKey(id)) throw new ApiError(469, "TokenNotFoundOrAlreadyUsed", "Refresh token not found");
        return s.accounts.get(id);
    }

    /** A refused refresh token answers 401, the code on which the app's token renewal gives up the session. */
    private JsonObject refreshToken(Req r) {
        if (!s.refreshTokens.containsKey(r.param("refreshToken", ""))) throw new ApiError(401, "Unauthorized", "Refresh token not found");
        Account a = fromRefresh(r);
        s.accessTokens.remove(String.valueOf(r.any("token", "accessToken")));
        String[] t = s.issueTokens(a);
        return ok("data", obj("accessToken", t[0], "refreshToken", t[1]));
    }

    /** Body RegionData {data:[{country, provinces:[codes]}]}; answers the chosen provinces. */
    private JsonObject regionalSettings(Req r) {
        Account a = s.accounts.get(r.pathId("userId"));
        if (a == null) throw new ApiError(461, "NoUserId", "User not found");
        JsonArray chosen = new JsonArray();
        JsonElement data = r.jsonBody().get("data");
        if (data != null && data.isJsonArray())
            for (JsonElement el : data.getAsJsonArray()) {
                List<String> codes = Json.stringList(Json.str(el.getAsJsonObject(), "provinces"));
                for (JsonObject p : s.provinces.getOrDefault(Json.str(el.getAsJsonObject(), "country"), List.of()))
                    if (codes.contains(Json.str(p, "code"))) chosen.add(p.deepCopy());
            }
        a.regionalSettings = chosen;
        return ok("data", chosen);
    }

    private JsonObject feedback(Req r) {
        if (r.param("content", "").isBlank()) throw Http.badRequest("Feedback content is required");
        Account a = optionalUser(s, r);
        JsonObject f = obj("id", s.newId(), "userId", a == null ? null : a.id, "category", r.param("category"),
                "content", r.param("content"), "version", r.param("version"), "createdAt", Json.now());
        s.feedback.add(f);
        return ok("message", "Thank you for your feedback", "data", f);
    }

    private JsonObject sendSmsOtp(Req r) {
        if (r.param("phone", "").isBlank()) throw Http.badRequest("Phone number is required");
        s.smsOtps.put(phoneKey(r.param("phoneCode", ""), r.param("phone")), s.code4());
        return ok("message", "A verification code has been sent by SMS");
    }

    /** The number as a server matches it: the dial code and the number's digits, a leading 0 ignored. */
    private static String phoneKey(String phoneCode, String phone) {
        return phoneCode + phone.replaceAll("\\D", "").replaceFirst("^0", "");
    }

    /** Checks the SMS code; when signed in, the verified number becomes the account's phone. */
    private JsonObject verifySmsOtp(Req r) {
        String phoneCode = r.param("phoneCode", ""), phone = r.param("phone", "");
        String expected = s.smsOtps.get(phoneKey(phoneCode, phone));
        if (expected == null || !expected.equals(r.param("code"))) throw Http.badRequest("The verification code is invalid");
        s.smsOtps.remove(phoneKey(phoneCode, phone));
        Account a = optionalUser(s, r);
        if (a != null) Json.merge(a.profile, obj("phone", phone, "phoneCode", phoneCode));
        return ok("message", "Phone number verified");
    }
}
