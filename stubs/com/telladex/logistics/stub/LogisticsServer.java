// Stand-in for the app's REST server (the service behind ApiConfig.baseUrl), which can't be had here.
package com.telladex.logistics.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A JDK HTTP server on 127.0.0.1 with its state in memory, answering every endpoint the app's data layer calls, in
 * the shapes the app parses (fastjson). Answers are computed from the state and from what is sent.
 * <ul>
 * <li>Auth: {@code Authorization: Token <token>} (from login). An unknown token gets 401 {"detail":"Invalid token."};
 * an endpoint that needs a user and gets none answers 401 {"content":"not login"}.</li>
 * <li>Refusals: 400 {"status":"error","content":text,"detail":text}, read by HttpError; "not auth" for another
 * user's object, "not found" for a missing one, "unknown" from check_payment while a payment is pending.</li>
 * <li>Pages: {"count","next","previous","results"}, {@code page} from 1 and {@code limit}; past the end, empty.</li>
 * </ul>
 * Tests: {@code String base = server.start(0)} (set ApiConfig.baseUrl to it before any data class loads), the
 * accessors below to read or move the state along, {@code stop()}. The SMS gateway is a device: the code it would
 * send is printed and kept ({@link #getLastSmsCode()}). The payment gateway's notice is {@link #notifyPayment}.
 */
public class LogisticsServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final int PAGE_SIZE = 10;
    private static final List<String> EDITABLE = Arrays.asList("nick_name", "portrait", "real_name", "email", "gender",
            "major", "college", "description", "student_id", "id_card", "first_name", "last_name");
    private static final List<String> REPAIR_STATUSES = Arrays.asList("created", "director_assigned",
            "director_accepted", "maintainer_assigned", "maintainer_accepted", "repairing", "completed", "evaluated",
            "failed");
    private static final List<String> CANCELABLE = Arrays.asList("paying", "checking", "paid", "accepting");
    private static final Map<String, String[]> ORDER_STATUSES = new LinkedHashMap<>();
    /** The profile setup screen's keys and the user fields its updateField sets for them. */
    private static final Map<String, String> SETUP_FIELDS = new HashMap<>();

    static {
        String[] setup = {"user_name", "real_name", "user_org", "college", "user_job", "major", "address", "address",
                "office_phone", "phone_number", "mail", "email", "wechat", "wechat", "user_motto", "nick_name",
                "city", "city"};
        for (int i = 0; i < setup.length; i += 2) {
            SETUP_FIELDS.put(setup[i], setup[i + 1]);
        }
        String[][] s = {
                {"paying", "Waiting for payment", "Pay before the time runs out, or the order is canceled"},
                {"checking", "Checking payment", "The payment is being confirmed"},
                {"paid", "Paid", "Waiting for the store to accept the order"},
                {"accepting", "Waiting for the store", "The store is about to accept the order"},
                {"accepted", "Accepted", "The store is preparing the food"},
                {"assigning", "Finding a courier", "A courier is being assigned"},
                {"assigned", "On the way", "The courier is bringing the order"},
                {"completing", "Delivered", "Please confirm receipt"},
                {"completed", "Completed", "The order is complete"},
                {"canceled", "Canceled", "The order was canceled"},
                {"canceled_by_unaccepted", "Canceled", "The store did not accept the order"},
                {"canceled_by_unpaid", "Canceled", "The order was not paid in time"}};
        for (String[] row : s) {
            ORDER_STATUSES.put(row[0], row);
        }
    }

    private HttpServer http;
    private String base;
    private long nextId = 1;
    private long payWindowSeconds = 15 * 60;
    private final Random random = new Random();
    private String lastSmsCode;
    private final Map<String, String> smsCodes = new HashMap<>();   // phone|flag -> code
    private final Map<String, Long> tokens = new HashMap<>();       // token -> user id
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();      // path under the base URL -> bytes
    private final Map<String, String> pages = new HashMap<>();      // api/homepage_html/<name> -> html
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private int latestVersionCode = 1;
    private String latestVersionName = "1.0";
    private String latestVersionNotes = "";

    // ---- public API (for main and tests) ----

    /** Starts on 127.0.0.1 (port 0: a free one), seeds the data and returns the base URL "http://127.0.0.1:PORT/". */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed();
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized String getBaseUrl() {
        return base;
    }

    /** The last SMS code "sent" (any phone, any flag), or null. */
    public synchronized String getLastSmsCode() {
        return lastSmsCode;
    }

    /** The code pending for this phone and flag ("register" or "change_password"), or null. */
    public synchronized String getSmsCode(String phone, String flag) {
        return smsCodes.get(phone + "|" + flag);
    }

    /** The phone number of the user a token belongs to, or null for an unknown token. */
    public synchronized String getTokenPhone(String token) {
        Long id = tokens.get(token);
        return id == null ? null : find("users", "id", id).getString("phone_number");
    }

    /** Creates a user as a registration would and logs it in: the user JSON with its "token". */
    public synchronized JSONObject addUser(String phone, String password, String nickName) {
        if (find("users", "phone_number", phone) != null) {
            throw new IllegalArgumentException("phone taken: " + phone);
        }
        JSONObject u = out(newUser(phone, password, nickName));
        u.put("token", newToken(find("users", "phone_number", phone)));
        return u;
    }

    /**
     * The records of one kind as the server answers them: users, repairs, founds, comments, moments, votes, campuses,
     * buildings, stores, categories, foods, pickups, methods, payments, addresses, orders, home.
     */
    public synchronized JSONArray records(String kind) {
        JSONArray a = new JSONArray();
        for (JSONObject o : table(kind)) {
            a.add(kind.equals("orders") ? orderOut(o) : kind.equals("repairs") ? repairOut(o)
                    : kind.equals("stores") ? storeOut(o) : kind.equals("foods") ? foodOut(o)
                    : kind.equals("founds") || kind.equals("comments") ? render(kind, o, null) : out(o));
        }
        return a;
    }

    public synchronized JSONObject getOrder(String uuid) {
        expireOrders();
        return orderOut(existing("orders", "uuid", uuid));
    }

    /** Moves an order to a status (as the store, the courier or the clock would), adding it to the timeline. */
    public synchronized void setOrderStatus(String uuid, String status) {
        if (!ORDER_STATUSES.containsKey(status)) {
            throw new IllegalArgumentException("unknown order status: " + status);
        }
        orderStep(existing("orders", "uuid", uuid), status);
    }

    /** An order the user with this phone submits (as the app would): one of each named food, picked up; its uuid. */
    public synchronized String addOrder(String phone, String... foodNames) {
        Req r = new Req();
        r.user = existing("users", "phone_number", phone);
        JSONArray foods = new JSONArray();
        JSONObject store = null;
        double packing = 0;
        double ratio = 0;
        double total = 0;
        for (String name : foodNames) {
            JSONObject f = existing("foods", "name", name);
            store = existing("stores", "id", f.get("_store"));
            foods.add(obj("food_id", f.getLong("id"), "count", 1));
            packing += f.getDoubleValue("packing_fee");
            ratio += f.getDoubleValue("quantity_ratio");
            total += f.getDoubleValue("price") + f.getDoubleValue("packing_fee");
        }
        double delivery = deliveryFee(store, ratio);
        r.params.put("store", store.getString("id"));
        r.params.put("foods", foods.toJSONString());
        r.params.put("packing_fee", money(packing));
        r.params.put("delivery_fee", money(delivery));
        r.params.put("total", money(total + delivery));
        r.params.put("payment", table("payments").get(0).getString("id"));
        r.params.put("delivery_method", existing("methods", "is_delivery", false).getString("id"));
        r.params.put("pickup_address", pickupsOf(store).get(0).getString("id"));
        return ((JSONObject) createOrder(r)).getString("uuid");
    }

    /** A delivery address the user with this phone saves (as the app's form would), in a building named so; its uuid. */
    public synchronized String addAddress(String phone, String receiver, String building, String detail) {
        Req r = new Req();
        r.user = existing("users", "phone_number", phone);
        JSONObject b = existing("buildings", "name", building);
        r.params.put("receiver_name", receiver);
        r.params.put("gender", "Ms.");
        r.params.put("phone_number", phone);
        r.params.put("detail", detail);
        r.params.put("campus", b.getString("_campus"));
        r.params.put("building", b.getString("id"));
        return ((JSONObject) saveAddress(r, null)).getString("uuid");
    }

    /** The payment gateway's notice that an unpaid order was paid: it becomes "paid". */
    public synchronized void notifyPayment(String uuid) {
        expireOrders();
        JSONObject o = existing("orders", "uuid", uuid);
        if (!"paying".equals(o.getString("current_status"))) {
            throw new IllegalStateException("order is " + o.getString("current_status"));
        }
        orderStep(o, "paid");
    }

    /** Time an order may stay unpaid before it becomes canceled_by_unpaid (default 15 minutes). */
    public synchronized void setPayWindowSeconds(long seconds) {
        payWindowSeconds = seconds;
    }

    /** Moves a repair to a status (as the repair desk would), adding it to the timeline with its staff and feedback. */
    public synchronized void setRepairStatus(long id, String status) {
        if (!REPAIR_STATUSES.contains(status)) {
            throw new IllegalArgumentException("unknown repair status: " + status);
        }
        JSONObject rep = existing("repairs", "id", id);
        JSONObject staff = find("users", "username", "repair_desk");
        if (status.startsWith("director") && rep.get("director") == null) {
            rep.put("director", staffAs(staff, "sms", "Sent"));
        }
        if ((status.startsWith("maintainer") || status.equals("repairing")) && rep.get("maintainer") == null) {
            rep.put("maintainer", staffAs(staff));
        }
        if ((status.equals("completed") || status.equals("failed")) && rep.getJSONArray("admin_feedback").isEmpty()) {
            rep.getJSONArray("admin_feedback").add(obj("id", nextId++, "image_list", new JSONArray(),
                    "content", status.equals("completed") ? "The repair is done." : "The repair could not be done.",
                    "created_time", now(), "date_time", dateTime(now()), "creater", brief(staff)));
        }
        repairStep(rep, status);
    }

    /** A repair reported by the user with this phone (as the app reports one) with some photos, in "created" status; its id. */
    public synchronized long addRepair(String phone, String content, int photos) {
        JSONObject u = existing("users", "phone_number", phone);
        JSONArray images = new JSONArray();
        for (int i = 0; i < photos; i++) {
            images.add(png("media/images/" + UUID.randomUUID() + ".png", 0x607D8B + i * 0x101010));
        }
        return newRepair(u, u.getString("real_name"), phone, "Central Campus", content, images).getLong("id");
    }

    /** Takes a repair through the desk's steps it has not reached yet to "completed", with a maintainer and feedback. */
    public synchronized void finishRepair(long id) {
        for (String s : new String[] {"director_assigned", "maintainer_assigned", "repairing", "completed"}) {
            if (REPAIR_STATUSES.indexOf(s) > REPAIR_STATUSES.indexOf(existing("repairs", "id", id).getString("current_status"))) {
                setRepairStatus(id, s);
            }
        }
    }

    /** A moment posted by the user with this phone (as the app posts one, without images); its id. */
    public synchronized long addMoment(String phone, String content) {
        return newMoment(existing("users", "phone_number", phone), content, new JSONArray()).getLong("id");
    }

    public synchronized void setStoreOpen(String storeUuid, boolean open) {
        existing("stores", "uuid", storeUuid).put("is_open", open);
    }

    /** A store on the Central Campus with one food, added after the others (as the canteen office adds one); its uuid. */
    public synchronized String addStore(String name, boolean open) {
        JSONObject s = store(existing("campuses", "name", "Central Campus"), name, "Canteen 4", open, "08:00-20:00",
                2.0, 1.0, 2, 0, 0x795548);
        foods(s, "Mains", name + " set", 10.0, 1.0, 1.0);
        return s.getString("uuid");
    }

    /** What api/version/ offers: an app whose version code is lower gets hasUpdate. */
    public synchronized void setLatestVersion(int code, String name, String notes) {
        latestVersionCode = code;
        latestVersionName = name;
        latestVersionNotes = notes;
    }

    /** Adds a home page item ("shortcut" or "activity"), shown from the next api/homepage on. */
    public synchronized void addHomeItem(String slot, int order, String key, String name, String page) {
        home(slot, order, key, name, page, 0x607D8B);
    }

    /** Starts the server (port as args[0], or a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        LogisticsServer server = new LogisticsServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Logistics server stand-in at " + url + " (demo user 13800000000 / 123456)");
    }

    // ---- HTTP plumbing ----

    private static class Req {
        String method;
        String path;
        String auth;
        String type;
        byte[] body;
        JSONObject user;
        final Map<String, String> params = new LinkedHashMap<>();

        String param(String key) {
            return params.get(key);
        }
    }

    private static class Fail extends RuntimeException {
        final int code;
        final JSONObject body;

        Fail(int code, JSONObject body) {
            super(body.toJSONString(), null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object res;
        try {
            Req r = read(ex);
            synchronized (this) {
                res = route(r);
            }
        } catch (Fail f) {
            code = f.code;
            res = f.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            res = obj("detail", "Server error: " + e);
        }
        byte[] data;
        String type = "application/json; charset=utf-8";
        if (res instanceof Raw) {
            data = ((Raw) res).data;
            type = ((Raw) res).type;
        } else {
            data = JSON.toJSONString(res, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        r.path = uri.getPath().replaceAll("^/+|/+$", "");
        decodeForm(uri.getRawQuery(), r.params);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        r.body = bytes.toByteArray();
        r.type = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.type == null || r.type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(r.body, UTF8), r.params);
        }
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private Object route(Req r) {
        String p = r.path;
        String m = r.method;
        if (m.equals("GET") && files.containsKey(p)) {
            return new Raw(p.endsWith(".png") ? "image/png" : "image/jpeg", files.get(p));
        }
        if (p.startsWith("api/homepage_html/") && m.equals("GET") && pages.containsKey(p.substring(18))) {
            return new Raw("text/html; charset=utf-8", pages.get(p.substring(18)).getBytes(UTF8));
        }
        if (!p.startsWith("api/sms/") && !(p.startsWith("api/account/") && !p.equals("api/account/my_info"))) {
            authenticate(r);
        }
        expireOrders();
        switch (p) {
            case "api/sms/auth_sms":
                only(r, "POST");
                return sendSms(r);
            case "api/account/user":
                only(r, "POST");
                return register(r);
            case "api/account/login":
                only(r, "POST");
                return login(r);
            case "api/account/change_password":
                only(r, "POST");
                return changePassword(r);
            case "api/account/my_info":
                only(r, "GET", "PUT");
                return m.equals("PUT") ? updateMe(r) : out(me(r));
            case "api/files/images/repair/upload":
                only(r, "POST");
                return upload(r);
            case "api/version":
                only(r, "GET");
                return version(r);
            case "api/homepage":
                only(r, "GET");
                return obj("id", 1L, "shortcuts", homeItems("shortcut"), "activities", homeItems("activity"));
            case "api/repair":
                only(r, "GET", "POST");
                return m.equals("POST") ? addRepair(r) : page(r, mine(r, "repairs"), "repairs");
            case "api/repair/evaluation":
                only(r, "POST");
                return evaluateRepair(r);
            case "api/found":
                only(r, "GET", "POST");
                return m.equals("POST") ? addFound(r)
                        : page(r, "1".equals(r.param("my_release")) ? mine(r, "founds") : newest("founds"), "founds");
            case "api/comment":
                only(r, "GET", "POST");
                return m.equals("POST") ? addComment(r) : listComments(r);
            case "api/moments":
                only(r, "GET", "POST");
                return m.equals("POST") ? addMoment(r)
                        : page(r, "1".equals(r.param("my_release")) ? mine(r, "moments") : newest("moments"), "moments");
            case "api/vote":
                only(r, "POST");
                return vote(r);
            case "api/refectory/store":
                only(r, "GET");
                return page(r, table("stores"), "stores");
            case "api/refectory/get_order_information":
                only(r, "GET");
                return orderInformation(r);
            case "api/refectory/order":
                only(r, "GET", "POST");
                return m.equals("POST") ? createOrder(r) : page(r, mine(r, "orders"), "orders");
            case "api/refectory/order_cancel":
                only(r, "POST");
                return cancelWithReason(r);
            case "api/refectory/order_finish":
                only(r, "POST");
                return finishOrder(r);
            case "api/refectory/order/food_evaluation":
                only(r, "POST");
                return rateOrder(r);
            case "api/refectory/check_payment":
                only(r, "POST");
                return checkPayment(r);
            case "api/refectory/delivery_address":
                only(r, "GET", "POST");
                return m.equals("POST") ? saveAddress(r, null) : listAddresses(r);
            case "api/campus/campus":
                only(r, "GET");
                return page(r, table("campuses"), "campuses");
            case "api/campus/building":
                only(r, "GET");
                return listBuildings(r);
            default:
                break;
        }
        String id;
        if ((id = sub(p, "api/repair/")) != null) {
            only(r, "GET");
            return repairOut(owned(r, "repairs", "id", id));
        }
        if ((id = sub(p, "api/found/")) != null) {
            only(r, "DELETE");
            return deleteFound(r, id);
        }
        if ((id = sub(p, "api/comment/")) != null) {
            only(r, "DELETE");
            JSONObject c = owned(r, "comments", "id", id);
            table("comments").remove(c);
            return obj("id", c.getLong("id"), "deleted", true);
        }
        if ((id = sub(p, "api/moments/")) != null) {
            only(r, "DELETE");
            return deleteMoment(r, id);
        }
        if ((id = sub(p, "api/refectory/store/")) != null) {
            only(r, "GET");
            return menu(id);
        }
        if ((id = sub(p, "api/refectory/order/")) != null) {
            only(r, "GET", "PUT");
            return m.equals("PUT") ? cancelOrder(r, id) : orderOut(owned(r, "orders", "uuid", id));
        }
        if ((id = sub(p, "api/refectory/order_payment_info/")) != null) {
            only(r, "GET");
            return paymentInfo(r, id);
        }
        if ((id = sub(p, "api/refectory/delivery_address/")) != null) {
            only(r, "PUT", "DELETE");
            return m.equals("PUT") ? saveAddress(r, owned(r, "addresses", "uuid", id)) : deleteAddress(r, id);
        }
        throw new Fail(404, obj("detail", "Not found."));
    }

    private static String sub(String path, String prefix) {
        String rest = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    private static void only(Req r, String... methods) {
        if (!Arrays.asList(methods).contains(r.method)) {
            throw new Fail(405, obj("detail", "Method \"" + r.method + "\" not allowed."));
        }
    }

    private void authenticate(Req r) {
        String[] a = r.auth == null ? new String[0] : r.auth.trim().split("\\s+", 2);
        if (a.length > 0 && a[0].equalsIgnoreCase("Token")) {
            Long id = a.length == 2 ? tokens.get(a[1]) : null;
            if (id == null) {
                throw new Fail(401, obj("detail", "Invalid token."));
            }
            r.user = find("users", "id", id);
        }
    }

    private static JSONObject me(Req r) {
        if (r.user == null) {
            throw new Fail(401, obj("detail", "Authentication credentials were not provided.", "content", "not login"));
        }
        return r.user;
    }

    private static Fail bad(String content) {
        return new Fail(400, obj("status", "error", "content", content, "detail", content));
    }

    private static String req(Req r, String key) {
        String v = r.param(key);
        if (v == null || v.trim().isEmpty()) {
            throw bad(key + " is required");
        }
        return v.trim();
    }

    private static double num(Req r, String key) {
        try {
            return Double.parseDouble(req(r, key));
        } catch (NumberFormatException e) {
            throw bad(key + " is not a number");
        }
    }

    private static String opt(Req r, String key) {
        return r.param(key) == null ? "" : r.param(key).trim();
    }

    // ---- state helpers ----

    private List<JSONObject> table(String kind) {
        List<JSONObject> list = tables.get(kind);
        if (list == null) {
            tables.put(kind, list = new ArrayList<>());
        }
        return list;
    }

    private JSONObject find(String kind, String key, Object value) {
        for (JSONObject o : table(kind)) {
            if (value != null && String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private JSONObject existing(String kind, String key, Object value) {
        JSONObject o = find(kind, key, value);
        if (o == null) {
            throw new IllegalArgumentException("no " + kind + " with " + key + " " + value);
        }
        return o;
    }

    /** The record if it exists (else 400 "not found") and belongs to the caller (else 400 "not auth"). */
    private JSONObject owned(Req r, String kind, String key, String value) {
        JSONObject o = find(kind, key, value);
        if (o == null) {
            throw bad("not found");
        }
        if (!isOwner(o, me(r))) {
            throw bad("not auth");
        }
        return o;
    }

    private static boolean isOwner(JSONObject o, JSONObject user) {
        return user != null && user.getLong("id").equals(o.getLong("_owner"));
    }

    private JSONObject add(String kind, Object... kv) {
        JSONObject o = obj("id", nextId++, "uuid", UUID.randomUUID().toString(), "created_time", now());
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        table(kind).add(o);
        return o;
    }

    private List<JSONObject> newest(String kind) {
        List<JSONObject> list = new ArrayList<>(table(kind));
        Collections.reverse(list);
        return list;
    }

    private List<JSONObject> mine(Req r, String kind) {
        JSONObject u = me(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : newest(kind)) {
            if (isOwner(o, u)) {
                list.add(o);
            }
        }
        return list;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A copy without the internal keys (those starting with "_"). */
    private static JSONObject out(JSONObject rec) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.put(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private Object render(String kind, JSONObject o, JSONObject viewer) {
        switch (kind) {
            case "repairs":
                return repairOut(o);
            case "founds":
                return foundOut(o, viewer);
            case "moments":
                return momentOut(o, viewer);
            case "comments":
                return withCreater(o);
            case "stores":
                return storeOut(o);
            case "orders":
                return orderOut(o);
            default:
                return out(o);
        }
    }

    private JSONObject page(Req r, List<JSONObject> items, String kind) {
        long size = count(r, "limit", PAGE_SIZE);
        long page = count(r, "page", 1);
        JSONArray results = new JSONArray();
        for (long i = (page - 1) * size; i < Math.min(page * size, items.size()); i++) {
            results.add(render(kind, items.get((int) i), r.user));
        }
        return obj("count", items.size(), "next", page * size < items.size() ? link(r, page + 1) : null,
                "previous", page > 1 ? link(r, page - 1) : null, "results", results);
    }

    private static long count(Req r, String key, long def) {
        if (r.param(key) == null || r.param(key).isEmpty()) {
            return def;
        }
        try {
            long v = Long.parseLong(r.param(key));
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw bad("Invalid " + key + ": " + r.param(key));
    }

    private String link(Req r, long page) {
        StringBuilder sb = new StringBuilder(base).append(r.path).append("/?page=").append(page);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("page")) {
                sb.append('&').append(enc(e.getKey())).append('=').append(enc(e.getValue()));
            }
        }
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static String pretty(long ms) {
        long s = (now() - ms) / 1000;
        return s < 60 ? "just now" : s < 3600 ? (s / 60) + " min ago" : s < 86400 ? (s / 3600) + " h ago"
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(ms));
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static boolean same(double a, double b) {
        return Math.abs(a - b) < 0.0101;
    }

    /** A JSON array of image URLs this server handed out ("null" or empty: none). */
    private JSONArray images(String s) {
        if (s == null || s.trim().isEmpty() || s.trim().equals("null")) {
            return new JSONArray();
        }
        JSONArray a;
        try {
            a = JSON.parseArray(s);
        } catch (RuntimeException e) {
            throw bad("image_list_str is not a JSON array");
        }
        for (Object o : a) {
            String path = String.valueOf(o);
            if (!files.containsKey(path.startsWith(base) ? path.substring(base.length()) : path)) {
                throw bad("Unknown image: " + o);
            }
        }
        return a;
    }

    // ---- account ----

    private JSONObject newUser(String phone, String password, String nickName) {
        JSONObject u = add("users", "username", phone, "first_name", "", "last_name", "", "email", "",
                "phone_number", phone, "real_name", "", "nick_name",
                nickName != null ? nickName : "User " + phone.substring(Math.max(0, phone.length() - 4)),
                "portrait", base + "media/seed/portrait.png", "gender", "", "id_card", "", "student_id", "",
                "major", "", "college", "", "description", "", "date_joined", dateTime(now()), "is_qdu_authed", false);
        if (password != null) {
            passwords.put(u.getLong("id"), password);
        }
        return u;
    }

    /** One token per user, as DRF's authtoken keeps it: a login replaces the user's old token. */
    private String newToken(JSONObject u) {
        tokens.values().removeAll(Collections.singleton(u.getLong("id")));
        String token = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 40);
        tokens.put(token, u.getLong("id"));
        return token;
    }

    private Object sendSms(Req r) {
        String phone = req(r, "phone_number");
        String flag = req(r, "flag");
        JSONObject u = find("users", "phone_number", phone);
        if (flag.equals("register") && u != null) {
            throw bad("This phone number is already registered");
        } else if (flag.equals("change_password") && u == null) {
            throw bad("This phone number is not registered");
        } else if (!flag.equals("register") && !flag.equals("change_password")) {
            throw bad("Unknown flag: " + flag);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + flag, code);
        lastSmsCode = code;
        System.out.println("[LogisticsServer] SMS to " + phone + " (" + flag + "): code " + code);
        return obj("phone_number", phone, "flag", flag, "status", "sent");
    }

    private void checkCodeAndPassword(Req r, String phone, String flag) {
        if (!req(r, "auth_code").equals(smsCodes.get(phone + "|" + flag))) {
            throw bad("Wrong verification code");
        }
        if (req(r, "password").length() < 5) {
            throw bad("The password is too short");
        }
        smsCodes.remove(phone + "|" + flag);
    }

    private Object register(Req r) {
        String phone = req(r, "phone_number");
        if (find("users", "phone_number", phone) != null) {
            throw bad("This phone number is already registered");
        }
        checkCodeAndPassword(r, phone, "register");
        return out(newUser(phone, req(r, "password"), null));
    }

    private Object login(Req r) {
        String name = req(r, "username");
        JSONObject u = find("users", "username", name);
        u = u != null ? u : find("users", "phone_number", name);
        if (u == null || !req(r, "password").equals(passwords.get(u.getLong("id")))) {
            throw bad("Wrong phone number or password");
        }
        JSONObject o = out(u);
        o.put("token", newToken(u));
        return o;
    }

    private Object changePassword(Req r) {
        String phone = req(r, "phone_number");
        JSONObject u = find("users", "phone_number", phone);
        if (u == null) {
            throw bad("This phone number is not registered");
        }
        checkCodeAndPassword(r, phone, "change_password");
        passwords.put(u.getLong("id"), req(r, "password"));
        return out(u);
    }

    private Object updateMe(Req r) {
        JSONObject u = me(r);
        if (r.params.isEmpty()) {
            throw bad("Nothing to change");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = SETUP_FIELDS.containsKey(e.getKey()) ? SETUP_FIELDS.get(e.getKey()) : e.getKey();
            String v = e.getValue().trim();
            if (!EDITABLE.contains(e.getKey()) && !SETUP_FIELDS.containsKey(e.getKey())) {
                throw bad("Unknown field: " + e.getKey());
            } else if (k.equals("nick_name") && (v.isEmpty() || v.length() > 20)) {
                throw bad("The nickname must have 1 to 20 characters");
            } else if (k.equals("email") && !v.isEmpty() && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw bad("Invalid e-mail address");
            } else if (k.equals("portrait")) {
                images(JSON.toJSONString(Collections.singletonList(v)));
            }
            fields.put(k, v);
        }
        u.putAll(fields);
        return out(u);
    }

    private Object upload(Req r) {
        me(r);
        String type = r.type == null ? "" : r.type;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw bad("Send the image as multipart/form-data");
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.body, LATIN1);
        String fileName = null;
        String data = null;
        for (int pos = body.indexOf(boundary); pos >= 0 && !body.startsWith("--", pos + boundary.length()); ) {
            int headEnd = body.indexOf("\r\n\r\n", pos);
            int next = headEnd < 0 ? -1 : body.indexOf("\r\n" + boundary, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = body.substring(pos, headEnd);
            if (head.matches("(?is).*name=\"file\".*")) {
                fileName = head.matches("(?is).*filename=\"[^\"]*\".*")
                        ? head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1") : "";
                data = body.substring(headEnd + 4, next);
            }
            pos = next + 2;
        }
        if (data == null || data.isEmpty()) {
            throw bad("file is required");
        }
        String name = fileName.toLowerCase(Locale.ROOT);
        String path = "media/images/" + UUID.randomUUID()
                + (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, data.getBytes(LATIN1));
        return obj("image_path", base + path);
    }

    private Object version(Req r) {
        String v = opt(r, "version");
        boolean has;
        try {
            has = Integer.parseInt(v) < latestVersionCode;
        } catch (NumberFormatException e) {
            has = !v.isEmpty() && !v.equals(latestVersionName);
        }
        return obj("hasUpdate", has, "isSilent", false, "isForce", false, "isAutoInstall", false, "isIgnorable", true,
                "versionCode", latestVersionCode, "versionName", latestVersionName, "updateContent", latestVersionNotes,
                "url", base + "media/apk/logistics-" + latestVersionName + ".apk", "md5", "", "size", 0);
    }

    private JSONArray homeItems(String slot) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : table("home")) {
            if (slot.equals(o.getString("_slot")) && o.getBooleanValue("is_displayed")) {
                items.add(o);
            }
        }
        Collections.sort(items, (a, b) -> a.getIntValue("order") - b.getIntValue("order"));
        JSONArray a = new JSONArray();
        for (JSONObject o : items) {
            a.add(out(o));
        }
        return a;
    }

    private JSONObject brief(JSONObject user) {
        return obj("id", user.getLong("id"), "uuid", user.getString("uuid"), "nick_name", user.getString("nick_name"),
                "real_name", user.getString("real_name"), "portrait", user.getString("portrait"),
                "description", user.getString("description"), "phone_number", user.getString("phone_number"));
    }

    private JSONObject withCreater(JSONObject rec) {
        JSONObject o = out(rec);
        o.put("creater", brief(find("users", "id", rec.get("_owner"))));
        o.put("pretty_time", pretty(rec.getLongValue("created_time")));
        return o;
    }

    // ---- repairs ----

    private JSONObject staffAs(JSONObject staff, Object... extra) {
        JSONObject o = brief(staff);
        o.put("remarks", "");
        o.put("assignment_time", dateTime(now()));
        for (int i = 0; i < extra.length; i += 2) {
            o.put((String) extra[i], extra[i + 1]);
        }
        return o;
    }

    private void repairStep(JSONObject rep, String status) {
        rep.put("current_status", status);
        rep.getJSONArray("status").add(obj("id", nextId++, "status", status, "created_time", now(),
                "date_time", dateTime(now())));
    }

    private JSONObject repairOut(JSONObject rep) {
        JSONObject o = withCreater(rep);
        o.remove("pretty_time");
        return o;
    }

    private Object addRepair(Req r) {
        JSONObject u = me(r);
        String name = opt(r, "name");
        String phone = req(r, "phone_number");
        String campus = req(r, "campus");
        String content = req(r, "content");
        return repairOut(newRepair(u, name, phone, campus, content, images(r.param("image_list_str"))));
    }

    private JSONObject newRepair(JSONObject u, String name, String phone, String campus, String content,
                                 JSONArray images) {
        JSONObject rep = add("repairs", "_owner", u.getLong("id"), "current_status", "created", "classification", "",
                "image_list_str", images.toJSONString(), "image_list", images, "content", content,
                "phone_number", phone, "name", name, "campus", campus, "date_time", dateTime(now()),
                "status", new JSONArray(), "admin_feedback", new JSONArray(), "director", null, "maintainer", null,
                "evaluation", null);
        repairStep(rep, "created");
        return rep;
    }

    private Object evaluateRepair(Req r) {
        JSONObject rep = owned(r, "repairs", "id", req(r, "record"));
        if (rep.get("evaluation") != null) {
            throw bad("This repair has already been evaluated");
        } else if (!"completed".equals(rep.getString("current_status"))) {
            throw bad("Only a finished repair can be evaluated");
        }
        JSONObject ev = obj("id", nextId++, "content", opt(r, "content"), "created_time", now(),
                "date_time", dateTime(now()), "csi", req(r, "csi"), "check_status", "checking",
                "record", rep.getLong("id"));
        rep.put("evaluation", ev);
        repairStep(rep, "evaluated");
        return ev;
    }

    // ---- lost and found, comments, moments, votes ----

    private int countOf(String kind, String source, Object objectId) {
        int n = 0;
        for (JSONObject o : table(kind)) {
            n += source.equals(o.getString("source")) && String.valueOf(objectId).equals(o.getString("object_id"))
                    ? 1 : 0;
        }
        return n;
    }

    private JSONObject myVote(JSONObject user, String source, Object objectId) {
        for (JSONObject v : table("votes")) {
            if (isOwner(v, user) && source.equals(v.getString("source"))
                    && String.valueOf(objectId).equals(v.getString("object_id"))) {
                return v;
            }
        }
        return null;
    }

    private JSONObject foundOut(JSONObject f, JSONObject viewer) {
        JSONObject o = withCreater(f);
        o.put("comments_count", String.valueOf(countOf("comments", "found", f.get("id"))));
        o.put("vote_count", String.valueOf(countOf("votes", "found", f.get("id"))));
        o.put("is_voted", myVote(viewer, "found", f.get("id")) != null);
        return o;
    }

    private Object addFound(Req r) {
        JSONObject u = me(r);
        String contactType = opt(r, "contact_type");
        if (!contactType.isEmpty() && !Arrays.asList("phone", "wechat", "QQ").contains(contactType)) {
            throw bad("Unknown contact type: " + contactType);
        }
        Object[] fields = {"found_type", req(r, "found_type"), "goods_name", req(r, "goods_name"),
                "goods_time", req(r, "goods_time"), "goods_location", req(r, "goods_location"),
                "description", req(r, "description")};
        JSONArray images = images(r.param("image_list_str"));
        JSONObject f = add("founds", "_owner", u.getLong("id"), "contact_type", contactType,
                "contact_number", opt(r, "contact_number"), "campus", opt(r, "campus"), "check_count", 0,
                "image_list_str", images.toJSONString(), "image_list", images, "is_attention", false);
        for (int i = 0; i < fields.length; i += 2) {
            f.put((String) fields[i], fields[i + 1]);
        }
        return foundOut(f, u);
    }

    private void removeAbout(String source, Object objectId) {
        for (String kind : new String[] {"comments", "votes"}) {
            for (JSONObject o : new ArrayList<>(table(kind))) {
                if (source.equals(o.getString("source")) && String.valueOf(objectId).equals(o.getString("object_id"))) {
                    table(kind).remove(o);
                }
            }
        }
    }

    private Object deleteFound(Req r, String uuid) {
        JSONObject f = owned(r, "founds", "uuid", uuid);
        table("founds").remove(f);
        removeAbout("found", f.get("id"));
        return obj("uuid", uuid, "deleted", true);
    }

    private JSONObject target(String source, String objectId) {
        JSONObject o = source.equals("found") ? find("founds", "id", objectId)
                : source.equals("moment") ? find("moments", "id", objectId) : null;
        if (o == null) {
            throw bad("not found");
        }
        return o;
    }

    private Object listComments(Req r) {
        String source = req(r, "source");
        String objectId = req(r, "object_id");
        target(source, objectId);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : newest("comments")) {
            if (source.equals(c.getString("source")) && objectId.equals(c.getString("object_id"))) {
                list.add(c);
            }
        }
        return page(r, list, "comments");
    }

    private Object addComment(Req r) {
        JSONObject u = me(r);
        String source = req(r, "source");
        String objectId = req(r, "object_id");
        target(source, objectId);
        String content = req(r, "content");
        JSONObject to = null;
        if (r.param("comment_to") != null) {
            to = find("comments", "id", r.param("comment_to"));
            if (to == null || !source.equals(to.getString("source")) || !objectId.equals(to.getString("object_id"))) {
                throw bad("The comment you reply to does not exist");
            }
        }
        JSONObject c = add("comments", "_owner", u.getLong("id"), "source", source, "object_id", objectId,
                "content", content, "title", "", "is_readed", false);
        if (to != null) {
            c.put("comment_to", to.getString("id"));
            c.put("comment_to_user", find("users", "id", to.get("_owner")).getString("nick_name"));
        }
        return withCreater(c);
    }

    private JSONObject momentOut(JSONObject m, JSONObject viewer) {
        JSONObject o = withCreater(m);
        JSONArray comments = new JSONArray();
        JSONArray votes = new JSONArray();
        for (JSONObject c : table("comments")) {
            if ("moment".equals(c.getString("source")) && m.getString("id").equals(c.getString("object_id"))) {
                comments.add(withCreater(c));
            }
        }
        for (JSONObject v : table("votes")) {
            if ("moment".equals(v.getString("source")) && m.getString("id").equals(v.getString("object_id"))) {
                votes.add(withCreater(v));
            }
        }
        o.put("comments", comments);
        o.put("votes", votes);
        o.put("comments_count", String.valueOf(comments.size()));
        o.put("vote_count", String.valueOf(votes.size()));
        o.put("is_voted", myVote(viewer, "moment", m.get("id")) != null);
        o.put("is_mine", isOwner(m, viewer));
        return o;
    }

    private Object addMoment(Req r) {
        JSONObject u = me(r);
        String content = req(r, "content");
        return momentOut(newMoment(u, content, images(r.param("image_list_str"))), u);
    }

    private JSONObject newMoment(JSONObject u, String content, JSONArray images) {
        return add("moments", "_owner", u.getLong("id"), "title", "", "content", content,
                "cover_pic", images.isEmpty() ? "" : images.getString(0), "image_list_str", images.toJSONString(),
                "image_list", images, "is_luck", false, "is_anonymous", false);
    }

    private Object deleteMoment(Req r, String id) {
        JSONObject m = owned(r, "moments", "id", id);
        table("moments").remove(m);
        removeAbout("moment", m.get("id"));
        return obj("id", m.getLong("id"), "deleted", true);
    }

    private Object vote(Req r) {
        JSONObject u = me(r);
        String source = req(r, "source");
        String objectId = req(r, "object_id");
        JSONObject target = target(source, objectId);
        JSONObject v = myVote(u, source, objectId);
        if (v != null) {
            table("votes").remove(v);
        } else {
            add("votes", "_owner", u.getLong("id"), "object_id", target.getLong("id"), "source", source, "desc", "",
                    "skip_source", source, "skip_source_id", target.getIntValue("id"), "is_readed", false,
                    "vote_to", find("users", "id", target.get("_owner")).getIntValue("id"));
        }
        return obj("object_id", target.getLong("id"), "count", String.valueOf(countOf("votes", source, objectId)),
                "status", v == null ? "selected" : "canceled");
    }

    // ---- takeaway ----

    private int sold(String key, Object id) {
        int n = 0;
        for (JSONObject o : table("orders")) {
            if (o.getBooleanValue("is_canceled")) {
                continue;
            }
            if (key.equals("store")) {
                n += String.valueOf(id).equals(o.getString("_store")) ? 1 : 0;
            } else {
                for (Object line : o.getJSONArray("foods")) {
                    n += String.valueOf(id).equals(((JSONObject) line).getString("food_id"))
                            ? ((JSONObject) line).getIntValue("count") : 0;
                }
            }
        }
        return n;
    }

    private JSONObject storeOut(JSONObject s) {
        JSONObject o = out(s);
        o.put("campus", out(find("campuses", "id", s.get("_campus"))));
        o.put("month_turnover", String.valueOf(s.getIntValue("_turnover") + sold("store", s.get("id"))));
        return o;
    }

    private JSONObject categoryOut(JSONObject c) {
        int n = 0;
        for (JSONObject f : table("foods")) {
            n += c.getString("id").equals(f.getString("_category")) && f.getBooleanValue("is_onsale") ? 1 : 0;
        }
        JSONObject o = out(c);
        o.put("food_count", n);
        return o;
    }

    private JSONObject foodOut(JSONObject f) {
        JSONObject o = out(f);
        int rates = f.getIntValue("_rates");
        o.put("category", categoryOut(find("categories", "id", f.get("_category"))));
        o.put("month_turnover", String.valueOf(f.getIntValue("_turnover") + sold("food", f.get("id"))));
        o.put("evaluation_count", String.valueOf(rates));
        o.put("positive_ratio", rates == 0 ? "" : Math.round(100.0 * f.getIntValue("_likes") / rates) + "%");
        return o;
    }

    private Object menu(String uuid) {
        JSONObject store = find("stores", "uuid", uuid);
        if (store == null) {
            throw bad("not found");
        }
        JSONArray categories = new JSONArray();
        JSONArray foods = new JSONArray();
        for (JSONObject c : table("categories")) {
            if (store.getString("id").equals(c.getString("_store"))) {
                categories.add(categoryOut(c));
                for (JSONObject f : table("foods")) {
                    if (c.getString("id").equals(f.getString("_category")) && f.getBooleanValue("is_onsale")) {
                        foods.add(foodOut(f));
                    }
                }
            }
        }
        return obj("categories", categories, "foods", foods);
    }

    private JSONObject storeByUuid(Req r) {
        JSONObject store = find("stores", "uuid", req(r, "store"));
        if (store == null) {
            throw bad("not found");
        }
        return store;
    }

    private List<JSONObject> addressesIn(JSONObject user, Object campusId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : table("addresses")) {
            if (isOwner(a, user) && (campusId == null || String.valueOf(campusId).equals(a.getString("campus_id")))) {
                list.add(a);
            }
        }
        return list;
    }

    private JSONArray outs(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject o : list) {
            a.add(out(o));
        }
        return a;
    }

    private List<JSONObject> pickupsOf(JSONObject store) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : table("pickups")) {
            if (store.getString("id").equals(p.getString("_store"))) {
                list.add(p);
            }
        }
        return list;
    }

    private static String deliveryTime() {
        return "About " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(now() + 30 * 60 * 1000L));
    }

    /** The store's rule, as the cart computes it: ceil(Σquantity_ratio − floor_quantity) · addition_fee + delivery_fee. */
    private static double deliveryFee(JSONObject store, double quantityRatio) {
        double addition = Math.ceil(quantityRatio - store.getIntValue("floor_quantity"));
        return (addition > 0 ? addition : 0) * store.getDoubleValue("addition_fee") + store.getDoubleValue("delivery_fee");
    }

    private Object orderInformation(Req r) {
        JSONObject u = me(r);
        JSONObject store = storeByUuid(r);
        JSONObject address = null;
        for (JSONObject a : addressesIn(u, store.get("_campus"))) {
            address = address == null || a.getBooleanValue("is_default") ? a : address;
        }
        return obj("delivery_address", address == null ? null : out(address), "payments", outs(table("payments")),
                "delivery_methods", outs(table("methods")), "pickup_addresses", outs(pickupsOf(store)),
                "delivery_time", deliveryTime(), "delivery_fee", store.getDoubleValue("delivery_fee"));
    }

    private Object createOrder(Req r) {
        JSONObject u = me(r);
        JSONObject store = find("stores", "id", req(r, "store"));
        if (store == null) {
            throw bad("not found");
        } else if (!store.getBooleanValue("is_open")) {
            throw bad("The store is resting now");
        }
        JSONArray sent;
        try {
            sent = JSON.parseArray(req(r, "foods"));
        } catch (RuntimeException e) {
            throw bad("foods is not a JSON array");
        }
        if (sent == null || sent.isEmpty()) {
            throw bad("The order has no food");
        }
        JSONArray lines = new JSONArray();
        double price = 0;
        double packing = 0;
        double ratio = 0;
        for (Object item : sent) {
            JSONObject line = item instanceof JSONObject ? (JSONObject) item : new JSONObject();
            JSONObject food = find("foods", "id", line.get("food_id"));
            if (food == null || !store.getString("id").equals(food.getString("_store"))) {
                throw bad("Food " + line.get("food_id") + " is not on this store's menu");
            }
            String name = food.getString("name");
            int n = line.getIntValue("count");
            if (!food.getBooleanValue("is_onsale")) {
                throw bad(name + " is sold out");
            } else if (n <= 0) {
                throw bad("Wrong count for " + name);
            } else if (line.get("food_price") != null && !same(line.getDoubleValue("food_price"), food.getDoubleValue("price"))) {
                throw bad("The price of " + name + " has changed");
            }
            price += food.getDoubleValue("price") * n;
            packing += food.getDoubleValue("packing_fee") * n;
            ratio += food.getDoubleValue("quantity_ratio") * n;
            lines.add(obj("food_id", food.getLong("id"), "count", n, "food_name", name,
                    "food_price", food.getDoubleValue("price")));
        }
        double delivery = deliveryFee(store, ratio);
        double total = price + packing + delivery;
        if (!same(num(r, "packing_fee"), packing)) {
            throw bad("Wrong packing fee, it is " + money(packing));
        } else if (!same(num(r, "delivery_fee"), delivery)) {
            throw bad("Wrong delivery fee, it is " + money(delivery));
        } else if (!same(num(r, "total"), total)) {
            throw bad("Wrong total, it is " + money(total));
        }
        JSONObject payment = find("payments", "id", req(r, "payment"));
        JSONObject method = find("methods", "id", req(r, "delivery_method"));
        if (payment == null || method == null) {
            throw bad(payment == null ? "Unknown payment" : "Unknown delivery method");
        }
        JSONObject address = null;
        JSONObject pickup = null;
        if (method.getBooleanValue("is_delivery")) {
            address = find("addresses", "id", r.param("address"));
            if (address == null || !isOwner(address, u)) {
                throw bad("Choose a delivery address");
            } else if (!store.getString("_campus").equals(address.getString("campus_id"))) {
                throw bad("The address is outside the store's delivery area");
            }
        } else {
            pickup = find("pickups", "id", r.param("pickup_address"));
            if (pickup == null || !store.getString("id").equals(pickup.getString("_store"))) {
                throw bad("Choose a pickup point");
            }
        }
        int people = r.param("count") == null ? 1 : (int) num(r, "count");
        long id = nextId;
        JSONObject o = add("orders", "_owner", u.getLong("id"), "_store", store.getLong("id"),
                "order_number", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                        + String.format(Locale.ROOT, "%04d", id % 10000),
                "payment", payment.getString("name"), "quantity", ratio, "count", people, "packing_fee", packing,
                "delivery_fee", delivery, "total", money(total), "is_paid", false, "is_canceled", false,
                "is_evaluated", false, "remarks", opt(r, "remarks"), "current_status", "paying",
                "status", new JSONArray(), "foods", lines, "deliveryman", null,
                "address", address == null ? null : out(address), "delivery_method", out(method),
                "pickup_address", pickup == null ? null : out(pickup),
                "name", store.getString("name"),
                "delivery_time", deliveryTime());
        orderStep(o, "paying");
        return orderOut(o);
    }

    private void orderStep(JSONObject o, String status) {
        o.put("current_status", status);
        o.getJSONArray("status").add(obj("status", status, "description", ORDER_STATUSES.get(status)[1],
                "is_canceled", status.startsWith("canceled"), "date_time", dateTime(now())));
        if (status.equals("paid")) {
            o.put("is_paid", true);
        } else if (status.startsWith("canceled")) {
            o.put("is_canceled", true);
        } else if (status.equals("assigned") && o.get("deliveryman") == null) {
            o.put("deliveryman", obj("real_name", "Wang Wei", "phone_number", "13900000001"));
        }
    }

    private void expireOrders() {
        for (JSONObject o : table("orders")) {
            if ("paying".equals(o.getString("current_status"))
                    && now() - o.getLongValue("created_time") >= payWindowSeconds * 1000) {
                orderStep(o, "canceled_by_unpaid");
            }
        }
    }

    private JSONObject orderOut(JSONObject order) {
        JSONObject o = out(order);
        String status = order.getString("current_status");
        o.put("store", storeOut(find("stores", "id", order.get("_store"))));
        o.put("pretty_time", pretty(order.getLongValue("created_time")));
        o.put("status_string", ORDER_STATUSES.get(status)[1]);
        o.put("status_description", ORDER_STATUSES.get(status)[2]);
        o.put("time_left", status.equals("paying")
                ? Math.max(0, payWindowSeconds - (now() - order.getLongValue("created_time")) / 1000) : 0);
        boolean wechat = "wechat_pay".equals(order.getString("payment_type"));
        o.put("payment_types", Arrays.asList(obj("key", "alipay", "is_default", !wechat),
                obj("key", "wechat_pay", "is_default", wechat)));
        return o;
    }

    private Object cancelOrder(Req r, String uuid) {
        JSONObject o = owned(r, "orders", "uuid", uuid);
        if (!"cancel".equals(r.param("flag"))) {
            throw bad("Unknown flag: " + r.param("flag"));
        } else if (!CANCELABLE.contains(o.getString("current_status"))) {
            throw bad("This order can no longer be canceled");
        }
        orderStep(o, "canceled");
        return obj("uuid", uuid, "current_status", "canceled");
    }

    private Object cancelWithReason(Req r) {
        JSONObject o = owned(r, "orders", "uuid", req(r, "order"));
        String reason = req(r, "reason");
        if (CANCELABLE.contains(o.getString("current_status"))) {
            orderStep(o, "canceled");
        } else if (!"canceled".equals(o.getString("current_status")) || o.containsKey("cancel_reason")) {
            throw bad("This order can no longer be canceled");
        }
        o.put("cancel_reason", reason);
        return obj("order", o.getString("uuid"), "reason", reason);
    }

    private Object finishOrder(Req r) {
        JSONObject o = owned(r, "orders", "uuid", req(r, "order"));
        if (!Arrays.asList("assigned", "completing").contains(o.getString("current_status"))) {
            throw bad("The order has not been delivered yet");
        }
        orderStep(o, "completed");
        return obj("order", o.getString("uuid"), "current_status", "completed");
    }

    private Object rateOrder(Req r) {
        JSONObject o = owned(r, "orders", "uuid", req(r, "order"));
        if (o.getBooleanValue("is_evaluated")) {
            throw bad("This order has already been rated");
        } else if (!"completed".equals(o.getString("current_status"))) {
            throw bad("Only a completed order can be rated");
        }
        JSONArray rates;
        try {
            rates = JSON.parseArray(req(r, "foods"));
        } catch (RuntimeException e) {
            throw bad("foods is not a JSON array");
        }
        if (rates == null || rates.isEmpty()) {
            throw bad("Rate at least one food");
        }
        Set<String> ordered = new HashSet<>();
        for (Object line : o.getJSONArray("foods")) {
            ordered.add(((JSONObject) line).getString("food_id"));
        }
        for (Object rate : rates) {
            if (!(rate instanceof JSONObject) || !ordered.contains(((JSONObject) rate).getString("id"))
                    || ((JSONObject) rate).getString("status") == null) {
                throw bad("A rating names a food that is not in this order");
            }
        }
        for (Object rate : rates) {
            JSONObject food = find("foods", "id", ((JSONObject) rate).getString("id"));
            food.put("_rates", food.getIntValue("_rates") + 1);
            food.put("_likes", food.getIntValue("_likes") + ("like".equals(((JSONObject) rate).getString("status")) ? 1 : 0));
        }
        o.put("is_evaluated", true);
        o.put("food_rates", rates);
        return obj("order", o.getString("uuid"), "rated", rates.size());
    }

    private Object paymentInfo(Req r, String uuid) {
        JSONObject o = owned(r, "orders", "uuid", uuid);
        String type = req(r, "pay_type");
        if (!type.equals("alipay") && !type.equals("wechat_pay")) {
            throw bad("Unknown payment method: " + type);
        } else if (!"paying".equals(o.getString("current_status"))) {
            throw bad(o.getBooleanValue("is_paid") ? "This order has already been paid" : "This order cannot be paid");
        }
        o.put("payment_type", type);
        String info = "app_id=logistics&method=" + (type.equals("alipay") ? "alipay.trade.app.pay" : "wechat.pay")
                + "&out_trade_no=" + o.getString("order_number") + "&total_amount=" + o.getString("total")
                + "&subject=" + enc(find("stores", "id", o.get("_store")).getString("name"))
                + "&timestamp=" + enc(dateTime(now()));
        return obj("order_info", info, "pay_type", type);
    }

    private Object checkPayment(Req r) {
        JSONObject o = owned(r, "orders", "uuid", req(r, "uuid"));
        if (o.getBooleanValue("is_paid")) {
            return obj("uuid", o.getString("uuid"), "is_paid", true, "current_status", o.getString("current_status"));
        } else if (Arrays.asList("paying", "checking").contains(o.getString("current_status"))) {
            throw bad("unknown");
        }
        throw bad("The order was canceled");
    }

    private Object listAddresses(Req r) {
        JSONObject u = me(r);
        return outs(addressesIn(u, r.param("store") == null ? null : storeByUuid(r).get("_campus")));
    }

    private Object saveAddress(Req r, JSONObject address) {
        JSONObject u = me(r);
        String[] keys = {"receiver_name", "gender", "phone_number", "detail"};
        for (String k : keys) {
            if (address == null || r.param(k) != null) {
                req(r, k);
            }
        }
        JSONObject campus = null;
        JSONObject building = null;
        if (address == null || r.param("campus") != null || r.param("building") != null) {
            campus = find("campuses", "id", req(r, "campus"));
            building = find("buildings", "id", req(r, "building"));
            if (campus == null || building == null || !campus.getString("id").equals(building.getString("_campus"))) {
                throw bad("Choose a building on the campus");
            }
        }
        if (address == null) {
            address = add("addresses", "_owner", u.getLong("id"), "is_default", addressesIn(u, null).isEmpty());
        }
        for (String k : keys) {
            if (r.param(k) != null) {
                address.put(k, r.param(k).trim());
            }
        }
        if (campus != null) {
            address.put("campus", campus.getString("name"));
            address.put("campus_id", campus.getLong("id"));
            address.put("building", building.getString("name"));
            address.put("building_id", building.getLong("id"));
        }
        return out(address);
    }

    private Object deleteAddress(Req r, String uuid) {
        JSONObject a = owned(r, "addresses", "uuid", uuid);
        table("addresses").remove(a);
        List<JSONObject> rest = addressesIn(r.user, null);
        if (a.getBooleanValue("is_default") && !rest.isEmpty()) {
            rest.get(0).put("is_default", true);
        }
        return obj("uuid", uuid, "deleted", true);
    }

    private Object listBuildings(Req r) {
        JSONObject campus = r.param("campus") == null ? null : find("campuses", "uuid", r.param("campus"));
        if (r.param("campus") != null && campus == null) {
            throw bad("not found");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : table("buildings")) {
            if (campus == null || campus.getString("id").equals(b.getString("_campus"))) {
                list.add(b);
            }
        }
        Collections.sort(list, (a, b) -> a.getString("pinyin").compareTo(b.getString("pinyin")));
        return page(r, list, "buildings");
    }

    // ---- seed data ----

    /** A small square PNG of one colour (lighter in the middle), served at base + path; returns its URL. */
    private String png(String path, int rgb) {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean inner = x >= 12 && x < 36 && y >= 12 && y < 36;
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 0xFF;
                    raw[y * (1 + size * 3) + 1 + x * 3 + c] = (byte) (inner ? (v + 255) / 2 : v);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        chunk(png, "IDAT", Arrays.copyOf(buf, deflater.deflate(buf)));
        chunk(png, "IEND", new byte[0]);
        files.put(path, png.toByteArray());
        return base + path;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(LATIN1));
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length);
        b.put(type.getBytes(LATIN1)).put(data).putInt((int) crc.getValue());
        png.write(b.array(), 0, b.capacity());
    }

    private void buildings(JSONObject campus, String... names) {
        for (String name : names) {
            add("buildings", "_campus", campus.getLong("id"), "name", name, "campus_name", campus.getString("name"),
                    "pinyin", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""));
        }
    }

    private JSONObject store(JSONObject campus, String name, String refectory, boolean open, String hours,
            double deliveryFee, double additionFee, int floorQuantity, int turnover, int colour) {
        JSONObject s = add("stores", "_campus", campus.getLong("id"), "_turnover", turnover, "name", name,
                "refectory", refectory, "is_open", open, "opening_hours", hours, "contact", "0532-8595" + nextId,
                "description", name + " in " + refectory, "delivery_notice", "Delivery fee " + money(deliveryFee)
                        + " up to " + floorQuantity + " portions, then " + money(additionFee) + " each",
                "delivery_fee", deliveryFee, "addition_fee", additionFee, "floor_quantity", floorQuantity);
        s.put("cover_pic", png("media/seed/store" + s.get("id") + ".png", colour));
        add("pickups", "_store", s.getLong("id"), "detail", refectory + ", " + name + " window");
        return s;
    }

    private void foods(JSONObject store, String category, Object... rows) {
        JSONObject c = add("categories", "_store", store.getLong("id"), "name", category);
        for (int i = 0; i < rows.length; i += 4) {
            JSONObject f = add("foods", "_store", store.getLong("id"), "_category", c.getLong("id"),
                    "_turnover", 20 + random.nextInt(200), "name", rows[i], "price", rows[i + 1],
                    "packing_fee", rows[i + 2], "quantity_ratio", rows[i + 3], "description", rows[i] + ", made fresh",
                    "taste", "", "is_onsale", true);
            String pic = png("media/seed/food" + f.get("id") + ".png", 0xE0A040 + (i * 0x0F0F));
            JSONArray images = new JSONArray(Collections.<Object>singletonList(pic));
            f.put("cover_pic", pic);
            f.put("image_list", images);
            f.put("image_list_str", images.toJSONString());
        }
    }

    private void home(String slot, int order, String key, String name, String page, int colour) {
        add("home", "_slot", slot, "order", order, "key", key, "name", name,
                "web_url", page == null ? "" : base + "api/homepage_html/" + page,
                "icon_url", png("media/seed/home" + nextId + ".png", colour), "has_uuid", false,
                "is_displayed", true, "object_id", 0);
    }

    private void seed() {
        png("media/seed/portrait.png", 0x9E9E9E);
        pages.put("aboutus", "<html><head><title>About us</title></head><body><h1>About us</h1>"
                + "<p>Campus logistics services: repairs, lost and found, takeaway.</p></body></html>");
        pages.put("servicesprivace", "<html><head><title>Terms of service</title></head><body>"
                + "<h1>Terms of service and privacy</h1><p>We keep only what the services need.</p></body></html>");
        pages.put("news", "<html><head><title>Campus news</title></head><body><h1>Campus news</h1>"
                + "<p>The canteens open longer during exam weeks.</p></body></html>");
        home("shortcut", 1, "found", "Lost and found", null, 0x4CAF50);
        home("shortcut", 2, "refectory", "Takeaway", null, 0xFF9800);
        home("shortcut", 3, "add_repair", "Report a repair", null, 0x2196F3);
        home("shortcut", 4, "web", "Campus news", "news", 0x9C27B0);
        home("activity", 1, "web", "Exam week opening hours", "news", 0x3F51B5);
        home("activity", 2, "web", "About us", "aboutus", 0x009688);

        JSONObject central = add("campuses", "name", "Central Campus");
        JSONObject east = add("campuses", "name", "East Campus");
        JSONObject medical = add("campuses", "name", "Medical Campus");
        buildings(central, "Arts Building", "Bowen Hall", "Dorm 1", "Dorm 2", "Engineering Hall", "Library",
                "Science Hall", "Zhixing Hall");
        buildings(east, "Dorm A", "Dorm B", "Gym", "Teaching Building");
        buildings(medical, "Clinic", "Dorm M1");

        add("methods", "name", "Delivery", "is_delivery", true);
        add("methods", "name", "Pick up", "is_delivery", false);
        add("payments", "name", "Online payment");

        JSONObject noodles = store(central, "Noodle House", "Canteen 1", true, "07:00-21:00", 2.0, 1.0, 3, 320, 0xD84315);
        foods(noodles, "Noodles", "Beef noodles", 12.0, 1.0, 1.0, "Wonton noodles", 10.0, 1.0, 1.0);
        foods(noodles, "Drinks", "Soy milk", 3.0, 0.5, 0.5, "Lemon tea", 5.0, 0.5, 0.5);
        JSONObject rice = store(central, "Rice Bowl", "Canteen 2", true, "10:30-20:30", 3.0, 1.5, 2, 210, 0x6D4C41);
        foods(rice, "Rice", "Chicken rice", 15.0, 1.0, 1.0, "Pork rice", 14.0, 1.0, 1.0);
        foods(rice, "Soup", "Tomato soup", 4.0, 0.5, 0.5);
        JSONObject snacks = store(east, "Night Snacks", "Canteen 3", false, "20:00-24:00", 2.5, 1.0, 2, 95, 0x37474F);
        foods(snacks, "Snacks", "Grilled skewers", 8.0, 0.5, 1.0, "Fried rice", 11.0, 1.0, 1.0);

        newUser("053285950000", null, "Repair desk").put("username", "repair_desk");
        newUser("13800000000", "123456", "Demo student");
        JSONObject li = newUser("13800000001", null, "Li Hua");
        long liId = li.getLong("id");
        add("founds", "_owner", liId, "found_type", "lost", "goods_name", "Student card", "goods_time",
                dateTime(now() - 86400000L).substring(0, 16), "goods_location", "Library", "description",
                "Lost my student card near the library entrance.", "contact_type", "phone", "contact_number",
                "13800000001", "campus", "Central Campus", "check_count", 0, "image_list_str", "[]",
                "image_list", new JSONArray(), "is_attention", false);
        add("moments", "_owner", liId, "title", "", "content", "Welcome to the new term!", "cover_pic", "",
                "image_list_str", "[]", "image_list", new JSONArray(), "is_luck", false, "is_anonymous", false);
    }
}
