/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers iResponse.php (the "act" parameter picks the operation) from its own data. The data is
 * seeded from stubs/standin/backend-data.json and kept in memory, where the app's calls change it.
 * Parameters come as a query string, a form body, or both, as the app sends them; a multipart
 * form's files are kept in memory and served under /photos/. Replies are the
 * server's JSON: {"Status": true|false, "Message": ..., "Records"/"Record": ...}. An unknown act
 * or path answers HTTP 404.
 * It stands in for the ID-card server too (schoolid_api/student_pl, staff_pl and download_card, from
 * the data's idCardStudents and idCardStaff) and for its file host, which serves the card and
 * profile images in the idcards folder beside the data file under cses/idcards/.
 * The app's item files: GET /files/NAME serves a file of the folder files beside the data file,
 * which the data names as ${base}files/NAME and replies give with this stand-in's URL.
 *
 * Run alone with: java standin.BackendStandIn [port] [data file]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    public static final String DATA_FILE = "stubs/standin/backend-data.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private final Path filesDir;
    private final Path idCardFiles;

    private BackendStandIn(int port, Path dataFile) throws IOException {
        filesDir = dataFile.resolveSibling("files");
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        idCardFiles = dataFile.resolveSibling("idcards");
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
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/photos/")) {
            servePhoto(exchange);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(type, readAll(body), params);
            } else {
                parse(new String(readAll(body), StandardCharsets.UTF_8), params);
            }
        }
        JsonObject reply = null;
        if (exchange.getRequestURI().getPath().equals("/iResponse.php")) {
            synchronized (data) {
                reply = answer(params.getOrDefault("act", ""), params);
            }
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/schoolid_api/")) {
            synchronized (data) {
                reply = idCardAnswer(path.substring("/schoolid_api/".length()), params);
            }
        }
        if (path.startsWith("/cses/idcards/")) {
            serveIdCardFile(exchange, idCardFiles.resolve(path.substring("/cses/idcards/".length())));
            return;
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
            // The company's item listings, article bookmarks, and the likes and comments of items.
            case "m-articles-list":
            case "m-photo-albums-list":
            case "m-video-albums-list":
                return withBase(menuItems(params));
            case "m-categories-list":
                return withBase(records(menuPart("menuCategories", params.getOrDefault("MenuId", ""))));
            case "m-articles-bookmark-my-list":
            case "m-articles-add-bookmark":
            case "m-articles-remove-bookmark":
                return withBase(bookmarks(act, params));
            case "m-item-likes":
            case "m-item-comments-count":
            case "m-item-likes-list":
            case "m-item-comments-list":
            case "m-item-like":
            case "m-item-add-comment":
                return itemCommunity(act, params);
            case "profile-bookmark-my-list":
                return storeBookmarks(params);
            case "profile-add-bookmark":
            case "profile-remove-bookmark":
                return changeBookmark(act.equals("profile-add-bookmark"), params);
            case "profile-customer-join":
                return join(params);
            case "m-excos-list":
                return excos(params);
            case "country-list":
                return records(data.getAsJsonArray("countries"));
            // The market: products, their prices per city, and orders from the cart
            case "sp_product-my-support-city-list-adv":
                return managedCities(params);
            case "bf-product-list":
                return withBase(products(params));
            case "sp_product-price-details-adv":
                return priceDetails(params);
            case "sp_product-price-update-adv":
                return updatePrice(params);
            case "bf-order-submit-step-1":
                return submitOrder(params);
            // The order's steps after checkout; the customer's pickup and delivery people
            case "sp_order-cancel":
            case "sp_order-delete":
            case "sp_order-submit-step-1_5":
            case "bf-order-submit-step-2":
            case "sp_order-submit-step-3_0":
                return orderStep(act, params);
            case "bf-store-epd-date-list":
                return records(openDates(params.getOrDefault("ProfileId", "")));
            case "sp_currency-list":
                return currencies();
            case "sp_delivery_pickup_people-list":
                return people(params);
            case "sp_delivery_pickup_people-add-edit":
                return savePerson(params);
            case "state-list":
                return records(places("states", params.getOrDefault("CountryId", "")));
            case "city-list":
                return records(places("cities", params.getOrDefault("StateId", "")));
            // The offline market: the store's product categories, whose images it serves
            case "bf-category-list":
                return withBase(records(storeCategories(params.getOrDefault("ProfileId", ""))));
            // Payment: gateways, the order's payment step, pending payments, buy now pay later, currency
            case "customer-my-info":
                return myInfo(params);
            case "sp_payment_gateway-list":
                return records(gateways(params.getOrDefault("CurrencyId", "")));
            case "bf-order-submit-step-3":
                return payOrder(params);
            case "bf-order-verify":
                return verifyOrderPayment(params);
            case "sp_order-details":
                return orderByCode(params.getOrDefault("OrderCode", ""));
            case "sp_pending_payment_order-init-list":
                return pendingOrders(params);
            case "sp_pending_payment_order-submit":
                return submitPendingOrders(params);
            case "sp_pending_payment_order-cancel":
            case "sp_pending_payment_order-pg":
            case "sp_pending_payment_order-verify":
                return pendingPayment(act, params);
            case "customer-request-bnpl":
                return requestBnpl(params);
            case "sp_currency-update":
                return updateCurrency(params);
            // Order lists: a customer's own, the staff's by collection centre and day, a delivery
            // person's rounds; order statuses and delivery locations; members; week schedules
            case "bf-order-history":
                return withBase(customerOrders(params));
            case "sp_order-list-adv":
                return withBase(staffOrders(params));
            case "sp_order-pickup-date-list-adv":
            case "sp_order-delivery-date-list-adv":
                return orderDays(act, params);
            case "sp_order-clc-list":
                return collectionPoints(params.getOrDefault("CityId", ""), params.getOrDefault("Type", ""));
            case "sp_order-status-list-adv":
            case "sp_order-status-update-adv":
                return withBase(orderStatus(act, params));
            case "sp_order-geo-location-update-adv":
                return withBase(deliveryLocation(params));
            case "customer-search":
                return withBase(searchCustomers(params));
            case "sp_clc_week_schedule-list": {
                JsonObject schedules = data.getAsJsonObject("weekSchedules");
                String profileId = params.getOrDefault("ProfileId", "");
                return records(schedules.has(profileId) ? schedules.get(profileId) : new JsonArray());
            }
            default:
                return null;
        }
    }

    /**
     * The ID-card server's reply to one act, or null when the act is unknown. student_pl and
     * staff_pl find a card by its code or by the EPSN or the telephone; download_card gives the
     * card's front and back images when the PIN is the card's.
     */
    private JsonObject idCardAnswer(String act, Map<String, String> params) {
        String filter = params.getOrDefault("filter_val", "");
        switch (act) {
            case "student_pl":
                return idCardProfile(idCard("idCardStudents", filter, "epsn"), "No student has this card");
            case "staff_pl":
                return idCardProfile(idCard("idCardStaff", filter, "staff_telephone"), "No staff member has this card");
            case "download_card": {
                String code = params.getOrDefault("qr_code", "");
                JsonObject card = idCard("idCardStudents", code, "qr_code");
                card = card != null ? card : idCard("idCardStaff", code, "qr_code");
                if (card == null) {
                    return failure("No ID card has this code");
                }
                if (!card.get("pin").getAsString().equals(params.getOrDefault("pin", ""))) {
                    return failure("Wrong PIN");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("Status", true);
                reply.add("qr_code", card.get("qr_code"));
                reply.addProperty("card_path", idCardFileUrl(card.get("card_front").getAsString()));
                reply.addProperty("card_back_path", idCardFileUrl(card.get("card_back").getAsString()));
                return reply;
            }
            default:
                return null;
        }
    }

    /**
     * The card of the list whose code (any case) or whose other key is the value, or null.
     */
    private JsonObject idCard(String list, String value, String otherKey) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("qr_code").getAsString().equalsIgnoreCase(value) || card.get(otherKey).getAsString().equals(value)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The card's profile fields with its images as URLs on this stand-in, without its PIN and
     * card images; a failure when there is no card.
     */
    private JsonObject idCardProfile(JsonObject card, String notFound) {
        if (card == null) {
            return failure(notFound);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", true);
        reply.addProperty("Message", "");
        for (Map.Entry<String, JsonElement> field : card.entrySet()) {
            String value = field.getValue().getAsString();
            if (!field.getKey().equals("pin") && !field.getKey().startsWith("card_")) {
                reply.addProperty(field.getKey(), value.endsWith(".png") ? idCardFileUrl(value) : value);
            }
        }
        return reply;
    }

    private String idCardFileUrl(String name) {
        return baseUrl() + "cses/idcards/" + name;
    }

    private static void serveIdCardFile(HttpExchange exchange, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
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
     * and Keyword (part of the title, any case), with the title in the language asked for
     * ("storeTitles"). A look-up by Code that finds none fails; a listing may be empty.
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
                found.add(listed(store, params.getOrDefault("LanguageId", "1")));
            }
        }
        return found.size() == 0 && !code.isEmpty() ? failure("No store found") : records(found);
    }

    /**
     * A store as lists show it: without its home feed, titled in the language when it has a title
     * in it.
     */
    private JsonObject listed(JsonObject store, String languageId) {
        JsonObject item = store.deepCopy();
        item.remove("Home");
        JsonObject titles = data.getAsJsonObject("storeTitles").getAsJsonObject(store.get("ProfileId").getAsString());
        if (titles != null && titles.has(languageId)) {
            item.add("Title", titles.get(languageId));
        }
        return item;
    }

    /**
     * The stores the signed-in user has bookmarked ("bookmarks", by CustomerId).
     */
    private JsonObject storeBookmarks(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonArray found = new JsonArray();
        for (JsonElement profileId : userList("bookmarks", user)) {
            found.add(listed(store(profileId.getAsString()), params.getOrDefault("LanguageId", "1")));
        }
        return records(found);
    }

    private JsonObject changeBookmark(boolean add, Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonElement profileId = new JsonPrimitive(params.getOrDefault("ProfileId", ""));
        if (store(profileId.getAsString()) == null) {
            return failure("Store not found");
        }
        JsonArray list = userList("bookmarks", user);
        list.remove(profileId);
        if (add) {
            list.add(profileId);
        }
        return success(add ? "Added to your bookmarks" : "Removed from your bookmarks");
    }

    /**
     * The store's access code ("accessCodes") joins the signed-in user to it, which "joined" keeps.
     */
    private JsonObject join(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        String profileId = params.getOrDefault("ProfileId", "");
        JsonElement code = data.getAsJsonObject("accessCodes").get(profileId);
        if (code == null || !code.getAsString().equals(params.get("AccessCode"))) {
            return failure("Wrong access code");
        }
        JsonArray joined = userList("joined", user);
        joined.remove(new JsonPrimitive(profileId));
        joined.add(profileId);
        return success("You have joined " + store(profileId).get("Title").getAsString());
    }

    /**
     * The list under the user's CustomerId in the given part of the data, made when missing.
     */
    private JsonArray userList(String key, JsonObject user) {
        JsonObject byUser = data.getAsJsonObject(key);
        String customerId = user.get("CustomerId").getAsString();
        if (!byUser.has(customerId)) {
            byUser.add(customerId, new JsonArray());
        }
        return byUser.getAsJsonArray(customerId);
    }

    /**
     * The executive committee of a store's menu ("excos", by ProfileId and MenuId).
     */
    private JsonObject excos(Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("excos")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("ProfileId").getAsString().equals(params.get("ProfileId"))
                    && member.get("MenuId").getAsString().equals(params.get("MenuId"))) {
                found.add(member);
            }
        }
        return records(found);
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

    /**
     * The items of a menu ("MenuId"; "menuItems"), of one category when "CategoryId" is given, ten
     * to a page when "page" (from 1) is given; TotalRecords counts them all.
     */
    private JsonObject menuItems(Map<String, String> params) {
        String categoryId = params.getOrDefault("CategoryId", "");
        JsonArray found = new JsonArray();
        for (JsonElement item : menuPart("menuItems", params.getOrDefault("MenuId", ""))) {
            JsonElement itemCategory = item.getAsJsonObject().get("CategoryId");
            if (categoryId.isEmpty() || (itemCategory != null && itemCategory.getAsString().equals(categoryId))) {
                found.add(item);
            }
        }
        JsonArray page = found;
        if (params.containsKey("page")) {
            int first = (Integer.parseInt(params.get("page")) - 1) * 10;
            page = new JsonArray();
            for (int i = first; i < Math.min(first + 10, found.size()); i++) {
                page.add(found.get(i));
            }
        }
        JsonObject reply = records(page);
        reply.addProperty("TotalRecords", found.size());
        return reply;
    }

    private JsonArray menuPart(String key, String menuId) {
        JsonObject byMenu = data.getAsJsonObject(key);
        return byMenu.has(menuId) ? byMenu.getAsJsonArray(menuId) : new JsonArray();
    }

    /**
     * The signed-in user's bookmarked articles ("articleBookmarks": article ids by email), and
     * adding or removing one ("ArticleId").
     */
    private JsonObject bookmarks(String act, Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject byEmail = data.getAsJsonObject("articleBookmarks");
        String email = user.get("Email").getAsString();
        if (!byEmail.has(email)) {
            byEmail.add(email, new JsonArray());
        }
        JsonArray ids = byEmail.getAsJsonArray(email);
        JsonPrimitive id = new JsonPrimitive(params.getOrDefault("ArticleId", ""));
        if (act.equals("m-articles-add-bookmark")) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
            return success("Bookmark added");
        } else if (act.equals("m-articles-remove-bookmark")) {
            ids.remove(id);
            return success("Bookmark removed");
        }
        JsonArray articles = new JsonArray();
        for (Map.Entry<String, JsonElement> menu : data.getAsJsonObject("menuItems").entrySet()) {
            for (JsonElement item : menu.getValue().getAsJsonArray()) {
                if (ids.contains(item.getAsJsonObject().get("ArticleId"))) {
                    articles.add(item);
                }
            }
        }
        return records(articles);
    }

    /**
     * The likes and comments of the item whose id comes as "ArticleId", "PAlbumId" or "VAlbumId"
     * ("itemCommunity" by "KEY ID": the emails of those who like it, and the comments with their
     * writer's email). Liking, again to take it back, and commenting need a signed-in user.
     */
    private JsonObject itemCommunity(String act, Map<String, String> params) {
        String key = "";
        for (String name : new String[]{"ArticleId", "PAlbumId", "VAlbumId"}) {
            if (params.containsKey(name)) {
                key = name + " " + params.get(name);
            }
        }
        JsonObject byItem = data.getAsJsonObject("itemCommunity");
        if (!byItem.has(key)) {
            byItem.add(key, JsonParser.parseString("{\"Likes\": [], \"Comments\": []}"));
        }
        JsonArray likes = byItem.getAsJsonObject(key).getAsJsonArray("Likes");
        JsonArray comments = byItem.getAsJsonObject(key).getAsJsonArray("Comments");
        JsonObject user = signedIn(params);
        JsonElement email = user == null ? null : user.get("Email");
        JsonObject reply = success("");
        JsonArray records = new JsonArray();
        switch (act) {
            case "m-item-likes":
                reply.addProperty("TotalLikes", likes.size());
                reply.addProperty("IsLiked", email != null && likes.contains(email));
                return reply;
            case "m-item-comments-count":
                reply.addProperty("TotalComments", comments.size());
                return reply;
            case "m-item-likes-list":
                for (JsonElement like : likes) {
                    JsonObject record = new JsonObject();
                    record.add("FullName", account(like.getAsString()).getAsJsonObject("UserInfo").get("FullName"));
                    records.add(record);
                }
                return records(records);
            case "m-item-comments-list":
                for (JsonElement comment : comments) {
                    JsonObject record = comment.getAsJsonObject().deepCopy();
                    record.add("FullName", account(record.remove("Email").getAsString()).getAsJsonObject("UserInfo").get("FullName"));
                    records.add(record);
                }
                return records(records);
            default:
                break;
        }
        if (user == null) {
            return failure("Please sign in");
        } else if (act.equals("m-item-like")) {
            if (!likes.remove(email)) {
                likes.add(email);
            }
            return success("Thank you");
        }
        String text = params.getOrDefault("Comment", "").trim();
        if (text.isEmpty()) {
            return failure("Please write a comment");
        }
        JsonObject comment = new JsonObject();
        comment.add("Email", email);
        comment.addProperty("Comment", text);
        comments.add(comment);
        return success("Your comment is posted");
    }

    /**
     * The reply with the files its data names at this stand-in's URL.
     */
    private JsonObject withBase(JsonObject reply) {
        return JsonParser.parseString(reply.toString().replace("${base}", baseUrl())).getAsJsonObject();
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = filesDir.resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The cities that the signed-in user manages (the "Cities" of their UserInfo); none for others.
     */
    private JsonObject managedCities(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        return records(user.has("Cities") ? user.get("Cities") : new JsonArray());
    }

    /**
     * The products whose title holds Keyword (any case), of BFCategoryId and BFSubCategoryId when
     * given, priced for CityId and CurrencyId; ten a page, "page" 1 first; all of them at once for
     * a download (IsDownload "1").
     */
    private JsonObject products(Map<String, String> params) {
        String keyword = params.getOrDefault("Keyword", "").toLowerCase(Locale.ROOT);
        String categoryId = params.getOrDefault("BFCategoryId", "");
        String subCategoryId = params.getOrDefault("BFSubCategoryId", "");
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("Title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    && (categoryId.isEmpty() || product.get("BFCategoryId").getAsString().equals(categoryId))
                    && (subCategoryId.isEmpty() || product.get("BFSubCategoryId").getAsString().equals(subCategoryId))) {
                found.add(priced(product, params.getOrDefault("CityId", ""), params.getOrDefault("CurrencyId", "")));
            }
        }
        String page = params.getOrDefault("page", "");
        int first = page.isEmpty() ? 0 : (Integer.parseInt(page) - 1) * 10;
        int end = params.getOrDefault("IsDownload", "").equals("1") ? found.size() : first + 10;
        JsonArray onPage = new JsonArray();
        for (int i = first; i < Math.min(found.size(), end); i++) {
            onPage.add(found.get(i));
        }
        return records(onPage);
    }

    /**
     * The product as the app reads it: its selling price in the city (the default one where the
     * city has none of its own), in the currency at that currency's rate, and what it saves
     * against the competitor's price.
     */
    private JsonObject priced(JsonObject product, String cityId, String currencyId) {
        JsonObject item = product.deepCopy();
        JsonObject currencies = data.getAsJsonObject("currencyRates");
        JsonObject currency = currencies.getAsJsonObject(currencies.has(currencyId) ? currencyId : "");
        double rate = currency.get("Rate").getAsDouble();
        String symbol = currency.get("Symbol").getAsString();
        double price = Double.parseDouble(cityPrice(product, cityId).get("CitySellingPrice").getAsString()) / rate;
        for (String key : new String[]{"DefaultCostPrice", "DefaultSellingPrice", "CityPrices"}) {
            item.remove(key);
        }
        item.addProperty("SellingPrice", price);
        item.addProperty("SellingPriceFormatted", money(symbol, price));
        if (item.has("CompetitorRecord")) {
            JsonObject competitor = item.getAsJsonObject("CompetitorRecord");
            double theirs = competitor.get("SellingPrice").getAsDouble() / rate;
            competitor.addProperty("SellingPriceFormatted", money(symbol, theirs));
            competitor.addProperty("YouSavedPrice", theirs - price);
            competitor.addProperty("YouSavedPriceFormatted", money(symbol, theirs - price));
        }
        return item;
    }

    /**
     * The product's cost and selling price in the city; the default ones where it has none.
     */
    private static JsonObject cityPrice(JsonObject product, String cityId) {
        JsonObject prices = product.getAsJsonObject("CityPrices");
        if (prices.has(cityId)) {
            return prices.getAsJsonObject(cityId);
        }
        JsonObject price = new JsonObject();
        price.add("CityCostPrice", product.get("DefaultCostPrice"));
        price.add("CitySellingPrice", product.get("DefaultSellingPrice"));
        return price;
    }

    private static String money(String symbol, double amount) {
        return symbol + String.format(Locale.ROOT, "%.2f", amount);
    }

    private JsonObject product(String productId) {
        return find(data.getAsJsonArray("products"), "BFProductId", productId);
    }

    /**
     * Why a price request of BFProductId in CityId is refused, or null when the signed-in user
     * manages that city and the product is sold.
     */
    private String priceRefusal(Map<String, String> params, JsonObject product) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return "Please sign in";
        }
        if (product == null) {
            return "Product not found";
        }
        for (JsonElement city : user.has("Cities") ? user.getAsJsonArray("Cities") : new JsonArray()) {
            if (city.getAsJsonObject().get("CityId").getAsString().equals(params.get("CityId"))) {
                return null;
            }
        }
        return "You do not manage this city";
    }

    private JsonObject priceDetails(Map<String, String> params) {
        JsonObject product = product(params.getOrDefault("BFProductId", ""));
        String refusal = priceRefusal(params, product);
        if (refusal != null) {
            return failure(refusal);
        }
        JsonObject reply = success("");
        reply.add("Record", priceRecord(product, params.get("CityId")));
        return reply;
    }

    private static JsonObject priceRecord(JsonObject product, String cityId) {
        JsonObject defaults = new JsonObject();
        defaults.add("DefaultCostPrice", product.get("DefaultCostPrice"));
        defaults.add("DefaultSellingPrice", product.get("DefaultSellingPrice"));
        JsonObject record = new JsonObject();
        record.add("DefaultPriceRecord", defaults);
        record.add("CityPriceRecord", cityPrice(product, cityId));
        if (product.has("CompetitorRecord")) {
            record.add("CompetitorPriceRecord", product.get("CompetitorRecord"));
        }
        return record;
    }

    /**
     * Keeps the city's cost and selling price of the product, and the competitor's selling price
     * when it is the product's competitor; prices are numbers of zero or more.
     */
    private JsonObject updatePrice(Map<String, String> params) {
        JsonObject product = product(params.getOrDefault("BFProductId", ""));
        String refusal = priceRefusal(params, product);
        if (refusal != null) {
            return failure(refusal);
        }
        String cost = params.getOrDefault("CityCostPrice", "");
        String selling = params.getOrDefault("CitySellingPrice", "");
        if (!isPrice(cost) || !isPrice(selling)) {
            return failure("Please enter the city's cost and selling price");
        }
        JsonObject price = new JsonObject();
        price.addProperty("CityCostPrice", cost);
        price.addProperty("CitySellingPrice", selling);
        product.getAsJsonObject("CityPrices").add(params.get("CityId"), price);
        JsonObject competitor = product.getAsJsonObject("CompetitorRecord");
        String competitorPrice = params.getOrDefault("CompetitorSellingPrice", "");
        if (competitor != null && competitor.get("CompetitorId").getAsString().equals(params.get("CompetitorId"))
                && isPrice(competitorPrice)) {
            competitor.addProperty("SellingPrice", competitorPrice);
        }
        JsonObject reply = success("The price is saved");
        reply.add("Record", priceRecord(product, params.get("CityId")));
        return reply;
    }

    private static boolean isPrice(String text) {
        try {
            return Double.parseDouble(text) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A Draft order of the signed-in user at the store ProfileId, for the posted products
     * ({"Records":[{"BFProductId","Batch"}]}) priced as the product list prices them, in the
     * request's CityId (a cart sends none) and CurrencyId, to eat in (EPDType 1), pick up (2) or
     * deliver (3); kept in "orders".
     */
    private JsonObject submitOrder(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        if (store(params.getOrDefault("ProfileId", "")) == null) {
            return failure("Store not found");
        }
        String[] ways = {"Eat in", "Pick up", "Delivery"};
        int way = "123".indexOf(params.getOrDefault("EPDType", "x"));
        JsonArray lines = new Gson().fromJson(params.getOrDefault("Products", "{}"), JsonObject.class).getAsJsonArray("Records");
        if (way < 0 || lines == null || lines.size() == 0) {
            return failure("Please choose products, and eat in, pick up or delivery");
        }
        String cityId = params.getOrDefault("CityId", "");
        JsonObject currencies = data.getAsJsonObject("currencyRates");
        String currencyId = currencies.has(params.getOrDefault("CurrencyId", "")) ? params.get("CurrencyId") : "";
        JsonArray products = new JsonArray();
        double total = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(line.get("BFProductId").getAsString());
            if (product == null || line.get("Batch").getAsInt() < 1) {
                return failure("A product in your cart is no longer sold");
            }
            JsonObject item = priced(product, cityId, currencyId);
            item.add("Batch", line.get("Batch"));
            total += item.get("SellingPrice").getAsDouble() * line.get("Batch").getAsInt();
            products.add(item);
        }
        JsonArray orders = data.getAsJsonArray("orders");
        int orderId = 9001 + orders.size();
        String amount = String.format(Locale.ROOT, "%.2f", total);
        String formatted = money(currencies.getAsJsonObject(currencyId).get("Symbol").getAsString(), total);
        JsonObject status = new JsonObject();
        status.addProperty("OrderStatus", "0");
        status.addProperty("Title", "Draft");
        JsonObject order = new JsonObject();
        order.addProperty("BFOrderId", orderId);
        order.addProperty("ReferenceCode", "ORD-" + orderId);
        order.addProperty("ProfileId", params.get("ProfileId"));
        order.addProperty("CurrencyId", currencyId);
        order.addProperty("PickupOrDelivery", String.valueOf(way + 1));
        order.addProperty("PickupOrDeliveryTitle", ways[way]);
        JsonObject epd = new JsonObject();
        epd.addProperty("Code", String.valueOf("EPD".charAt(way)));
        epd.addProperty("Title", ways[way]);
        order.add("EPDRecord", epd);
        order.addProperty("EntryDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.add("StatusRecord", status);
        order.add("CustomerRecord", user.deepCopy());
        order.add("ProductRecords", products);
        for (String key : new String[]{"ProductTotalAmount", "TotalPrice", "PendingAmount"}) {
            order.addProperty(key, amount);
            order.addProperty(key + "Formatted", formatted);
        }
        order.addProperty("PaidAmount", "0.00");
        order.addProperty("PaidAmountFormatted", money(currencies.getAsJsonObject(currencyId).get("Symbol").getAsString(), 0));
        order.addProperty("IsFullPaid", false);
        orders.add(order);
        JsonObject reply = success("Your order ORD-" + orderId + " is placed");
        reply.add("Record", order);
        return reply;
    }

    /**
     * A step of the signed-in customer's Draft order (SPOrderId, or BFOrderId): cancel it, remove
     * it, choose pickup (1) or delivery (2) and its person, the day, or the currency. Each step
     * answers the order as it now stands.
     */
    private JsonObject orderStep(String act, Map<String, String> params) {
        JsonObject user = signedIn(params);
        JsonObject order = user == null ? null : customerOrder(user, params.getOrDefault("SPOrderId", params.getOrDefault("BFOrderId", "")));
        String refusal = user == null ? "Please sign in" : order == null ? "Order not found"
                : !order.getAsJsonObject("StatusRecord").get("Title").getAsString().equals("Draft") ? "This order can no longer be changed" : null;
        if (refusal != null) {
            return failure(refusal);
        }
        switch (act) {
            case "sp_order-cancel":
                order.getAsJsonObject("StatusRecord").addProperty("OrderStatus", "-1");
                order.getAsJsonObject("StatusRecord").addProperty("Title", "Cancelled");
                return success("Your order is cancelled");
            case "sp_order-delete":
                data.getAsJsonArray("orders").remove(order);
                return success("Your order is removed; your cart is kept");
            case "sp_order-submit-step-1_5":
                refusal = choosePerson(user, order, params);
                break;
            case "bf-order-submit-step-2":
                refusal = chooseDay(order, params.getOrDefault("EPDDate", ""));
                break;
            default:
                refusal = chooseCurrency(order, params.getOrDefault("CurrencyId", ""));
        }
        if (refusal != null) {
            return failure(refusal);
        }
        order.addProperty("LastUpdateDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject reply = success("");
        reply.add("Record", order);
        return reply;
    }

    private JsonObject customerOrder(JsonObject user, String orderId) {
        return ownOrder(data.getAsJsonArray("orders"), user, orderId);
    }

    /**
     * Pickup or delivery by DPPeopleId, one of the customer's people, or "0", the customer; a
     * delivery goes to the person's address, the customer's own for "0".
     */
    private String choosePerson(JsonObject user, JsonObject order, Map<String, String> params) {
        String way = params.getOrDefault("PickupOrDelivery", "");
        String personId = params.getOrDefault("DPPeopleId", "0");
        JsonObject person = personId.equals("0") ? new JsonObject() : person(user, personId);
        if (!way.equals("1") && !way.equals("2")) {
            return "Please choose pickup or delivery";
        }
        if (person == null) {
            return "Please choose one of your people";
        }
        if (personId.equals("0")) {
            person.addProperty("DPPeopleId", "0");
            for (String key : new String[]{"FirstName", "LastName", "Phone", "Address", "City", "State", "Country"}) {
                person.add(key, user.get(key));
            }
        }
        boolean delivery = way.equals("2");
        JsonObject epd = new JsonObject();
        epd.addProperty("Code", delivery ? "D" : "P");
        epd.addProperty("Title", delivery ? "Delivery" : "Pickup");
        order.addProperty("PickupOrDelivery", way);
        order.add("PickupOrDeliveryTitle", epd.get("Title"));
        order.add("EPDRecord", epd);
        order.add("DeliveryPickupPeopleRecord", person.deepCopy());
        order.remove("DeliveryLocationRecord");
        if (delivery) {
            JsonObject location = new JsonObject();
            for (String key : new String[]{"Address", "City", "State", "Country", "Latitude", "Longitude"}) {
                if (person.has(key)) {
                    location.add(key, person.get(key));
                }
            }
            order.add("DeliveryLocationRecord", location);
        }
        return null;
    }

    /**
     * The order's pickup or delivery day, one of the store's open days; a pickup is then at the
     * store's collection centre.
     */
    private String chooseDay(JsonObject order, String day) {
        String storeId = order.get("ProfileId").getAsString();
        boolean open = false;
        for (JsonElement date : openDates(storeId)) {
            open |= date.getAsJsonObject().get("EPDDate").getAsString().equals(day);
        }
        if (!open) {
            return "The store is closed on that day; please choose a marked day";
        }
        boolean delivery = order.get("PickupOrDelivery").getAsString().equals("2");
        order.addProperty(delivery ? "DeliveryDate" : "PickupDate", day);
        if (!delivery) {
            order.add("CollectionCenterRecord", data.getAsJsonObject("collectionCentres").get(storeId));
        }
        return null;
    }

    /**
     * The days of the next two weeks, from today, on which the store is open ("storeOpenDays":
     * ISO days of the week by store), each as {"EPDDate": "yyyy-MM-dd"}.
     */
    private JsonArray openDates(String storeId) {
        JsonObject openDays = data.getAsJsonObject("storeOpenDays");
        JsonArray dates = new JsonArray();
        for (LocalDate day = LocalDate.now(); openDays.has(storeId) && day.isBefore(LocalDate.now().plusDays(14)); day = day.plusDays(1)) {
            if (openDays.getAsJsonArray(storeId).contains(new JsonPrimitive(day.getDayOfWeek().getValue()))) {
                JsonObject date = new JsonObject();
                date.addProperty("EPDDate", day.toString());
                dates.add(date);
            }
        }
        return dates;
    }

    /**
     * The currencies an order may be paid in, besides the default Naira ("0"), which the app adds.
     */
    private JsonObject currencies() {
        JsonArray others = new JsonArray();
        for (JsonElement currency : data.getAsJsonArray("currencies")) {
            if (!currency.getAsJsonObject().get("CurrencyId").getAsString().equals("0")) {
                others.add(currency);
            }
        }
        return records(others);
    }

    private JsonObject currency(String currencyId) {
        return find(data.getAsJsonArray("currencies"), "CurrencyId", currencyId.isEmpty() ? "0" : currencyId);
    }

    /**
     * The order's amounts from its currency into CurrencyId, at their rates to the Naira.
     */
    private String chooseCurrency(JsonObject order, String currencyId) {
        JsonObject to = currency(currencyId);
        if (to == null) {
            return "Please choose one of the listed currencies";
        }
        double factor = currency(order.get("CurrencyId").getAsString()).get("Rate").getAsDouble() / to.get("Rate").getAsDouble();
        for (String key : new String[]{"ProductTotalAmount", "TotalPrice", "PendingAmount", "PaidAmount"}) {
            double amount = order.get(key).getAsDouble() * factor;
            order.addProperty(key, String.format(Locale.ROOT, "%.2f", amount));
            order.addProperty(key + "Formatted", money(to.get("Symbol").getAsString(), amount));
        }
        order.add("CurrencyId", to.get("CurrencyId"));
        order.add("SPCurrencyRecord", to);
        return null;
    }

    private JsonArray people(JsonObject user) {
        JsonObject byCustomer = data.getAsJsonObject("pickupDeliveryPeople");
        String customerId = user.get("CustomerId").getAsString();
        if (!byCustomer.has(customerId)) {
            byCustomer.add(customerId, new JsonArray());
        }
        return byCustomer.getAsJsonArray(customerId);
    }

    private JsonObject person(JsonObject user, String personId) {
        return find(people(user), "DPPeopleId", personId);
    }

    /**
     * The signed-in customer's pickup and delivery people, of CityId when it is given.
     */
    private JsonObject people(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        String cityId = params.getOrDefault("CityId", "");
        JsonArray found = new JsonArray();
        for (JsonElement person : people(user)) {
            if (cityId.isEmpty() || person.getAsJsonObject().get("CityId").getAsString().equals(cityId)) {
                found.add(person);
            }
        }
        return records(found);
    }

    /**
     * Adds a person to the signed-in customer's people, or with DPPeopleId changes one: names,
     * phone, address, state and city (named from "states" and "cities"), and the photo, which a
     * new person needs and which is then served under /photos/.
     */
    private JsonObject savePerson(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        for (String key : new String[]{"FirstName", "LastName", "Phone", "Address", "CountryId", "StateId", "CityId"}) {
            if (params.getOrDefault(key, "").isEmpty()) {
                return failure("Please fill in " + key);
            }
        }
        JsonObject state = place(places("states", params.get("CountryId")), "StateId", params.get("StateId"));
        JsonObject city = place(places("cities", params.get("StateId")), "CityId", params.get("CityId"));
        if (state == null || city == null) {
            return failure("Please choose a listed state and city");
        }
        JsonObject person = params.containsKey("DPPeopleId") ? person(user, params.get("DPPeopleId")) : new JsonObject();
        if (person == null || (!params.containsKey("Photo") && !person.has("Photo"))) {
            return failure(person == null ? "Person not found" : "Please add the person's photo");
        }
        if (!person.has("DPPeopleId")) {
            int lastId = 0;
            for (Map.Entry<String, JsonElement> customer : data.getAsJsonObject("pickupDeliveryPeople").entrySet()) {
                for (JsonElement other : customer.getValue().getAsJsonArray()) {
                    lastId = Math.max(lastId, other.getAsJsonObject().get("DPPeopleId").getAsInt());
                }
            }
            person.addProperty("DPPeopleId", String.valueOf(lastId + 1));
            people(user).add(person);
        }
        for (String key : new String[]{"FirstName", "LastName", "Phone", "Address", "CountryId", "StateId", "CityId"}) {
            person.addProperty(key, params.get(key));
        }
        person.add("Country", data.getAsJsonObject("countryNames").get(params.get("CountryId")));
        person.add("State", state.get("Title"));
        person.add("City", city.get("Title"));
        if (params.containsKey("Photo")) {
            person.addProperty("Photo", baseUrl() + "photos/" + params.get("Photo"));
            person.addProperty("PhotoThumbFileName", baseUrl() + "photos/" + params.get("Photo"));
        }
        JsonObject reply = success("The person is saved");
        JsonArray records = new JsonArray();
        records.add(person);
        reply.add("Records", records);
        return reply;
    }

    /**
     * The states of a country, or the cities of a state ("states" / "cities" by that id).
     */
    private JsonArray places(String key, String parentId) {
        JsonObject byParent = data.getAsJsonObject(key);
        return byParent.has(parentId) ? byParent.getAsJsonArray(parentId) : new JsonArray();
    }

    private static JsonObject place(JsonArray places, String idKey, String id) {
        for (JsonElement place : places) {
            if (place.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return place.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The text fields of a multipart form into params; a file's bytes are kept in photos, and
     * params names the file it is kept as.
     */
    private void multipart(String type, byte[] raw, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            byte[] content = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            if (file.find()) {
                String kept = photos.size() + 1 + "-" + file.group(1);
                photos.put(kept, content);
                params.put(name.group(1), kept);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private void servePhoto(HttpExchange exchange) throws IOException {
        byte[] photo = photos.get(exchange.getRequestURI().getPath().substring("/photos/".length()));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : photo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (photo != null) {
                out.write(photo);
            }
        }
    }

    /**
     * The product categories of the store ProfileId, each with its sub-categories
     * ("productCategories" by store); none for another store.
     */
    private JsonArray storeCategories(String profileId) {
        JsonObject byStore = data.getAsJsonObject("productCategories");
        return byStore.has(profileId) ? byStore.getAsJsonArray(profileId) : new JsonArray();
    }

    /**
     * Every placed order: those from the cart and the earlier ones (allOrders), then those placed
     * before at the collection points ("pastOrders"), which are made whole the first time: their status, customer, collection
     * point, products priced in their city (their collection point's, or their delivery location's CityId), totals, and their
     * day ("InDays" from today).
     */
    private JsonArray listedOrders() {
        JsonArray all = allOrders();
        for (JsonElement element : data.getAsJsonArray("pastOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("StatusRecord")) {
                order.add("StatusRecord", statusRecord(order.remove("OrderStatus").getAsString()));
                order.add("CustomerRecord", find(data.getAsJsonArray("customers"), "CustomerId", order.remove("CustomerId").getAsString()));
                String cityId = order.has("DeliveryLocationRecord") ? order.getAsJsonObject("DeliveryLocationRecord").get("CityId").getAsString() : "";
                if (order.has("CollectionPointId")) {
                    String pointId = order.remove("CollectionPointId").getAsString();
                    for (Map.Entry<String, JsonElement> city : data.getAsJsonObject("collectionPoints").entrySet()) {
                        JsonObject point = find(city.getValue().getAsJsonArray(), "ProfileId", pointId);
                        if (point != null) {
                            cityId = city.getKey();
                            order.add("CollectionCenterRecord", point);
                        }
                    }
                }
                LocalDate day = LocalDate.now().plusDays(order.remove("InDays").getAsInt());
                boolean delivery = order.get("PickupOrDelivery").getAsString().equals("2");
                order.addProperty(delivery ? "DeliveryDate" : "PickupDate", day.toString());
                order.addProperty("EntryDateTime", day.minusDays(2) + " 10:30:00");
                JsonObject epd = new JsonObject();
                epd.addProperty("Code", delivery ? "D" : "P");
                epd.add("Title", order.get("PickupOrDeliveryTitle"));
                order.add("EPDRecord", epd);
                double total = 0;
                for (JsonElement line : order.getAsJsonArray("ProductRecords")) {
                    JsonObject item = line.getAsJsonObject();
                    int batch = item.get("Batch").getAsInt();
                    for (Map.Entry<String, JsonElement> field : priced(product(item.get("BFProductId").getAsString()), cityId, "").entrySet()) {
                        item.add(field.getKey(), field.getValue());
                    }
                    item.addProperty("Batch", batch);
                    total += item.get("SellingPrice").getAsDouble() * batch;
                }
                for (String key : new String[]{"ProductTotalAmount", "TotalPrice", "PaidAmount"}) {
                    order.addProperty(key, String.format(Locale.ROOT, "%.2f", total));
                    order.addProperty(key + "Formatted", money(data.getAsJsonObject("currencyRates").getAsJsonObject("").get("Symbol").getAsString(), total));
                }
                order.addProperty("PendingAmount", "0.00");
                order.addProperty("IsFullPaid", true);
            }
            all.add(order);
        }
        return all;
    }

    private static JsonObject find(JsonArray items, String idKey, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject statusRecord(String orderStatus) {
        return find(data.getAsJsonArray("orderStatuses"), "OrderStatus", orderStatus).deepCopy();
    }

    /**
     * Why the signed-in user may not do a staff act that is for the user types listed (such as
     * ",7,8,9,"), or null.
     */
    private static String staffRefusal(JsonObject user, String userTypes) {
        return user == null ? "Please sign in"
                : userTypes.contains("," + user.get("UserType").getAsString() + ",") ? null : "This is for staff only";
    }

    /**
     * The orders at OrderStatus ("" is every status), newest first, "limit" a page from "page" 1;
     * all of them at once for a download (IsDownload "1").
     */
    private static JsonObject orderPage(JsonArray orders, Map<String, String> params) {
        String orderStatus = params.getOrDefault("OrderStatus", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement order : orders) {
            if (orderStatus.isEmpty() || order.getAsJsonObject().getAsJsonObject("StatusRecord").get("OrderStatus").getAsString().equals(orderStatus)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparingInt((JsonElement order) -> order.getAsJsonObject().get("BFOrderId").getAsInt()).reversed());
        boolean download = params.getOrDefault("IsDownload", "").equals("1");
        int limit = download ? found.size() : Integer.parseInt(params.getOrDefault("limit", "10"));
        int first = download ? 0 : (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * limit;
        JsonArray onPage = new JsonArray();
        for (int i = first; i < Math.min(found.size(), first + limit); i++) {
            onPage.add(found.get(i));
        }
        return records(onPage);
    }

    /**
     * The signed-in customer's own orders.
     */
    private JsonObject customerOrders(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonArray own = new JsonArray();
        for (JsonElement order : listedOrders()) {
            if (order.getAsJsonObject().getAsJsonObject("CustomerRecord").get("CustomerId").equals(user.get("CustomerId"))) {
                own.add(order);
            }
        }
        return orderPage(own, params);
    }

    /**
     * The orders on OrderDate: for the staff (user types 7, 8, 9), those at the collection point
     * ProfileId; for a delivery person (10), the deliveries (PickupOrDelivery 2) in their city.
     */
    private JsonObject staffOrders(Map<String, String> params) {
        JsonObject user = signedIn(params);
        String profileId = params.getOrDefault("ProfileId", "");
        String refusal = staffRefusal(user, profileId.isEmpty() ? ",10," : ",7,8,9,");
        if (refusal != null) {
            return failure(refusal);
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : listedOrders()) {
            JsonObject order = element.getAsJsonObject();
            String way = params.getOrDefault("PickupOrDelivery", "");
            if (onDay(order, params.getOrDefault("OrderDate", "")) && (way.isEmpty() || order.get("PickupOrDelivery").getAsString().equals(way))
                    && (profileId.isEmpty() ? inCity(order, user) : atPoint(order, profileId))) {
                found.add(order);
            }
        }
        return orderPage(found, params);
    }

    private static boolean onDay(JsonObject order, String day) {
        String key = order.get("PickupOrDelivery").getAsString().equals("2") ? "DeliveryDate" : "PickupDate";
        return order.has(key) && order.get(key).getAsString().equals(day);
    }

    private static boolean atPoint(JsonObject order, String profileId) {
        return order.has("CollectionCenterRecord") && order.getAsJsonObject("CollectionCenterRecord").get("ProfileId").getAsString().equals(profileId);
    }

    private static boolean inCity(JsonObject order, JsonObject user) {
        return order.has("DeliveryLocationRecord") && order.getAsJsonObject("DeliveryLocationRecord").get("CityId").equals(user.get("CityId"));
    }

    /**
     * The days with orders, each as {"EPDDate": "yyyy-MM-dd"}: at the collection point ProfileId
     * for the staff, or the deliveries in CityId for a delivery person.
     */
    private JsonObject orderDays(String act, Map<String, String> params) {
        JsonObject user = signedIn(params);
        boolean rounds = act.equals("sp_order-delivery-date-list-adv");
        String refusal = staffRefusal(user, rounds ? ",10," : ",7,8,9,");
        if (refusal != null) {
            return failure(refusal);
        }
        JsonArray days = new JsonArray();
        for (JsonElement element : listedOrders()) {
            JsonObject order = element.getAsJsonObject();
            boolean delivery = order.get("PickupOrDelivery").getAsString().equals("2");
            if (rounds ? delivery && inCity(order, user) : atPoint(order, params.getOrDefault("ProfileId", ""))) {
                JsonObject day = new JsonObject();
                day.add("EPDDate", order.get(delivery ? "DeliveryDate" : "PickupDate"));
                if (!day.get("EPDDate").isJsonNull() && !days.contains(day)) {
                    days.add(day);
                }
            }
        }
        return records(days);
    }

    /**
     * The city's collection centres (Type 1) or organisation delivery points (Type 2).
     */
    private JsonObject collectionPoints(String cityId, String type) {
        JsonObject byCity = data.getAsJsonObject("collectionPoints");
        JsonArray found = new JsonArray();
        for (JsonElement point : byCity.has(cityId) ? byCity.getAsJsonArray(cityId) : new JsonArray()) {
            if (point.getAsJsonObject().get("Type").getAsString().equals(type)) {
                found.add(point);
            }
        }
        return records(found);
    }

    /**
     * The statuses the signed-in staff member may give the order SPOrderId
     * ("statusesByUserType"), or the order given one of them, OrderStatus; a collection centre's
     * staff (8) changes only orders at the centre (4).
     */
    private JsonObject orderStatus(String act, Map<String, String> params) {
        JsonObject user = signedIn(params);
        JsonObject order = find(listedOrders(), "BFOrderId", params.getOrDefault("SPOrderId", ""));
        String refusal = staffRefusal(user, ",7,8,9,10,");
        if (refusal != null || order == null) {
            return failure(refusal != null ? refusal : "Order not found");
        }
        String userType = user.get("UserType").getAsString();
        JsonArray allowed = data.getAsJsonObject("statusesByUserType").getAsJsonArray(userType);
        if (act.equals("sp_order-status-list-adv")) {
            JsonArray choices = new JsonArray();
            for (JsonElement orderStatus : allowed) {
                choices.add(statusRecord(orderStatus.getAsString()));
            }
            return records(choices);
        }
        String orderStatus = params.getOrDefault("OrderStatus", "");
        if (!allowed.contains(new JsonPrimitive(orderStatus))
                || userType.equals("8") && !order.getAsJsonObject("StatusRecord").get("OrderStatus").getAsString().equals("4")) {
            return failure("You may not give this order that status");
        }
        order.add("StatusRecord", statusRecord(orderStatus));
        order.addProperty("LastUpdateDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject reply = success("The order is now " + order.getAsJsonObject("StatusRecord").get("Title").getAsString());
        reply.add("Record", order);
        return reply;
    }

    /**
     * A delivery person (10) keeps where they delivered the order SPOrderId: Latitude and
     * Longitude become its delivery location's.
     */
    private JsonObject deliveryLocation(Map<String, String> params) {
        JsonObject user = signedIn(params);
        JsonObject order = find(listedOrders(), "BFOrderId", params.getOrDefault("SPOrderId", ""));
        String refusal = staffRefusal(user, ",10,");
        if (refusal != null || order == null || !order.has("DeliveryLocationRecord")) {
            return failure(refusal != null ? refusal : "Delivery not found");
        }
        String latitude = params.getOrDefault("Latitude", "");
        String longitude = params.getOrDefault("Longitude", "");
        if (!latitude.matches("-?[0-9.]+") || !longitude.matches("-?[0-9.]+")) {
            return failure("Please turn on GPS to get the location details!");
        }
        order.getAsJsonObject("DeliveryLocationRecord").addProperty("Latitude", latitude);
        order.getAsJsonObject("DeliveryLocationRecord").addProperty("Longitude", longitude);
        JsonObject reply = success("The delivery location is saved");
        reply.add("Record", order);
        return reply;
    }

    /**
     * The customers whose name, phone, email or account id holds Keyword (any case), for the
     * staff (7, 8, 9).
     */
    private JsonObject searchCustomers(Map<String, String> params) {
        String refusal = staffRefusal(signedIn(params), ",7,8,9,");
        if (refusal != null) {
            return failure(refusal);
        }
        String keyword = params.getOrDefault("Keyword", "").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            for (String key : new String[]{"FirstName", "LastName", "Phone", "Email", "AccountId"}) {
                if (!keyword.isEmpty() && customer.get(key).getAsString().toLowerCase(Locale.ROOT).contains(keyword) && !found.contains(customer)) {
                    found.add(customer);
                }
            }
        }
        return records(found);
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

    private JsonObject myInfo(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject reply = success("");
        reply.addProperty("Token", params.get("Token"));
        reply.add("CustomerInfo", user.deepCopy());
        return reply;
    }

    /**
     * The gateways of a currency ("" or "0" is the naira), without their currency list.
     */
    private JsonArray gateways(String currencyId) {
        JsonPrimitive currency = new JsonPrimitive(currencyId.isEmpty() ? "0" : currencyId);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("paymentGateways")) {
            if (element.getAsJsonObject().getAsJsonArray("CurrencyIds").contains(currency)) {
                JsonObject gateway = element.getAsJsonObject().deepCopy();
                gateway.remove("CurrencyIds");
                found.add(gateway);
            }
        }
        return found;
    }

    private JsonObject gateway(String currencyId, String gatewayId) {
        return find(gateways(currencyId), "PaymentGatewayId", gatewayId);
    }

    /**
     * The orders placed in this run ("orders") and before it ("earlierOrders").
     */
    private JsonArray allOrders() {
        JsonArray all = new JsonArray();
        all.addAll(data.getAsJsonArray("orders"));
        all.addAll(data.getAsJsonArray("earlierOrders"));
        return all;
    }

    /**
     * The signed-in user's order of that id, or null.
     */
    private JsonObject ownOrder(JsonObject user, String orderId) {
        return ownOrder(allOrders(), user, orderId);
    }

    /**
     * The order of that id when it waits for a friend to pay (status 13), which any signed-in
     * user may pay; else the signed-in user's own order of that id, or null.
     */
    private JsonObject payableOrder(JsonObject user, String orderId) {
        JsonObject order = find(allOrders(), "BFOrderId", orderId);
        return order != null && order.getAsJsonObject("StatusRecord").get("OrderStatus").getAsString().equals("13") ? order : ownOrder(user, orderId);
    }

    private static JsonObject ownOrder(JsonArray orders, JsonObject user, String orderId) {
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("BFOrderId").getAsString().equals(orderId)
                    && order.getAsJsonObject("CustomerRecord").get("CustomerId").equals(user.get("CustomerId"))) {
                return order;
            }
        }
        return null;
    }

    private static void setStatus(JsonObject order, String status, String title) {
        JsonObject record = new JsonObject();
        record.addProperty("OrderStatus", status);
        record.addProperty("Title", title);
        order.add("StatusRecord", record);
    }

    /**
     * The order's currency id, "0" for the naira.
     */
    private static String currencyOf(JsonObject order) {
        String currencyId = order.has("CurrencyId") ? order.get("CurrencyId").getAsString() : "";
        return currencyId.isEmpty() ? "0" : currencyId;
    }

    /**
     * The order's payment step, by its owner or, for an order waiting for a friend, by anyone.
     * PaymentOption 1 pays now with PaymentGatewayId: gateway "3" is a bank transfer, which the
     * message explains and the order then waits for, any other a card payment, which leaves the
     * order as it is until bf-order-verify confirms it. 2 (buy now pay later) and 3 (pay some
     * amount) leave the total to pay later, for a user allowed to and in naira; 4 waits for a
     * friend to pay with the reference.
     */
    private JsonObject payOrder(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject order = payableOrder(user, params.getOrDefault("SPOrderId", ""));
        if (order == null) {
            return failure("Order not found");
        }
        String option = params.getOrDefault("PaymentOption", "");
        String reference = order.get("ReferenceCode").getAsString();
        String message;
        switch (option) {
            case "1": {
                JsonObject gateway = gateway(currencyOf(order), params.getOrDefault("PaymentGatewayId", ""));
                if (gateway == null) {
                    return failure("Please select a payment method");
                }
                order.add("PaymentGatewayRecord", gateway);
                order.addProperty("PaymentOptionTitle", "Pay now");
                if (gateway.get("PaymentGatewayId").getAsString().equals("3")) {
                    setStatus(order, "10", "Pending payment");
                }
                message = payMessage(gateway, order.get("TotalPriceFormatted").getAsString(), reference);
                break;
            }
            case "2":
            case "3":
                if (!user.get("DoAllowBNPL").getAsBoolean() || !"0".equals(currencyOf(order))) {
                    return failure("Buy now pay later is not open to you for this order");
                }
                order.addProperty("PaymentOptionTitle", "Buy now pay later");
                setStatus(order, "4", "To pay later");
                message = "Your order is placed: pay it later from Pending payments";
                break;
            case "4":
                order.addProperty("PaymentOptionTitle", "A friend will pay");
                setStatus(order, "13", "Waiting for a friend to pay");
                message = "Share the reference " + reference + " with the friend who will pay";
                break;
            default:
                return failure("Please select a payment option");
        }
        order.addProperty("PaymentOption", option);
        JsonObject reply = success(message);
        reply.add("Record", order);
        return reply;
    }

    /**
     * How to pay with the gateway: a bank transfer ("3") to its account, or by card.
     */
    private static String payMessage(JsonObject gateway, String amount, String reference) {
        return gateway.get("PaymentGatewayId").getAsString().equals("3")
                ? "Please transfer " + amount + " to " + gateway.get("Title").getAsString() + ", account "
                + gateway.get("AccountNumber").getAsString() + ", with the reference " + reference + "."
                : "Please pay by card";
    }

    /**
     * Confirms the card payment of an order that chose a card gateway, by its owner or, for an order
     * waiting for a friend, by anyone: the order is then paid.
     */
    private JsonObject verifyOrderPayment(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject order = payableOrder(user, params.getOrDefault("SPOrderId", ""));
        if (order == null || !order.has("PaymentGatewayRecord")
                || order.getAsJsonObject("PaymentGatewayRecord").get("PaymentGatewayId").getAsString().equals("3")) {
            return failure("No card payment to verify for this order");
        }
        markPaid(order, "CARD-" + order.get("ReferenceCode").getAsString());
        setStatus(order, "4", "Paid");
        JsonObject reply = success("Thank you, your payment is received");
        reply.add("Record", order);
        return reply;
    }

    private static void markPaid(JsonObject order, String authorizationCode) {
        order.add("PaidAmount", order.get("TotalPrice"));
        order.add("PaidAmountFormatted", order.get("TotalPriceFormatted"));
        order.addProperty("PendingAmount", "0.00");
        order.addProperty("PendingAmountFormatted", "0.00");
        order.addProperty("IsFullPaid", true);
        order.addProperty("AuthorizationCode", authorizationCode);
    }

    private JsonObject orderByCode(String code) {
        for (JsonElement element : allOrders()) {
            if (element.getAsJsonObject().get("ReferenceCode").getAsString().equalsIgnoreCase(code)) {
                JsonObject reply = success("");
                reply.add("Record", element);
                return reply;
            }
        }
        return failure("No order has the code " + code);
    }

    /**
     * The user's orders bought now to pay later, not paid yet and in no pending payment; with
     * Status "1", only those of earlier months.
     */
    private JsonArray unpaidLaterOrders(JsonObject user, String status) {
        String thisMonth = new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new java.util.Date());
        JsonArray found = new JsonArray();
        for (JsonElement element : allOrders()) {
            JsonObject order = element.getAsJsonObject();
            if (order.getAsJsonObject("CustomerRecord").get("CustomerId").equals(user.get("CustomerId"))
                    && order.has("PaymentOption") && "23".contains(order.get("PaymentOption").getAsString())
                    && !order.get("IsFullPaid").getAsBoolean() && !order.has("SPPndPayOrderId")
                    && (!status.equals("1") || order.has("EntryDateTime") && !order.get("EntryDateTime").getAsString().startsWith(thisMonth))) {
                found.add(order);
            }
        }
        return found;
    }

    private static double pendingTotal(JsonArray orders) {
        double total = 0;
        for (JsonElement order : orders) {
            total += order.getAsJsonObject().get("PendingAmount").getAsDouble();
        }
        return total;
    }

    private JsonObject pendingOrders(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonArray orders = unpaidLaterOrders(user, params.getOrDefault("Status", ""));
        JsonObject amount = new JsonObject();
        amount.addProperty("TotalPendingAmount", String.format(Locale.ROOT, "%.2f", pendingTotal(orders)));
        amount.addProperty("TotalPendingAmountFormatted", naira(pendingTotal(orders)));
        JsonObject reply = records(orders);
        reply.add("PendingAmountRecord", amount);
        return reply;
    }

    /**
     * Buy now pay later is in naira only.
     */
    private static String naira(double amount) {
        return money("\u20a6", amount);
    }

    /**
     * One pending payment ("pendingPayments") for the posted orders ({"Records":[{"SPOrderId"}]}),
     * each of them the user's and still to pay; it is open (status "0") until it is paid or
     * cancelled.
     */
    private JsonObject submitPendingOrders(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonArray open = unpaidLaterOrders(user, "");
        JsonArray orders = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonElement element : new Gson().fromJson(params.getOrDefault("Orders", "{}"), JsonObject.class).getAsJsonArray("Records")) {
            JsonObject order = ownOrder(user, element.getAsJsonObject().get("SPOrderId").getAsString());
            if (order == null || !open.contains(order)) {
                return failure("An order is no longer to pay");
            }
            orders.add(order);
            JsonObject line = new JsonObject();
            for (String key : new String[]{"BFOrderId", "ReferenceCode", "TotalPrice", "TotalPriceFormatted", "PaidAmount",
                    "PaidAmountFormatted", "PendingAmount", "PendingAmountFormatted", "EntryDateTime"}) {
                line.add(key.equals("BFOrderId") ? "SPOrderId" : key, order.get(key));
            }
            lines.add(line);
        }
        if (orders.size() == 0) {
            return failure("No order to pay");
        }
        JsonArray pending = data.getAsJsonArray("pendingPayments");
        String id = String.valueOf(7001 + pending.size());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
        JsonObject payment = new JsonObject();
        payment.addProperty("SPPndPayOrderId", id);
        payment.addProperty("ReferenceCode", "PND-" + id);
        payment.add("CustomerId", user.get("CustomerId"));
        for (String key : new String[]{"POrderTotalAmount", "TotalAmount"}) {
            payment.addProperty(key, String.format(Locale.ROOT, "%.2f", pendingTotal(orders)));
            payment.addProperty(key + "Formatted", naira(pendingTotal(orders)));
        }
        payment.addProperty("EntryDateTime", now);
        payment.addProperty("LastUpdateDateTime", now);
        setStatus(payment, "0", "Not paid");
        payment.add("ProductOrderRecords", lines);
        for (JsonElement order : orders) {
            order.getAsJsonObject().addProperty("SPPndPayOrderId", id);
        }
        pending.add(payment);
        JsonObject reply = success("");
        reply.add("Record", payment);
        return reply;
    }

    /**
     * An open pending payment of the user: cancel gives its orders back to the list; pg takes the
     * gateway (with a bank transfer, "3", it waits for the money; a card payment is then verified);
     * verify confirms the card payment, and its orders are paid.
     */
    private JsonObject pendingPayment(String act, Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        JsonObject payment = null;
        for (JsonElement element : data.getAsJsonArray("pendingPayments")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("SPPndPayOrderId").getAsString().equals(params.get("SPPndPayOrderId"))
                    && candidate.get("CustomerId").equals(user.get("CustomerId"))
                    && candidate.getAsJsonObject("StatusRecord").get("OrderStatus").getAsString().equals("0")) {
                payment = candidate;
            }
        }
        if (payment == null) {
            return failure("This pending payment is not open");
        }
        JsonObject reply;
        if (act.endsWith("-cancel")) {
            setStatus(payment, "-1", "Cancelled");
            for (JsonElement line : payment.getAsJsonArray("ProductOrderRecords")) {
                ownOrder(user, line.getAsJsonObject().get("SPOrderId").getAsString()).remove("SPPndPayOrderId");
            }
            reply = success("The pending payment is cancelled");
        } else if (act.endsWith("-pg")) {
            JsonObject gateway = gateway("0", params.getOrDefault("PaymentGatewayId", ""));
            if (gateway == null) {
                return failure("Please select a payment method");
            }
            payment.add("PaymentGatewayRecord", gateway);
            if (gateway.get("PaymentGatewayId").getAsString().equals("3")) {
                setStatus(payment, "10", "Waiting for the bank transfer");
            }
            reply = success(payMessage(gateway, payment.get("TotalAmountFormatted").getAsString(), payment.get("ReferenceCode").getAsString()));
        } else {
            if (!payment.has("PaymentGatewayRecord")
                    || payment.getAsJsonObject("PaymentGatewayRecord").get("PaymentGatewayId").getAsString().equals("3")) {
                return failure("No card payment to verify");
            }
            setStatus(payment, "1", "Paid");
            for (JsonElement line : payment.getAsJsonArray("ProductOrderRecords")) {
                markPaid(ownOrder(user, line.getAsJsonObject().get("SPOrderId").getAsString()), "CARD-" + payment.get("ReferenceCode").getAsString());
            }
            reply = success("Thank you, your payment is received");
        }
        reply.add("Record", payment);
        return reply;
    }

    /**
     * Keeps the request on the user, where customer-my-info then shows it.
     */
    private JsonObject requestBnpl(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        user.addProperty("AccountStatusMessage", "Buy now pay later requested");
        return success("Thank you, we will look at your request");
    }

    /**
     * The user's currency, one of "currencies" ("0" is the naira).
     */
    private JsonObject updateCurrency(Map<String, String> params) {
        JsonObject user = signedIn(params);
        if (user == null) {
            return failure("Please sign in");
        }
        String currencyId = params.getOrDefault("CurrencyId", "");
        if (currencyId.isEmpty() || currency(currencyId) == null) {
            return failure("Unknown currency");
        }
        user.addProperty("CurrencyId", currencyId);
        JsonObject reply = success("Your currency is changed");
        reply.addProperty("CurrencyId", currencyId);
        return reply;
    }

    private static JsonObject signedInReply(JsonObject account, String message) {
        JsonObject reply = success(message);
        reply.addProperty("Token", account.get("Token").getAsString());
        reply.add("UserInfo", account.getAsJsonObject("UserInfo"));
        return reply;
    }

    private JsonObject store(String profileId) {
        return find(data.getAsJsonArray("stores"), "ProfileId", profileId);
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
