/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers iResponse.php (the "act" parameter picks the operation) from its own data. The data is
 * seeded from stubs/standin/backend-data.json and kept in memory, where the app's calls change it.
 * Parameters come as a query string, a form body, or both, as the app sends them. Replies are the
 * server's JSON: {"Status": true|false, "Message": ..., "Records"/"Record": ...}. An unknown act
 * or path answers HTTP 404.
 *
 * Run alone with: java standin.BackendStandIn [port] [data file]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BackendStandIn {

    public static final String DATA_FILE = "stubs/standin/backend-data.json";

    private final HttpServer server;
    private final JsonObject data;

    private BackendStandIn(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a stand-in on the port (0 takes a free one), seeded from the data file.
     */
    public static BackendStandIn start(int port, Path dataFile) throws IOException {
        return new BackendStandIn(port, dataFile);
    }

    /**
     * The base URL the app's "api.base.url" setting takes to talk to this stand-in.
     */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * A copy of one part of the stand-in's data as it stands now, for a test to read.
     */
    public JsonElement data(String key) {
        synchronized (data) {
            return data.get(key).deepCopy();
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStandIn standIn = start(port, Paths.get(args.length > 1 ? args[1] : DATA_FILE));
        System.out.println("Backend stand-in at " + standIn.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(readAll(body), StandardCharsets.UTF_8), params);
        }
        JsonObject reply = null;
        if (exchange.getRequestURI().getPath().equals("/iResponse.php")) {
            synchronized (data) {
                reply = answer(params.getOrDefault("act", ""), params);
            }
        }
        byte[] bytes = (reply == null ? "{\"Status\":false,\"Message\":\"Not found\"}" : reply.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The reply to one act, or null when the act is unknown.
     */
    private JsonObject answer(String act, Map<String, String> params) {
        String languageId = params.getOrDefault("LanguageId", "1");
        switch (act) {
            case "language-list":
                return records(data.getAsJsonArray("languages"));
            case "translated-word-list":
                return records(translatedWords(languageId));
            case "common-messages": {
                JsonObject reply = inLanguage(data.getAsJsonObject("commonMessages"), languageId).getAsJsonObject().deepCopy();
                reply.addProperty("Status", true);
                return reply;
            }
            case "profile-list":
                return profiles(params);
            case "m-home2-content": {
                JsonObject store = store(params.getOrDefault("ProfileId", ""));
                if (store == null) {
                    return failure("Store not found");
                }
                return records(inLanguage(store.getAsJsonObject("Home"), languageId));
            }
            case "user-login":
                return login(params);
            case "user-login-pin":
                return loginPin(params);
            case "user-register-device":
                return registerDevice(params);
            case "user-master-pin-verify":
                return masterPin(params);
            case "conversation-subject-list":
                return records(data.getAsJsonArray("contactSubjects"));
            case "m-contact-us-submit":
                return contactUs(params);
            default:
                return null;
        }
    }

    /**
     * The words with Word2 in the given language; a word without that translation gets "", and
     * the app then shows the word itself.
     */
    private JsonArray translatedWords(String languageId) {
        JsonArray words = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("words")) {
            JsonObject word = element.getAsJsonObject();
            JsonObject translations = word.getAsJsonObject("Translations");
            JsonObject out = new JsonObject();
            out.add("WordId", word.get("WordId"));
            out.add("Word", word.get("Word"));
            out.addProperty("Word2", translations.has(languageId) ? translations.get(languageId).getAsString() : "");
            words.add(out);
        }
        return words;
    }

    /**
     * The stores that match every filter given: Code (whole code, any case), ProfileId, CountryId
     * and Keyword (part of the title, any case). A search that finds none fails.
     */
    private JsonObject profiles(Map<String, String> params) {
        String code = params.getOrDefault("Code", "");
        String profileId = params.getOrDefault("ProfileId", "");
        String countryId = params.getOrDefault("CountryId", "");
        String keyword = params.getOrDefault("Keyword", "").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if ((code.isEmpty() || store.get("Code").getAsString().equalsIgnoreCase(code))
                    && (profileId.isEmpty() || store.get("ProfileId").getAsString().equals(profileId))
                    && (countryId.isEmpty() || store.get("CountryId").getAsString().equals(countryId))
                    && store.get("Title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject item = store.deepCopy();
                item.remove("Home");
                found.add(item);
            }
        }
        return found.size() == 0 ? failure("No store found") : records(found);
    }

    /**
     * Email and password of an account, whose device's push token is kept. An account with a Pin
     * answers PinValidation and a PIN token that user-login-pin then takes with the five digits;
     * others are signed in at once.
     */
    private JsonObject login(Map<String, String> params) {
        JsonObject account = account(params.getOrDefault("Email", ""));
        if (account == null || !account.get("Password").getAsString().equals(params.get("Password"))) {
            return failure("Wrong email or password");
        }
        account.addProperty("PushToken", params.getOrDefault("PushToken", ""));
        if (account.has("Pin")) {
            JsonObject reply = success("Enter your PIN");
            reply.addProperty("PinValidation", true);
            reply.addProperty("PinToken", "pin-" + account.get("Token").getAsString());
            return reply;
        }
        return signedInReply(account, "Signed in");
    }

    private JsonObject loginPin(Map<String, String> params) {
        StringBuilder pin = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            pin.append(params.getOrDefault("Pin" + i, ""));
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.has("Pin") && ("pin-" + account.get("Token").getAsString()).equals(params.get("PinToken"))) {
                return account.get("Pin").getAsString().equals(pin.toString())
                        ? signedInReply(account, "Signed in") : failure("Wrong PIN");
            }
        }
        return failure("Please sign in again");
    }

    /**
     * An invitation code registers this device for the email it was given to; the code is then used.
     */
    private JsonObject registerDevice(Map<String, String> params) {
        JsonArray codes = data.getAsJsonArray("invitationCodes");
        for (JsonElement element : codes) {
            JsonObject code = element.getAsJsonObject();
            if (code.get("Email").getAsString().equalsIgnoreCase(params.getOrDefault("Email", ""))
                    && code.get("Code").getAsString().equals(params.get("InvitationCode"))) {
                codes.remove(element);
                return success("Your device is registered");
            }
        }
        return failure("Invalid invitation code");
    }

    private JsonObject masterPin(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject account = account(user.get("Email").getAsString());
        if (!account.has("MasterPin") || !account.get("MasterPin").getAsString().equals(params.get("MasterPin"))) {
            return failure("Wrong master PIN");
        }
        return success("Verified");
    }

    /**
     * Keeps the message, with the store it is for ("" for a general one), in "contactMessages".
     */
    private JsonObject contactUs(Map<String, String> params) {
        JsonObject message = new JsonObject();
        for (String key : new String[]{"CSubjectId", "FullName", "Email", "Phone", "Message", "ProfileId"}) {
            message.addProperty(key, params.getOrDefault(key, ""));
        }
        data.getAsJsonArray("contactMessages").add(message);
        return success("Thank you, we will answer soon");
    }

    private JsonObject account(String email) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("Email").getAsString().equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The UserInfo of the account whose token the request sends as "Token", or null.
     */
    private JsonObject signedIn(Map<String, String> params) {
        String token = params.getOrDefault("Token", "");
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (!token.isEmpty() && account.get("Token").getAsString().equals(token)) {
                return account.getAsJsonObject("UserInfo");
            }
        }
        return null;
    }

    private static JsonObject signedInReply(JsonObject account, String message) {
        JsonObject reply = success(message);
        reply.addProperty("Token", account.get("Token").getAsString());
        reply.add("UserInfo", account.getAsJsonObject("UserInfo"));
        return reply;
    }

    private JsonObject store(String profileId) {
        for (JsonElement element : data.getAsJsonArray("stores")) {
            if (element.getAsJsonObject().get("ProfileId").getAsString().equals(profileId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The entry of the given language, or of language "1" when that one has none.
     */
    private static JsonElement inLanguage(JsonObject byLanguage, String languageId) {
        return byLanguage.has(languageId) ? byLanguage.get(languageId) : byLanguage.get("1");
    }

    private static JsonObject records(JsonElement records) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", true);
        reply.addProperty("Message", "");
        reply.add("Records", records);
        return reply;
    }

    private static JsonObject success(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", true);
        reply.addProperty("Message", message);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", false);
        reply.addProperty("Message", message);
        reply.add("Records", new JsonArray());
        return reply;
    }

    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
