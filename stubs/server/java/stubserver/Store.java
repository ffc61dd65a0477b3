// Stand-in back end for the tests and the start (not part of the app): the in-memory state of both servers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * One store for both servers, seeded from /stubserver/seed.json.
 * Each top-level array of the seed is a table of rows ({@link #rows}), each top-level object a single
 * record ({@link #record}); {@code ${base}} in the seed stands for the server's root URL.
 * Rows are live Gson objects: handlers read and change them in place. Requests run one at a time
 * (the server locks the store), so handlers need no locking of their own.
 */
public final class Store {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final String base;
    private final String seedText;
    private final Random random = new Random();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> records = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> userId
    private final Map<String, String> smsCodes = new HashMap<>();        // phone|smsTypeID -> code
    private final Set<String> resetAllowed = new HashSet<>();            // phones checked by auth/validatePhone
    private final Map<String, byte[]> uploadBytes = new HashMap<>();     // imgUrl -> bytes
    private String picCode;
    private int seq;

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            seedText = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("${base}", base);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reset();
    }

    /** Back to the seed: tables, tokens, codes, uploads and the id counter. */
    public synchronized void reset() {
        tables.clear();
        records.clear();
        tokens.clear();
        smsCodes.clear();
        resetAllowed.clear();
        uploadBytes.clear();
        picCode = null;
        seq = 20000;
        JsonObject seed = new JsonParser().parse(seedText).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else {
                records.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    // ---- URLs ----

    /** Root of the server, e.g. http://127.0.0.1:8790/ */
    public String baseUrl() { return base; }

    /** The image base handed out by common/getQiniuFilePath. */
    public String imageUrl() { return base + "img/"; }

    // ---- tables ----

    /** The live rows of a table (created empty when the seed has none). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** A single record of the seed, e.g. "shopSwitch", "pointsConfig", "texts". */
    public synchronized JsonObject record(String name) {
        return records.get(name);
    }

    /** The first row whose {@code key} holds {@code value} as text, or null. */
    public synchronized JsonObject one(String table, String key, String value) {
        for (JsonObject row : rows(table)) if (value != null && value.equals(text(row, key))) return row;
        return null;
    }

    /** All rows whose {@code key} holds {@code value} as text, in table order. */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) if (value != null && value.equals(text(row, key))) out.add(row);
        return out;
    }

    /** A fresh id: {@code prefix} + a counter shared by all tables (starts above the seed's ids). */
    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy of a row's fields, leaving out {@code drop} (e.g. the internal "userId"). */
    public static JsonObject copy(JsonObject row, String... drop) {
        JsonObject out = new JsonObject();
        outer:
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            for (String d : drop) if (d.equals(e.getKey())) continue outer;
            out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and tokens ----

    public synchronized JsonObject user(String userId) { return one("users", "userId", userId); }

    public synchronized JsonObject userByPhone(String phone) { return one("users", "phone", phone); }

    /** A product by commodityId; an unknown one is refused. */
    public synchronized JsonObject product(String commodityId) {
        JsonObject p = one("products", "commodityId", commodityId);
        if (p == null) throw new Req.Fail("商品不存在");
        return p;
    }

    /** The user a token belongs to, or null for an unknown or empty token. */
    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** A new token for the user; earlier tokens stay valid. */
    public synchronized String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** Ends every session of the user (password or phone changed). */
    public synchronized void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** An 8-character invite code no user has yet. */
    public synchronized String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            if (one("users", "inviteCode", sb.toString()) == null) return sb.toString();
        }
    }

    // ---- enum list ----

    /** The enumCode of {@code enumName} in group {@code code}, or null. */
    public synchronized String enumCode(String code, String enumName) {
        for (JsonObject item : enumItems(code)) if (enumName.equals(text(item, "enumName"))) return text(item, "enumCode");
        return null;
    }

    /** The group's enumCode equal to {@code value} ("003", or "3" compared as a number), or null. */
    public synchronized String enumCodeOf(String code, String value) {
        for (JsonObject item : enumItems(code)) if (sameCode(text(item, "enumCode"), value)) return text(item, "enumCode");
        return null;
    }

    /** Codes are equal as text or, when both are digits, as numbers ("001" = "1"). */
    public static boolean sameCode(String a, String b) {
        if (a == null || b == null) return false;
        if (a.equals(b)) return true;
        return a.matches("\\d+") && b.matches("\\d+") && Long.parseLong(a) == Long.parseLong(b);
    }

    private List<JsonObject> enumItems(String code) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject group = one("enums", "code", code);
        if (group != null) for (JsonElement e : group.getAsJsonArray("enumDtoList")) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- SMS and picture codes ----

    /** Issues a 6-digit code for (phone, SendSmsCode enumCode), replacing the last one; printed to stdout. */
    public synchronized String issueSms(String phone, String smsTypeID) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + smsTypeID, code);
        System.out.println("[stub-server] SMS code for " + phone + " (type " + smsTypeID + "): " + code);
        return code;
    }

    /** The last code sent to (phone, type); type is the enumCode or enumName of group SendSmsCode. Null if none. */
    public synchronized String lastSmsCode(String phone, String type) {
        String code = enumCodeOf("SendSmsCode", type);
        if (code == null) code = enumCode("SendSmsCode", type);
        return smsCodes.get(phone + "|" + code);
    }

    /** True when {@code code} is the last code sent to (phone, smsTypeID). */
    public synchronized boolean smsMatches(String phone, String smsTypeID, String code) {
        return code != null && code.equals(smsCodes.get(phone + "|" + smsTypeID));
    }

    /** Issues a 4-digit picture code, replacing the last one; printed to stdout. */
    public synchronized String issuePicCode() {
        picCode = String.format("%04d", random.nextInt(10000));
        System.out.println("[stub-server] picture code: " + picCode);
        return picCode;
    }

    /** The last picture code, or null. */
    public synchronized String lastPicCode() { return picCode; }

    public synchronized boolean picMatches(String code) {
        return picCode != null && picCode.equalsIgnoreCase(code);
    }

    /** auth/validatePhone passed for this phone: auth/resetPassword may set a new password once. */
    public synchronized void allowReset(String phone) { resetAllowed.add(phone); }

    public synchronized boolean takeResetAllowance(String phone) { return resetAllowed.remove(phone); }

    // ---- images ----

    /** Stores an uploaded file; returns its row {id, imgUrl} (imgUrl relative to the image base). */
    public synchronized JsonObject addUpload(byte[] bytes, String contentType, String fileName) {
        String id = nextId("");
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("imgUrl", "upload/" + id + ext);
        row.addProperty("contentType", contentType);
        rows("uploads").add(row);
        uploadBytes.put("upload/" + id + ext, bytes);
        return row;
    }

    /** Bytes of an uploaded file by its imgUrl, or null. */
    synchronized byte[] uploadBytes(String rel) { return uploadBytes.get(rel); }

    /** True when some value of the state names this image path (relative, or absolute under the image base). */
    synchronized boolean knowsImage(String rel) {
        String abs = imageUrl() + rel;
        for (List<JsonObject> t : tables.values()) for (JsonObject row : t) if (mentions(row, rel, abs)) return true;
        for (JsonObject r : records.values()) if (mentions(r, rel, abs)) return true;
        return false;
    }

    private static boolean mentions(JsonElement e, String rel, String abs) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) if (mentions(m.getValue(), rel, abs)) return true;
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (mentions(x, rel, abs)) return true;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.equals(rel) || s.equals(abs) || s.contains("\"" + abs + "\"");
        }
        return false;
    }

    // ---- stand-in-only hooks ----

    /** A pending balance-pay request of a merchant (state 0); returns its balancePayId. */
    public synchronized String addBalancePay(String mchCode, double amount) {
        if (one("merchants", "mchCode", mchCode) == null) throw new Req.Fail("商户不存在");
        JsonObject row = new JsonObject();
        row.addProperty("balancePayId", nextId("bp"));
        row.addProperty("mchCode", mchCode);
        row.addProperty("amount", amount);
        row.addProperty("state", 0);
        rows("balancePays").add(row);
        return text(row, "balancePayId");
    }

    /**
     * Records the payment of a pending recharge (payState 1), as the payment provider would: the balance is
     * credited once, with a ledger row, and the recharge answers state 3 from then on. Only a test calls this.
     */
    public synchronized void payRecharge(String payCode) {
        JsonObject r = one("recharges", "payCode", payCode);
        if (r == null || r.get("payState").getAsInt() != 1) throw new Req.Fail("充值订单不是待支付状态");
        String userId = text(r, "userId");
        JsonObject f = one("funds", "userId", userId);
        BigDecimal amount = BigDecimal.valueOf(r.get("amount").getAsDouble()).setScale(2, RoundingMode.HALF_UP);
        f.addProperty("aviableBalance", BigDecimal.valueOf(f.get("aviableBalance").getAsDouble()).add(amount).doubleValue());
        f.addProperty("actBalance", BigDecimal.valueOf(f.get("actBalance").getAsDouble()).add(amount).doubleValue());
        r.addProperty("payState", 3);
        r.addProperty("tranTime", System.currentTimeMillis());
        balanceRow(userId, "充", "余额充值", "+" + amount.toPlainString(), now());
    }

    /** A row of the user's balance ledger, newest first. */
    synchronized void balanceRow(String userId, String type, String desc, String amount, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId("bl"));
        row.addProperty("userId", userId);
        row.addProperty("tranTypeStr", type);
        row.addProperty("tranTime", time);
        row.addProperty("descText", desc);
        row.addProperty("tranAmount", amount);
        rows("balanceLedger").add(0, row);
    }

    /** Ships an order: state 1 -> 2 with the logistics company, waybill number and send time. */
    public synchronized void shipOrder(String orderId, String company, String waybill) {
        JsonObject order = one("orders", "orderId", orderId);
        if (order == null || order.get("state").getAsInt() != 1) throw new Req.Fail("订单不是待发货状态");
        order.addProperty("state", 2);
        JsonObject logistics = order.getAsJsonObject("logisticsInformationDto");
        logistics.addProperty("logisticsCompanyName", company);
        logistics.addProperty("logisticsCode", waybill);
        logistics.addProperty("sendTime", now());
    }

    /** Opens or closes the shop (as api/system/systemConfig.hxtx answers it). */
    public synchronized void setShopSwitch(boolean open, String sysMessage) {
        JsonObject s = record("shopSwitch");
        s.addProperty("state", String.valueOf(open));
        if (sysMessage != null) s.addProperty("sysMessage", sysMessage);
    }

    /** Adds a message (unread for everyone) to a message type; returns its id. */
    public synchronized String addMessage(String categoryId, String title, String content) {
        if (one("msgTypes", "id", categoryId) == null) throw new Req.Fail("消息类型不存在");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(""));
        row.addProperty("categoryId", categoryId);
        row.addProperty("title", title);
        row.addProperty("createDate", now());
        row.addProperty("content", content);
        rows("messages").add(row);
        return text(row, "id");
    }
}
