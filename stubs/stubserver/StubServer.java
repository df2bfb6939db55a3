// Stand-in for the app's servers, which can't be had here: the API gateway (every tradecode the app sends),
// the captcha and SMS service, Aliyun OSS object storage with its upload callback, the device-fingerprint
// server, the identity vendor's result notifications and the web pages the WebViews open. Its own JVM, state in
// memory seeded from data.json; HTTPS on 443 for the app's host names (routed by path), HTTP on 80 for the bucket.
// java -cp target/classes:<gson.jar> stubserver.StubServer [data=stubs/stubserver/data.json]
//      [keystore=target/stub-server.jks] [password=changeit] [https=443] [http=80]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    interface Api {
        JsonObject call(JsonObject m, JsonObject p) throws Exception;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The key WebViewActivity decrypts page commands with (a placeholder in the app; used as it stands). */
    static final String COMMAND_KEY = "YOUR_3DES_KEY";
    static final String COMMAND_SCHEME = "zhsh://";

    private final JsonObject data;
    private final List<JsonObject> members = new ArrayList<>(), orders = new ArrayList<>(), bills = new ArrayList<>(),
            records = new ArrayList<>(), images = new ArrayList<>(), messages = new ArrayList<>(), feedbacks = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> challenges = new HashMap<>();
    private final Map<String, JsonObject> sms = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> open = new HashSet<>(Arrays.asList("MemLogin", "SysGetAppConfig", "SysGetDicts",
            "SysGetIndustries", "SysGetCareerTypes", "SysGetPositions", "SysGetBankList", "SysGetBannerList", "SysGetNotice",
            "SysGetBlockInfo", "SysGetOpenUpCity", "SysGetAreaCodeByName", "SysGetBsApikey", "SysSaveDeviceInfo",
            "PrdGetProductGroupList", "PrdGetProductGroupInfo", "PrdGetProductInfo", "OrdGetRepaymentPlan", "OrdSearchLoan",
            "MemGetMyProfile", "OrdIsBindBankCard", "MemGetUnreadMessageCount", "ProfitGetHomeData", "OrdRepaymentBillHomeInfo"));
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private long seq = 300000;

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i).replaceFirst("^-+", ""), a.substring(i + 1));
        }
        String dataPath = opt.containsKey("data") ? opt.get("data") : "stubs/stubserver/data.json";
        String keystore = opt.containsKey("keystore") ? opt.get("keystore") : "target/stub-server.jks";
        char[] password = (opt.containsKey("password") ? opt.get("password") : "changeit").toCharArray();
        final StubServer stub = new StubServer(JsonParser.parseString(new String(readAll(new FileInputStream(dataPath)),
                StandardCharsets.UTF_8)).getAsJsonObject());

        if (!new File(keystore).isFile()) {
            System.err.println("[stub] no keystore " + keystore + " (the build makes target/stub-server.jks: mvn test-compile)");
            System.exit(2);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        api.createContext("/", stub.handler(true));
        api.setExecutor(Executors.newCachedThreadPool());
        HttpServer http = HttpServer.create(new InetSocketAddress(Integer.parseInt(opt.containsKey("http") ? opt.get("http") : "80")), 50);
        http.createContext("/", stub.handler(false));
        http.setExecutor(Executors.newCachedThreadPool());
        api.start();
        http.start();
        ServerSocket https = front(ssl, Integer.parseInt(opt.containsKey("https") ? opt.get("https") : "443"), api.getAddress().getPort());
        System.out.println("[stub] data " + new File(dataPath).getAbsolutePath() + "; HTTPS :" + https.getLocalPort()
                + " for " + stub.data.get("hosts") + "; OSS HTTP :" + http.getAddress().getPort() + " for " + stub.bucketHost()
                + "; SMS outbox https://m.app-host.example/stub/outbox");
    }

    /**
     * TLS in front of the API's HttpServer. The app's web URLs have a double slash ("https://host//m/..."), a request
     * target the JDK HttpServer refuses; each request's leading slashes are folded into one on the way in, and
     * "Connection: close" makes every request its own connection, so only the first line of each needs the fold.
     */
    static ServerSocket front(SSLContext ssl, int port, final int backend) throws IOException {
        final ServerSocket server = ssl.getServerSocketFactory().createServerSocket(port, 50);
        final ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket client = server.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                relay(client, backend, pool);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return server;
    }

    static void relay(Socket client, int backend, ExecutorService pool) {
        try (Socket c = client; Socket b = new Socket(InetAddress.getLoopbackAddress(), backend)) {
            final InputStream in = new BufferedInputStream(c.getInputStream());
            final OutputStream toBackend = b.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int x, n = 0; n < 4 && (x = in.read()) >= 0; ) {
                head.write(x);
                n = x == (n % 2 == 0 ? '\r' : '\n') ? n + 1 : x == '\r' ? 1 : 0;
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            if (lines.length == 0 || lines[0].isEmpty()) return;
            StringBuilder sb = new StringBuilder(lines[0].replaceFirst("^(\\S+) /+", "$1 /")).append("\r\n");
            for (int i = 1; i < lines.length; i++) if (!lines[i].toLowerCase(Locale.ROOT).startsWith("connection:")) sb.append(lines[i]).append("\r\n");
            toBackend.write(sb.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            toBackend.flush();
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) toBackend.write(buf, 0, n);
                    } catch (IOException ignored) {
                    }
                }
            });
            InputStream fromBackend = b.getInputStream();
            OutputStream out = c.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = fromBackend.read(buf)) > 0; ) out.write(buf, 0, n);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    StubServer(JsonObject data) {
        this.data = data;
        register();
        for (JsonElement e : data.getAsJsonArray("members")) seedMember(e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- http plumbing

    HttpHandler handler(final boolean secure) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    byte[] body = readAll(ex.getRequestBody());
                    synchronized (StubServer.this) {
                        if (secure) ex.getResponseHeaders().set("Connection", "close");
                        if (secure) route(ex, body);
                        else oss(ex, body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        };
    }

    void route(HttpExchange ex, byte[] body) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) token = q.get("token");
        switch (path) {
            case "/webapi/gateway": json(ex, gateway(text, ex.getRequestHeaders().getFirst("token"))); return;
            case "/servlet/register-slide": json(ex, captcha()); return;
            case "/webapi/sendvercode": json(ex, sendCode(query(text))); return;
            case "/stub/outbox": outbox(ex, q); return;
            case "/stub/feedback": json(ex, arr(all(feedbacks, "memberId", String.valueOf(q.get("memberId"))))); return;
            case "/dfp/fingerprint": fingerprint(ex, text); return;
            case "/identity/notify": json(ex, identityNotify(JsonParser.parseString(text).getAsJsonObject())); return;
            case "/oss/callback": json(ex, ossCallback(JsonParser.parseString(text).getAsJsonObject())); return;
            case "/financial/bindBank": html(ex, bindPage(q.get("memberId"), token, null, q)); return;
            case "/financial/bindBank/submit": html(ex, bindSubmit(q, token)); return;
            case "/financial/repaymentPartAmount": html(ex, repayPage(q, token, "银行卡代扣")); return;
            case "/m/orderDispatch/replayBillBySelf": html(ex, repayPage(q, token, "自主还款")); return;
            case "/financial/repay/submit": html(ex, repaySubmit(q, token)); return;
            case "/m/orderDispatch/toContractProtocol": html(ex, contractPage(q.get("orderId"), token)); return;
        }
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path);
        if (page != null) {
            html(ex, page(s(page, "title"), page.get("html").getAsString()));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
        } else {
            send(ex, 404, "text/html;charset=utf-8", page("页面不存在", "<p>" + esc(path) + "</p>").getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(pair, "UTF-8"), "");
            else q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static void json(HttpExchange ex, JsonElement o) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, String page) throws IOException {
        send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- small helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double d(JsonObject o, String k) { return num(s(o, k)); }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String m(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String whole(double v) { return v == Math.floor(v) ? String.valueOf((long) v) : m(v); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (!v.isEmpty() && v.equals(s(o, k))) return o;
        return null;
    }

    static List<JsonObject> all(List<JsonObject> l, String k, String v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (v.equals(s(o, k))) r.add(o);
        return r;
    }

    static List<JsonObject> page(List<JsonObject> l, JsonObject p, String sizeKey) {
        int start = Math.max(0, i(p, "start")), size = i(p, sizeKey) > 0 ? i(p, sizeKey) : 10;
        return new ArrayList<>(l.subList(Math.min(start, l.size()), Math.min(start + size, l.size())));
    }

    static Fail fail(String code, String message) { return new Fail(code, message); }

    static String need(JsonObject p, String k, String message) {
        if (s(p, k).isEmpty()) throw fail("20000", message);
        return s(p, k);
    }

    String id() { return String.valueOf(++seq); }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String hexRandom(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static byte[] digest(String alg, byte[] in) throws Exception { return MessageDigest.getInstance(alg).digest(in); }

    static byte[] hmac(String alg, String key, String text) throws Exception {
        Mac mac = Mac.getInstance(alg);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), alg));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    static LocalDate today() { return LocalDate.now(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String enc(String v) throws IOException { return URLEncoder.encode(v == null ? "" : v, "UTF-8"); }

    static String maskCard(String no) { return no.length() < 4 ? no : "**** **** **** " + no.substring(no.length() - 4); }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean luhn(String no) {
        if (!no.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int x = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1 && (x *= 2) > 9) x -= 9;
            sum += x;
        }
        return sum % 10 == 0;
    }

    /** 统一社会信用代码 (GB 32100) or the older 15-digit registration number (ISO 7064 MOD 11,10). */
    static boolean validLicence(String no) {
        String cs = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        no = no.toUpperCase(Locale.ROOT);
        if (no.matches("[0-9A-HJ-NPQRTUWXY]{18}")) {
            int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += cs.indexOf(no.charAt(i)) * w[i];
            return cs.charAt((31 - sum % 31) % 31) == no.charAt(17);
        }
        for (int i = 0, p = 10; no.matches("\\d{15}"); i++) {
            int s = (p + no.charAt(i) - '0') % 10;
            if (i == 14) return s == 1;
            p = ((s == 0 ? 10 : s) * 2) % 11;
        }
        return false;
    }

    // ---------------------------------------------------------------- reference data

    JsonObject product(String id) {
        JsonObject p = find(list(data.getAsJsonArray("products")), "productId", id);
        if (p == null) throw fail("30005", "借款产品不存在");
        return p;
    }

    JsonObject group(String id) {
        JsonObject g = find(list(data.getAsJsonArray("productGroups")), "productGroupId", id);
        if (g == null) throw fail("30005", "产品不存在");
        return g;
    }

    JsonObject bank(String id) { return find(list(data.getAsJsonArray("banks")), "bankId", id); }

    String dictLabel(String type, String value) {
        JsonObject d = find(list(data.getAsJsonObject("dicts").getAsJsonArray(type)), "value", value);
        return d == null ? "" : s(d, "label");
    }

    /** Province + city + district names, as the app's area picker shows them. */
    String area(String code) {
        JsonObject a = find(list(data.getAsJsonArray("areas")), "value", code);
        if (a == null || code.length() != 6) return code;
        if (code.endsWith("0000")) return s(a, "text");
        return area(code.endsWith("00") ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00") + s(a, "text");
    }

    JsonArray tree(String listName, String parentId, String idKey, String nameKey) {
        List<JsonObject> items = list(data.getAsJsonArray(listName));
        String parent = parentId.isEmpty() ? "0" : parentId;
        JsonArray r = new JsonArray();
        for (JsonObject o : all(items, "parentId", parent)) {
            r.add(obj("isLeafNode", find(items, "parentId", s(o, idKey)) == null ? "1" : "0", idKey, s(o, idKey), nameKey, s(o, nameKey)));
        }
        return r;
    }

    String bucketHost() {
        JsonObject oss = data.getAsJsonObject("oss");
        return s(oss, "bucket") + "." + URI.create(s(oss, "endpoint")).getHost();
    }

    // ---------------------------------------------------------------- members

    JsonObject newMember(String mobile) {
        JsonObject m = data.getAsJsonObject("newMember").deepCopy();
        m.addProperty("memberId", id());
        m.addProperty("mobile", mobile);
        m.addProperty("enterpriseId", id());
        m.addProperty("createTime", now());
        if (!m.has("conditions")) m.add("conditions", new JsonObject());
        members.add(m);
        for (JsonObject w : list(data.getAsJsonArray("welcomeMessages"))) message(m, s(w, "title"), s(w, "content"), s(w, "protocol"));
        return m;
    }

    void seedMember(JsonObject src) {
        JsonObject m = src.deepCopy();
        m.remove("orders");
        if (!m.has("enterpriseId")) m.addProperty("enterpriseId", id());
        if (!m.has("conditions")) m.add("conditions", new JsonObject());
        if (m.has("card")) m.getAsJsonObject("card").addProperty("accountId", id());
        m.addProperty("createTime", now());
        members.add(m);
        for (JsonObject w : list(data.getAsJsonArray("welcomeMessages"))) message(m, s(w, "title"), s(w, "content"), s(w, "protocol"));
        for (JsonObject o : list(src.getAsJsonArray("orders"))) {
            JsonObject pr = product(s(o, "productId"));
            JsonObject order = createOrder(m, pr, d(o, "amount"));
            if (!s(o, "signedDaysAgo").isEmpty()) {
                LocalDate day = today().minusDays(i(o, "signedDaysAgo"));
                order.addProperty("applyTime", day + " 10:00:00");
                disburse(order, day);
            }
        }
    }

    JsonObject byToken(String token) { return token == null || !tokens.containsKey(token) ? null : find(members, "memberId", tokens.get(token)); }

    void message(JsonObject m, String title, String content, String protocol) {
        messages.add(obj("messageId", id(), "memberId", s(m, "memberId"), "title", title, "content", content, "protocol", protocol,
                "time", now().substring(0, 16), "readSate", "0"));
    }

    int unread(JsonObject m) {
        int n = 0;
        for (JsonObject x : all(messages, "memberId", s(m, "memberId"))) if (!"1".equals(s(x, "readSate"))) n++;
        return n;
    }

    JsonObject conditions(JsonObject m) { return m.getAsJsonObject("conditions"); }

    boolean creditReady(JsonObject m) {
        for (JsonObject c : list(data.getAsJsonArray("creditConditions"))) {
            if ("1".equals(s(c, "isRequired")) && !"3".equals(s(conditions(m), s(c, "conditionId")))) return false;
        }
        return true;
    }

    /** Whether the data behind a credit item (by its key) has been filled in. */
    boolean complete(JsonObject m, String key) {
        switch (key) {
            case "meminfo":
                return "1".equals(s(m, "identificationState")) && !s(m, "marriageValue").isEmpty() && !s(m, "liveAddress").isEmpty();
            case "contactinfo":
                return !s(m, "contactsPhone").isEmpty();
            case "entinfo":
                return !s(m, "jobValue").isEmpty() || !s(m, "industryId").isEmpty();
            case "careerinfo":
                return !s(m, "jobValue").isEmpty();
            case "companyinfo":
                return !s(m, "industryId").isEmpty();
        }
        return true;
    }

    double creditUsed(JsonObject m) {
        double used = 0;
        for (JsonObject o : all(orders, "memberId", s(m, "memberId"))) {
            String st = orderState(o);
            if ("2".equals(st)) used += d(o, "amount");
            else if ("5".equals(st) || "10".equals(st)) for (JsonObject b : all(bills, "orderId", s(o, "orderId"))) used += bv(b).rc;
        }
        return used;
    }

    double available(JsonObject m) { return "3".equals(s(m, "memState")) ? Math.max(0, r2(d(m, "creditAmount") - creditUsed(m))) : 0; }

    /** The largest amount of a group this member may borrow: min + k * step, within the group and the limit. */
    double maxFor(JsonObject m, JsonObject g) {
        double max = d(g, "maxAmount");
        if (m == null || !"3".equals(s(m, "memState"))) return max;
        double min = d(g, "minAmount"), step = d(g, "stepAmount"), avail = Math.min(max, available(m));
        return avail < min ? 0 : min + Math.floor((avail - min) / step) * step;
    }

    // ---------------------------------------------------------------- orders and bills

    List<JsonObject> plan(JsonObject pr, double amount, LocalDate start) {
        int n = Math.max(1, i(pr, "stages")), per = i(pr, "days") / n;
        double capital = r2(amount / n), interest = r2(amount * d(pr, "rate") * per / 360);
        List<JsonObject> l = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            double c = k == n ? r2(amount - capital * (n - 1)) : capital;
            l.add(obj("currentStage", k, "stages", n, "repayTime", start.plusDays((long) per * k).toString(), "capital", m(c),
                    "interest", m(interest), "repayAmount", m(c + interest)));
        }
        return l;
    }

    JsonObject createOrder(JsonObject m, JsonObject pr, double amount) {
        double fee = r2(amount * d(pr, "serviceFeeRate"));
        JsonObject card = m.getAsJsonObject("card");
        JsonObject o = obj("orderId", id(), "memberId", s(m, "memberId"), "productId", s(pr, "productId"),
                "productGroupId", s(pr, "productGroupId"), "loanName", s(pr, "name"), "amount", m(amount), "days", s(pr, "days"),
                "term", s(pr, "term"), "loanType", s(group(s(pr, "productGroupId")), "loanType"), "serviceCharge", m(fee),
                "gainAmount", m(amount - fee), "state", "2", "applyTime", now(), "loanTime", "",
                "accountId", card == null ? "" : s(card, "accountId"), "reason", "借款合同待签署");
        orders.add(o);
        planBills(o, today());
        return o;
    }

    void planBills(JsonObject o, LocalDate start) {
        JsonObject pr = product(s(o, "productId"));
        for (JsonObject b : all(bills, "orderId", s(o, "orderId"))) bills.remove(b);
        for (JsonObject b : plan(pr, d(o, "amount"), start)) {
            bills.add(merge(b, obj("billId", id(), "orderId", s(o, "orderId"), "memberId", s(o, "memberId"), "period",
                    i(pr, "days") / i(pr, "stages"), "overdueRate", s(pr, "overdueRate"), "isPartRefund", s(pr, "isPartRefund"),
                    "paidCapital", "0", "paidInterest", "0", "paidOverdue", "0", "paidDate", "")));
        }
    }

    void disburse(JsonObject o, LocalDate day) {
        o.addProperty("state", "5");
        o.addProperty("loanTime", day + now().substring(10));
        o.addProperty("reason", "");
        planBills(o, day);
        JsonObject m = find(members, "memberId", s(o, "memberId"));
        message(m, "放款成功", "您的借款" + s(o, "amount") + "元已发放至尾号" + last4(m) + "的银行卡，请按时还款。", "");
    }

    static String last4(JsonObject m) {
        String no = s(m.getAsJsonObject("card"), "cardNo");
        return no.length() < 4 ? no : no.substring(no.length() - 4);
    }

    /** 2 待签约/审核, 5 还款中, 6 已还清, 10 逾期 (6 and 10 follow from the bills). */
    String orderState(JsonObject o) {
        if (!"5".equals(s(o, "state"))) return s(o, "state");
        boolean paid = true, overdue = false;
        for (JsonObject b : all(bills, "orderId", s(o, "orderId"))) {
            BV v = bv(b);
            paid &= "2".equals(v.state);
            overdue |= "3".equals(v.state);
        }
        return paid ? "6" : overdue ? "10" : "5";
    }

    class BV {
        JsonObject b;
        String state;
        long overdueDays, left;
        double fee, rc, ri, ro, rest, total, paid;
    }

    /** A bill as of today: state 0 not yet due for payment, 1 due, 2 paid, 3 overdue; overdue fee per day on its capital. */
    BV bv(JsonObject b) {
        BV v = new BV();
        v.b = b;
        LocalDate due = LocalDate.parse(s(b, "repayTime"));
        LocalDate end = s(b, "paidDate").isEmpty() ? today() : LocalDate.parse(s(b, "paidDate"));
        v.overdueDays = Math.max(0, ChronoUnit.DAYS.between(due, end));
        v.left = ChronoUnit.DAYS.between(today(), due);
        v.fee = r2(d(b, "capital") * d(b, "overdueRate") * v.overdueDays);
        v.rc = r2(d(b, "capital") - d(b, "paidCapital"));
        v.ri = r2(d(b, "interest") - d(b, "paidInterest"));
        v.ro = r2(v.fee - d(b, "paidOverdue"));
        v.rest = r2(v.rc + v.ri + v.ro);
        v.total = r2(d(b, "capital") + d(b, "interest") + v.fee);
        v.paid = r2(d(b, "paidCapital") + d(b, "paidInterest") + d(b, "paidOverdue"));
        v.state = !s(b, "paidDate").isEmpty() ? "2" : v.left < 0 ? "3" : v.left <= i(b, "period") ? "1" : "0";
        return v;
    }

    JsonObject myOrder(JsonObject m, String orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        if (o == null || !s(o, "memberId").equals(s(m, "memberId"))) throw fail("30404", "订单不存在");
        return o;
    }

    JsonObject myBill(JsonObject m, String billId) {
        JsonObject b = find(bills, "billId", billId);
        if (b == null || !s(b, "memberId").equals(s(m, "memberId"))) throw fail("30404", "账单不存在");
        return b;
    }

    /** The order the home screens show: the latest in repayment, else the latest unfinished, else the latest. */
    JsonObject currentOrder(JsonObject m) {
        List<JsonObject> mine = all(orders, "memberId", s(m, "memberId"));
        Collections.reverse(mine);
        for (JsonObject o : mine) if ("5".equals(s(o, "state")) && !"6".equals(orderState(o))) return o;
        for (JsonObject o : mine) if ("2".equals(s(o, "state"))) return o;
        return mine.isEmpty() ? null : mine.get(0);
    }

    List<BV> orderBills(JsonObject o) {
        List<BV> l = new ArrayList<>();
        for (JsonObject b : all(bills, "orderId", s(o, "orderId"))) l.add(bv(b));
        return l;
    }

    /** The bill to pay now: the earliest unpaid one that is due or overdue, else the earliest unpaid one. */
    BV currentBill(JsonObject o) {
        BV next = null;
        for (BV v : orderBills(o)) {
            if ("1".equals(v.state) || "3".equals(v.state)) return v;
            if (next == null && "0".equals(v.state)) next = v;
        }
        return next;
    }

    List<BV> memberBills(JsonObject m) {
        List<BV> l = new ArrayList<>();
        for (JsonObject b : all(bills, "memberId", s(m, "memberId"))) {
            if ("5".equals(s(find(orders, "orderId", s(b, "orderId")), "state"))) l.add(bv(b));
        }
        l.sort(Comparator.comparing((BV v) -> s(v.b, "repayTime")));
        return l;
    }

    JsonObject repay(JsonObject m, JsonObject b, double amount, String method) {
        JsonObject o = find(orders, "orderId", s(b, "orderId"));
        if (!"5".equals(s(o, "state"))) throw fail("30010", "该借款尚未放款，无需还款");
        if (m.getAsJsonObject("card") == null) throw fail("30011", "请先绑定银行卡");
        BV v = bv(b);
        if ("2".equals(v.state)) throw fail("30012", "该账单已还清");
        if (Double.isNaN(amount) || amount <= 0) throw fail("30013", "还款金额有误");
        amount = r2(amount);
        if (amount > v.rest + 0.001) throw fail("30014", "还款金额不能大于应还金额");
        if (amount < v.rest - 0.001) {
            if (!"1".equals(s(b, "isPartRefund"))) throw fail("30015", "该账单不支持部分还款");
            double min = Math.min(v.rest, d(product(s(o, "productId")), "minRepayAmount"));
            if (amount < min - 0.001) throw fail("30016", "最低还款金额不能低于" + m(min) + "元");
        }
        double left = amount, po = Math.min(left, v.ro);
        left = r2(left - po);
        double pi = Math.min(left, v.ri);
        left = r2(left - pi);
        double pc = Math.min(left, v.rc);
        b.addProperty("paidOverdue", m(d(b, "paidOverdue") + po));
        b.addProperty("paidInterest", m(d(b, "paidInterest") + pi));
        b.addProperty("paidCapital", m(d(b, "paidCapital") + pc));
        if (bv(b).rest <= 0.001) b.addProperty("paidDate", today().toString());
        JsonObject r = obj("billRecordId", id(), "billId", s(b, "billId"), "orderId", s(b, "orderId"), "memberId", s(m, "memberId"),
                "repayAmount", m(amount), "capital", m(pc), "interest", m(pi), "overdue", m(po), "repayTime", now(),
                "repayMethod", method + "（" + s(bank(s(m.getAsJsonObject("card"), "bankId")), "bankName") + " 尾号" + last4(m) + "）");
        records.add(r);
        message(m, "还款成功", "您已成功还款" + m(amount) + "元（第" + s(b, "currentStage") + "/" + s(b, "stages") + "期）。", "");
        return r;
    }

    JsonObject refundView(JsonObject m, BV v) {
        JsonObject card = m.getAsJsonObject("card");
        JsonObject bk = card == null ? null : bank(s(card, "bankId"));
        double min = "1".equals(s(v.b, "isPartRefund"))
                ? Math.min(v.rest, d(product(s(find(orders, "orderId", s(v.b, "orderId")), "productId")), "minRepayAmount")) : v.rest;
        return obj("repayAmount", m(v.rest), "minRepayAmount", m(min), "bankName", s(bk, "bankName"), "bankLogo", s(bk, "logo"),
                "bankLimit", s(bk, "bankLimit"), "capital", m(v.rc), "interest", m(v.ri), "overdue", m(v.ro), "billId", s(v.b, "billId"));
    }

    void bindCard(JsonObject m, String bankId, String cardNo, String name, String idCard, String mobile) {
        if (bank(bankId) == null) throw fail("20021", "请选择开户银行");
        cardNo = cardNo.replace(" ", "");
        if (!luhn(cardNo)) throw fail("20022", "银行卡号有误，请核对");
        if (name.isEmpty() || (!s(m, "name").isEmpty() && !s(m, "name").equals(name))) throw fail("20023", "持卡人须为本人");
        if (!validIdCard(idCard) || (!s(m, "idCard").isEmpty() && !s(m, "idCard").equalsIgnoreCase(idCard))) {
            throw fail("20024", "身份证号与实名信息不一致");
        }
        if (!mobile.matches("1\\d{10}")) throw fail("20025", "预留手机号格式错误");
        if (s(m, "name").isEmpty()) m.addProperty("name", name);
        if (s(m, "idCard").isEmpty()) m.addProperty("idCard", idCard.toUpperCase(Locale.ROOT));
        m.add("card", obj("bankId", bankId, "cardNo", cardNo, "name", name, "idCard", idCard, "mobile", mobile, "accountId", id()));
        for (JsonObject o : all(orders, "memberId", s(m, "memberId"))) if ("2".equals(s(o, "state"))) o.addProperty("accountId", s(m.getAsJsonObject("card"), "accountId"));
        message(m, "银行卡绑定成功", "尾号" + last4(m) + "的" + s(bank(bankId), "bankName") + "储蓄卡已绑定。", "");
    }

    /** The latest saved image of a scene for a member (one another took the place of doesn't count). */
    JsonObject image(JsonObject m, String type) {
        JsonObject found = null;
        for (JsonObject x : all(images, "memberId", s(m, "memberId"))) if (type.equals(s(x, "type")) && s(x, "replaced").isEmpty()) found = x;
        return found;
    }

    JsonArray pics(JsonObject m, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : all(images, "memberId", s(m, "memberId"))) if (type.equals(s(x, "type")) && s(x, "replaced").isEmpty()) a.add(obj("url", s(x, "url"), "enclosureId", s(x, "enclosureId")));
        return a;
    }

    List<JsonObject> additions(String industryId) {
        JsonObject ind = find(list(data.getAsJsonArray("industries")), "industryId", industryId);
        JsonObject enc = data.getAsJsonObject("enclosures");
        for (JsonObject x = ind; x != null; x = find(list(data.getAsJsonArray("industries")), "industryId", s(x, "parentId"))) {
            if (enc.has(s(x, "industryId"))) return list(enc.getAsJsonArray(s(x, "industryId")));
        }
        return new ArrayList<>();
    }

    // ---------------------------------------------------------------- API gateway

    JsonObject gateway(String text, String token) {
        JsonObject reply = new JsonObject();
        String tc = "";
        try {
            JsonObject p = JsonParser.parseString(text).getAsJsonObject();
            tc = s(p, "tradecode");
            Api api = apis.get(tc);
            if (api == null) throw fail("40400", "暂不支持该业务（" + tc + "）");
            JsonObject m = byToken(token);
            boolean stale = token != null && !token.isEmpty() && !"MemLogin".equals(tc);
            if (m == null && (stale || !open.contains(tc))) throw fail("10001", "登录已失效，请重新登录");
            JsonObject body = api.call(m, p);
            reply.add("result", obj("code", "0000", "message", "成功"));
            reply.add("body", body == null ? new JsonObject() : body);
        } catch (Fail f) {
            reply.add("result", obj("code", f.code, "message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply.add("result", obj("code", "99999", "message", "系统繁忙，请稍后重试"));
        }
        System.out.println("[api] " + tc + " -> " + s(reply.getAsJsonObject("result"), "code"));
        return reply;
    }

    void register() {
        apis.put("MemLogin", this::login);
        apis.put("SysGetAppConfig", (m, p) -> data.getAsJsonObject("appConfig").deepCopy());
        apis.put("PrdGetProductGroupList", this::productGroupList);
        apis.put("OrdSearchLoan", this::searchLoan);
        apis.put("PrdGetProductGroupInfo", this::productGroupInfo);
        apis.put("PrdGetProductInfo", (m, p) -> obj("subtitle", subtitle(product(s(p, "productId")), d(p, "amount"))));
        apis.put("MemGetMyProfile", this::myProfile);
        apis.put("OrdIsBindBankCard", (m, p) -> obj("isBinded", m != null && m.has("card") ? "1" : "0",
                "isUploadInfo", m != null && complete(m, "meminfo") ? "1" : "0"));
        apis.put("MemGetUnreadMessageCount", (m, p) -> obj("unreadMessageNum", m == null ? 0 : unread(m)));
        apis.put("MemGetMessages", this::messages);
        apis.put("MemReadMessages", this::readMessage);
        apis.put("ProfitGetHomeData", this::earnData);
        apis.put("SysGetDicts", this::dicts);
        apis.put("SysGetIndustries", (m, p) -> obj("industries", tree("industries", s(p, "parentId"), "industryId", "industryName")));
        apis.put("SysGetCareerTypes", (m, p) -> obj("careerTypes", tree("careerTypes", s(p, "parentId"), "careerId", "careerName")));
        apis.put("SysGetPositions", (m, p) -> obj("positions", tree("positions", s(p, "parentId"), "positionId", "positionName")));
        apis.put("SysGetBankList", (m, p) -> obj("banks", data.getAsJsonArray("banks").deepCopy()));
        apis.put("SysGetAreaCodeByName", this::areaCode);
        apis.put("SysGetOpenUpCity", this::openCity);
        apis.put("SysGetBannerList", (m, p) -> new JsonObject());
        apis.put("SysGetNotice", (m, p) -> new JsonObject());
        apis.put("SysGetBlockInfo", (m, p) -> new JsonObject());
        apis.put("SysGetBsApikey", (m, p) -> new JsonObject());
        apis.put("SysSaveDeviceInfo", this::deviceInfo);
        apis.put("SysQueryConfig", this::ossConfig);
        apis.put("SysSaveImage", this::saveImage);
        apis.put("SysDelImage", this::delImage);
        apis.put("MemSubmitFeedback", this::feedback);
        apis.put("MemSaveUserIdentityInfo", this::identityInfo);
        apis.put("MemGetPersonData", this::personData);
        apis.put("MemSavePersonData", this::savePersonData);
        apis.put("MemFaceAuthFail", this::faceAuthFail);
        apis.put("MemMobileRealNameCheck", this::mobileCheck);
        apis.put("MemGetIdInfo", (m, p) -> obj("name", s(m, "name"), "idCard", s(m, "idCard")));
        apis.put("MemGetIdCardInfo", this::idCardInfo);
        apis.put("MemGetContacts", (m, p) -> obj("contactsPhone", s(m, "contactsPhone"), "relationshipLabel",
                dictLabel("sys_relationship", s(m, "relationshipValue")), "needUploadContacts", s(m, "contactsUploaded").isEmpty() ? "1" : "0",
                "relationshipValue", s(m, "relationshipValue")));
        apis.put("MemSaveContact", this::saveContact);
        apis.put("MemUploadContactsDetail", this::uploadContacts);
        apis.put("MemGetCreditConditionInfo", this::creditConditions);
        apis.put("MemModifyCreditData", this::modifyCreditData);
        apis.put("MemNeedCredit", this::needCredit);
        apis.put("MemActivateLimit", this::activateLimit);
        apis.put("MemGetBorrowLimit", this::borrowLimit);
        apis.put("OrdIsAllowLoan", this::allowLoan);
        apis.put("MemGetJobInfo", (m, p) -> merge(jobInfo(m, true, true), obj("careerId", s(m, "careerId"), "careerName",
                s(find(list(data.getAsJsonArray("careerTypes")), "careerId", s(m, "careerId")), "careerName"), "memType", s(m, "memType"))));
        apis.put("MemGetCareerInfo", (m, p) -> jobInfo(m, true, false));
        apis.put("MemGetEnterpriseInfo", (m, p) -> jobInfo(m, false, true));
        apis.put("MemSaveJobInfo", this::saveJobInfo);
        apis.put("MemSaveCareerInfo", (m, p) -> saveCareer(m, p));
        apis.put("MemSaveEnterpriseInfo", (m, p) -> saveEnterprise(m, p, "1".equals(s(p, "shouldCheckCertificate"))));
        apis.put("MemGetBatchEnclosureInfo", this::batchEnclosure);
        apis.put("MemGetBankCardInfo", this::bankCardInfo);
        apis.put("MemSaveBankCard", (m, p) -> {
            bindCard(m, s(p, "bankId"), s(p, "cardNo"), s(p, "name"), s(p, "idCard"), s(m, "mobile"));
            return new JsonObject();
        });
        apis.put("OrdGetBorrowInfo", this::borrowInfo);
        apis.put("OrdGetRepaymentPlan", this::repaymentPlan);
        apis.put("OrdCreateOrderNew", this::createOrderNew);
        apis.put("OrdCreateOrder", (m, p) -> {
            JsonObject card = m.getAsJsonObject("card");
            p.addProperty("accountId", card == null ? "" : s(card, "accountId"));
            return createOrderNew(m, p);
        });
        apis.put("OrdSignContract", this::signContract);
        apis.put("OrdGetBorrowAmount", (m, p) -> obj("amount", s(myOrder(m, s(p, "orderId")), "amount")));
        apis.put("OrdGetLoanDetail", this::loanDetail);
        apis.put("OrdGetLoanList", this::loanList);
        apis.put("OrdGetInstallmentDetail", this::installments);
        apis.put("OrdRepaymentBillHomeInfo", this::billHome);
        apis.put("OrdGetRepaymentBillDetail", this::repaymentBillDetail);
        apis.put("OrdGetBillList", this::billList);
        apis.put("OrdGetBillDetail", this::billDetail);
        apis.put("OrdGetRepaymentRecords", this::recordList);
        apis.put("OrdGetRepaymentDetail", (m, p) -> {
            JsonObject r = find(records, "billRecordId", s(p, "billRecordId"));
            if (r == null || !s(r, "memberId").equals(s(m, "memberId"))) throw fail("30404", "还款记录不存在");
            return obj("repayAmount", s(r, "repayAmount"), "repayMethod", s(r, "repayMethod"), "repayTime", s(r, "repayTime"),
                    "capital", s(r, "capital"), "interest", s(r, "interest"), "overdue", s(r, "overdue"));
        });
        apis.put("OrdRefundSelf", (m, p) -> refundView(m, bv(myBill(m, s(p, "billId")))));
        apis.put("OrdRefundSelfByOrder", (m, p) -> {
            BV v = currentBill(myOrder(m, s(p, "orderId")));
            if (v == null || "2".equals(v.state)) throw fail("30020", "暂无待还账单");
            return refundView(m, v);
        });
    }

    JsonObject login(JsonObject m0, JsonObject p) {
        String mobile = s(p, "mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("10004", "手机号码格式错误");
        if (!takeCode(mobile, "103", s(p, "verCode"))) throw fail("10002", "验证码错误或已失效");
        JsonObject m = find(members, "mobile", mobile);
        if (m == null) {
            m = newMember(mobile);
            m.addProperty("inviteCode", s(p, "inviteCode"));
        }
        String token = hexRandom(16);
        tokens.values().remove(s(m, "memberId"));
        tokens.put(token, s(m, "memberId"));
        return obj("memberId", s(m, "memberId"), "mobile", mobile, "enterpriseId", s(m, "enterpriseId"), "token", token);
    }

    JsonObject productGroupList(JsonObject m, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list(data.getAsJsonArray("productGroups"))) {
            a.add(obj("amount", whole(maxFor(m, g)), "productGroupId", s(g, "productGroupId"), "imageUrl", s(g, "imageUrl")));
        }
        return obj("productGroups", a);
    }

    JsonObject searchLoan(JsonObject m, JsonObject p) {
        JsonObject r = data.getAsJsonObject("appConfig").deepCopy();
        r.addProperty("unreadMessageNum", String.valueOf(m == null ? 0 : unread(m)));
        for (JsonObject g : list(data.getAsJsonArray("productGroups"))) {
            String k = "2".equals(s(g, "loanType")) ? "lighting" : "byStages";
            r.addProperty(k + "Amount", whole(maxFor(m, g)));
            r.addProperty(k + "ProductGroupId", s(g, "productGroupId"));
        }
        return r;
    }

    String subtitle(JsonObject pr, double amount) {
        if (Double.isNaN(amount) || amount <= 0) amount = d(group(s(pr, "productGroupId")), "maxAmount");
        List<JsonObject> plan = plan(pr, amount, today());
        return plan.size() > 1 ? "每期应还" + s(plan.get(0), "repayAmount") + "元，共" + plan.size() + "期"
                : "到期应还" + s(plan.get(0), "repayAmount") + "元";
    }

    JsonObject productGroupInfo(JsonObject m, JsonObject p) {
        JsonObject g = group(s(p, "productGroupId"));
        double max = maxFor(m, g);
        JsonArray products = new JsonArray();
        for (JsonObject pr : all(list(data.getAsJsonArray("products")), "productGroupId", s(g, "productGroupId"))) {
            products.add(obj("productId", s(pr, "productId"), "term", s(pr, "term"), "days", s(pr, "days"), "subtitle", subtitle(pr, max)));
        }
        return obj("name", s(g, "name"), "maxAmount", whole(max), "minAmount", s(g, "minAmount"), "stepAmount", s(g, "stepAmount"),
                "term", s(g, "term"), "products", products);
    }

    JsonObject myProfile(JsonObject m, JsonObject p) {
        if (m == null) {
            return obj("loanNum", "0", "realNameAuthState", "0", "showName", "", "totalRepayment", "0.00", "creditLine", "0",
                    "unreadMessageNum", "0", "orderId", "", "orderState", "", "isSubmitInfo", "0");
        }
        double repaid = 0;
        for (JsonObject r : all(records, "memberId", s(m, "memberId"))) repaid += d(r, "repayAmount");
        int checks = ("1".equals(s(m, "identificationState")) ? 1 : 0) + ("3".equals(s(m, "phoneRealNameState")) ? 1 : 0)
                + ("3".equals(s(m, "faceAuthState")) ? 1 : 0);
        String name = s(m, "name"), mobile = s(m, "mobile");
        JsonObject o = currentOrder(m);
        return obj("loanNum", all(orders, "memberId", s(m, "memberId")).size(), "realNameAuthState", checks,
                "showName", name.isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(7) : name.charAt(0) + "**",
                "totalRepayment", m(repaid), "creditLine", "3".equals(s(m, "memState")) ? whole(d(m, "creditAmount")) : "0",
                "unreadMessageNum", unread(m), "orderId", s(o, "orderId"), "orderState", o == null ? "" : orderState(o),
                "isSubmitInfo", creditReady(m) ? "1" : "0");
    }

    JsonObject messages(JsonObject m, JsonObject p) {
        List<JsonObject> mine = all(messages, "memberId", s(m, "memberId"));
        Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject x : page(mine, p, "pageSize")) {
            a.add(obj("protocol", s(x, "protocol"), "content", s(x, "content"), "time", s(x, "time"), "title", s(x, "title"),
                    "readSate", s(x, "readSate"), "messageId", s(x, "messageId")));
        }
        return obj("messageList", a);
    }

    JsonObject readMessage(JsonObject m, JsonObject p) {
        JsonObject x = find(messages, "messageId", s(p, "messageId"));
        if (x == null || !s(x, "memberId").equals(s(m, "memberId"))) throw fail("20404", "消息不存在");
        x.addProperty("readSate", "1");
        return obj("unreadMessageNum", unread(m));
    }

    JsonObject earnData(JsonObject m, JsonObject p) {
        JsonObject r = data.getAsJsonObject("share").deepCopy();
        if (m != null) r.addProperty("shareUrl", s(r, "shareUrl") + "?inviter=" + s(m, "memberId"));
        return r;
    }

    JsonObject dicts(JsonObject m, JsonObject p) {
        String type = s(p, "type");
        JsonArray src = data.getAsJsonObject("dicts").getAsJsonArray(type);
        if (src == null) throw fail("20404", "字典类型不存在");
        JsonArray a = new JsonArray();
        for (JsonObject x : list(src)) a.add(obj("type", type, "label", s(x, "label"), "value", s(x, "value")));
        return obj("dicts", a);
    }

    JsonObject areaCode(JsonObject m, JsonObject p) {
        String name = s(p, "areaName").replaceAll("[市省区]$", "");
        for (JsonObject a : list(data.getAsJsonArray("areas"))) {
            if (!name.isEmpty() && s(a, "text").replaceAll("[市省区]$", "").equals(name) && !s(a, "value").endsWith("0000")) {
                return obj("areaId", s(a, "value"));
            }
        }
        throw fail("20030", "暂未开通该城市");
    }

    JsonObject openCity(JsonObject m, JsonObject p) {
        String name = s(p, "cityName").replaceAll("市$", "");
        for (JsonElement c : data.getAsJsonArray("openCities")) if (c.getAsString().replaceAll("市$", "").equals(name) && !name.isEmpty()) return new JsonObject();
        throw fail("20030", "该城市暂未开通服务");
    }

    JsonObject deviceInfo(JsonObject m, JsonObject p) {
        if (m != null) m.add("device", obj("type", s(p, "type"), "brand", s(p, "brand"), "model", s(p, "model"),
                "osversion", s(p, "osversion"), "imei", s(p, "imei")));
        return new JsonObject();
    }

    JsonObject ossConfig(JsonObject m, JsonObject p) {
        if (!s(p, "scene").matches("\\d{4}")) throw fail("20000", "上传场景有误");
        return data.getAsJsonObject("oss").deepCopy();
    }

    JsonObject saveImage(JsonObject m, JsonObject p) {
        String type = need(p, "type", "缺少图片类型"), url = s(p, "url");
        String owner = "02".equals(s(p, "ownerType")) ? s(m, "enterpriseId") : s(m, "memberId");
        if (!owner.equals(s(p, "ownerId"))) throw fail("20040", "无权保存该图片");
        String prefix = "http://" + bucketHost() + "/";
        String key = url.startsWith(prefix) ? url.substring(prefix.length()) : "";
        if (!objects.containsKey(key) || !key.startsWith(type + "/" + s(m, "memberId") + "/")) throw fail("20041", "图片不存在，请重新上传");
        // delFlag: the new image takes the place (owner, type, sort) of the one there; that one stays on record (a
        // feedback may still cite it) but is no longer the member's current image
        if ("1".equals(s(p, "delFlag"))) {
            for (JsonObject x : all(images, "memberId", s(m, "memberId"))) {
                if (type.equals(s(x, "type")) && owner.equals(s(x, "ownerId")) && s(p, "sort").equals(s(x, "sort"))) x.addProperty("replaced", "1");
            }
        }
        JsonObject img = obj("enclosureId", id(), "memberId", s(m, "memberId"), "type", type, "ownerId", owner,
                "ownerType", s(p, "ownerType"), "fileType", s(p, "fileType"), "url", url, "sort", s(p, "sort"), "time", now());
        images.add(img);
        if ("0116".equals(type)) m.addProperty("faceAuthState", "3");
        return obj("enclosureId", s(img, "enclosureId"));
    }

    JsonObject delImage(JsonObject m, JsonObject p) {
        JsonObject x = find(images, "enclosureId", s(p, "fileId"));
        if (x == null || !s(x, "memberId").equals(s(m, "memberId"))) throw fail("20042", "图片不存在");
        images.remove(x);
        return new JsonObject();
    }

    JsonObject feedback(JsonObject m, JsonObject p) {
        String content = need(p, "content", "请填写反馈内容");
        JsonArray imgs = new JsonArray();
        JsonElement list = p.get("imgList");
        if (list != null && list.isJsonArray()) {
            for (JsonObject x : list(list.getAsJsonArray())) {
                JsonObject img = find(images, "enclosureId", s(x, "imgId"));
                if (img == null || !s(img, "memberId").equals(s(m, "memberId"))) throw fail("20042", "图片不存在，请重新上传");
                imgs.add(s(img, "url"));
            }
        }
        feedbacks.add(obj("feedbackId", id(), "memberId", s(m, "memberId"), "content", content, "images", imgs, "time", now()));
        message(m, "感谢您的反馈", "我们已收到您的意见反馈，会尽快处理。", "");
        return new JsonObject();
    }

    JsonObject identityInfo(JsonObject m, JsonObject p) {
        String name = need(p, "name", "姓名不能为空"), idCard = s(p, "idCard").toUpperCase(Locale.ROOT);
        if (!validIdCard(idCard)) throw fail("20050", "身份证号码有误，请重新识别");
        for (JsonObject o : members) if (o != m && idCard.equalsIgnoreCase(s(o, "idCard"))) throw fail("20051", "该身份证已被其他账号使用");
        boolean same = name.equals(s(m, "name")) && idCard.equals(s(m, "idCard"));
        if (m.has("card") && !s(m, "idCard").isEmpty() && !same) throw fail("20052", "身份信息与绑定银行卡的持卡人不一致");
        for (String k : new String[]{"name", "gender", "nation", "birthday", "address"}) m.addProperty(k, s(p, k));
        m.addProperty("idCard", idCard);
        m.addProperty("identificationState", "1");
        return obj("isSame", same ? "1" : "0", "isPassRealNameAuth", "1", "isPassPhoneAuth", "3".equals(s(m, "phoneRealNameState")) ? "1" : "0",
                "hasOperatorInfo", "0", "sessionId", s(m, "ocrSessionId"));
    }

    JsonObject personData(JsonObject m, JsonObject p) throws Exception {
        JsonObject id = data.getAsJsonObject("identity");
        if (s(m, "partnerOrderId").isEmpty()) m.addProperty("partnerOrderId", "PO" + s(m, "memberId") + hexRandom(4));
        String signTime = String.valueOf(System.currentTimeMillis());
        return obj("ocrSessionId", s(m, "ocrSessionId"), "notificationUrl", s(id, "notificationUrl"), "partnerOrderId", s(m, "partnerOrderId"),
                "publicKey", s(id, "publicKey"), "signTime", signTime,
                "sign", hex(hmac("HmacSHA256", s(id, "secret"), s(m, "partnerOrderId") + "|" + signTime)),
                "minSimilarityKey", s(id, "minSimilarityKey"), "name", s(m, "name"), "idCard", s(m, "idCard"),
                "marriageValue", s(m, "marriageValue"), "marriageLabel", dictLabel("sys_marital_status", s(m, "marriageValue")),
                "educationValue", s(m, "educationValue"), "educationLabel", dictLabel("sys_academic_qualifications", s(m, "educationValue")),
                "liveAreaCode", s(m, "liveAreaCode"), "liveArea", s(m, "liveAreaCode").isEmpty() ? "" : area(s(m, "liveAreaCode")),
                "liveAddress", s(m, "liveAddress"), "identificationState", s(m, "identificationState"),
                "phoneRealNameState", s(m, "phoneRealNameState"), "faceAuthState", s(m, "faceAuthState"));
    }

    JsonObject savePersonData(JsonObject m, JsonObject p) {
        if (!"1".equals(s(m, "identificationState"))) throw fail("20053", "请先完成身份认证");
        if (dictLabel("sys_marital_status", s(p, "marriageValue")).isEmpty()) throw fail("20054", "请选择婚姻状况");
        if (dictLabel("sys_academic_qualifications", s(p, "educationValue")).isEmpty()) throw fail("20054", "请选择学历");
        need(p, "liveAreaCode", "请选择居住地区");
        need(p, "liveAddress", "请填写详细地址");
        for (String k : new String[]{"marriageValue", "educationValue", "liveAreaCode", "liveAddress"}) m.addProperty(k, s(p, k));
        return new JsonObject();
    }

    JsonObject faceAuthFail(JsonObject m, JsonObject p) {
        int fails = i(m, "faceFails") + 1;
        m.addProperty("faceFails", String.valueOf(fails));
        m.addProperty("faceAuthState", "4");
        return obj("needUpload", fails >= 2 || i(p, "type") >= 2 ? "1" : "0");
    }

    /** Passes when the saved identity is the mobile's owner by the carriers' registry (data.json mobileRegistry; a mobile not there is the member's own). */
    JsonObject mobileCheck(JsonObject m, JsonObject p) {
        JsonObject owner = find(list(data.getAsJsonArray("mobileRegistry")), "mobile", s(m, "mobile"));
        boolean pass = "1".equals(s(m, "identificationState")) && validIdCard(s(m, "idCard")) && !s(m, "name").isEmpty()
                && (owner == null || (s(owner, "name").equals(s(m, "name")) && s(owner, "idCard").equalsIgnoreCase(s(m, "idCard"))));
        m.addProperty("phoneRealNameState", pass ? "3" : "4");
        return obj("isPassPhoneAuth", pass ? "1" : "0");
    }

    JsonObject idCardInfo(JsonObject m, JsonObject p) {
        JsonObject img = image(m, "0116");
        return obj("idCardImageId", s(img, "enclosureId"), "idCardImageUrl", s(img, "url"), "idCard", s(m, "idCard"), "name", s(m, "name"));
    }

    JsonObject saveContact(JsonObject m, JsonObject p) {
        if (dictLabel("sys_relationship", s(p, "relationshipValue")).isEmpty()) throw fail("20060", "请选择与联系人的关系");
        String phone = s(p, "contactsPhone").replaceAll("[ -]", "");
        if (!phone.matches("1\\d{10}")) throw fail("20061", "联系人手机号格式错误");
        if (phone.equals(s(m, "mobile"))) throw fail("20062", "联系人不能是本人");
        m.addProperty("relationshipValue", s(p, "relationshipValue"));
        m.addProperty("contactsPhone", phone);
        return new JsonObject();
    }

    JsonObject uploadContacts(JsonObject m, JsonObject p) {
        JsonElement l = p.get("phoneList");
        if (l == null || !l.isJsonArray()) throw fail("20063", "通讯录为空");
        m.addProperty("contactsUploaded", String.valueOf(l.getAsJsonArray().size()));
        return new JsonObject();
    }

    JsonObject creditConditions(JsonObject m, JsonObject p) {
        JsonArray a = new JsonArray();
        JsonObject g = find(list(data.getAsJsonArray("productGroups")), "productGroupId", s(p, "productGroupId"));
        for (JsonObject c : list(data.getAsJsonArray("creditConditions"))) {
            // a product group lists its own materials; without one (the personal centre) every material is listed
            if (g != null && !g.getAsJsonArray("materials").contains(c.get("conditionId"))) continue;
            String st = s(conditions(m), s(c, "conditionId"));
            a.add(obj("name", s(c, "name"), "logoUrl", s(c, "logoUrl"), "state", st.isEmpty() ? "0" : st,
                    "conditionId", s(c, "conditionId"), "key", s(c, "key")));
        }
        return obj("materials", a);
    }

    JsonObject modifyCreditData(JsonObject m, JsonObject p) {
        JsonObject c = find(list(data.getAsJsonArray("creditConditions")), "conditionId", s(p, "conditionId"));
        if (c == null) throw fail("20010", "资料项不存在");
        if (!s(p, "state").matches("\\d")) throw fail("20000", "资料状态有误");
        if ("3".equals(s(p, "state")) && !complete(m, s(c, "key"))) throw fail("20011", s(c, "name") + "尚未填写完整");
        conditions(m).addProperty(s(c, "conditionId"), s(p, "state"));
        if ("0".equals(s(m, "memState")) && creditReady(m)) activate(m);
        return new JsonObject();
    }

    /** A refused member (4, 6) applies again: a manual review; the first limit query after it reports it, the next finds it ended with the limit. */
    JsonObject needCredit(JsonObject m, JsonObject p) {
        if (!"4".equals(s(m, "memState")) && !"6".equals(s(m, "memState"))) return activateLimit(m, p);
        if (!creditReady(m)) throw fail("20012", "请先完善授信资料");
        m.addProperty("memState", "2");
        m.remove("reviewReported");
        return new JsonObject();
    }

    /** memState "2" is the manual review (isAuthByHuman). */
    JsonObject borrowLimit(JsonObject m, JsonObject p) {
        if ("2".equals(s(m, "memState")) && "1".equals(s(m, "reviewReported"))) activate(m);
        else if ("2".equals(s(m, "memState"))) m.addProperty("reviewReported", "1");
        return obj("availableAmount", m(available(m)), "creditAmount", "3".equals(s(m, "memState")) ? m(d(m, "creditAmount")) : "",
                "memState", s(m, "memState"), "defriendEndTime", "", "isAuthByHuman", "2".equals(s(m, "memState")) ? "1" : "0");
    }

    void activate(JsonObject m) {
        m.addProperty("memState", "3");
        message(m, "额度已激活", "恭喜！您的借款额度" + whole(d(m, "creditAmount")) + "元已激活，可随时申请借款。", "");
    }

    JsonObject activateLimit(JsonObject m, JsonObject p) {
        if (!creditReady(m)) throw fail("20012", "请先完善授信资料");
        if (!"3".equals(s(m, "memState"))) activate(m);
        return new JsonObject();
    }

    JsonObject allowLoan(JsonObject m, JsonObject p) {
        JsonObject g = group(s(p, "productGroupId"));
        if (!"3".equals(s(m, "memState"))) throw fail("20001", "请先完善资料，激活借款额度");
        if (available(m) < d(g, "minAmount")) throw fail("20002", "可用额度不足" + s(g, "minAmount") + "元，暂不能借款");
        return new JsonObject();
    }

    JsonObject jobInfo(JsonObject m, boolean career, boolean enterprise) {
        JsonObject r = new JsonObject();
        if (career) {
            JsonObject pos = find(list(data.getAsJsonArray("positions")), "positionId", s(m, "jobValue"));
            r = obj("incomeValue", s(m, "incomeValue"), "incomeLabel", dictLabel("el_mem_income", s(m, "incomeValue")),
                    "jobId", s(m, "jobValue"), "jobName", s(pos, "positionName"), "companyName", s(m, "companyName"),
                    "companyArea", s(m, "companyAreaCode").isEmpty() ? "" : area(s(m, "companyAreaCode")),
                    "companyAreaCode", s(m, "companyAreaCode"), "companyAddress", s(m, "companyAddress"), "companyPhone", s(m, "companyPhone"));
        }
        if (enterprise) {
            JsonObject lic = image(m, "0206");
            JsonObject ind = find(list(data.getAsJsonArray("industries")), "industryId", s(m, "industryId"));
            merge(r, obj("certificateEnclosureUrl", s(lic, "url"), "certificateEnclosureId", s(lic, "enclosureId"),
                    "certificateNo", s(m, "certificateNo"), "storeArea", s(m, "storeAreaCode").isEmpty() ? "" : area(s(m, "storeAreaCode")),
                    "storeAreaCode", s(m, "storeAreaCode"), "industryId", s(m, "industryId"), "industryName", s(ind, "industryName"),
                    "doorPics", pics(m, "0202"), "counterPics", pics(m, "0209")));
        }
        return r;
    }

    JsonObject saveCareer(JsonObject m, JsonObject p) {
        if (find(list(data.getAsJsonArray("positions")), "positionId", s(p, "jobValue")) == null) throw fail("20070", "请选择职位");
        if (dictLabel("el_mem_income", s(p, "incomeValue")).isEmpty()) throw fail("20071", "请选择月收入");
        need(p, "companyName", "请填写单位名称");
        need(p, "companyAreaCode", "请选择单位所在地区");
        need(p, "companyAddress", "请填写单位详细地址");
        if (!s(p, "companyPhone").matches("[0-9-]{7,20}")) throw fail("20072", "单位电话格式错误");
        for (String k : new String[]{"jobValue", "incomeValue", "companyName", "companyAreaCode", "companyAddress", "companyPhone"}) {
            m.addProperty(k, s(p, k));
        }
        return new JsonObject();
    }

    JsonObject saveEnterprise(JsonObject m, JsonObject p, boolean checkCertificate) {
        String industryId = s(p, "industryId"), no = s(p, "certificateNo").toUpperCase(Locale.ROOT);
        if (find(list(data.getAsJsonArray("industries")), "industryId", industryId) == null) throw fail("50002", "请选择经营行业");
        if (checkCertificate && !validLicence(no)) throw fail("50001", "该营业执照号无法识别，请重新确认或上传营业执照照片");
        if (!checkCertificate && no.isEmpty() && image(m, "0206") == null) throw fail("50003", "请填写营业执照号或上传营业执照照片");
        need(p, "storeAreaCode", "请选择店铺所在地区");
        for (JsonObject a : additions(industryId)) {
            if ("1".equals(s(a, "isRequired")) && image(m, s(a, "type")) == null) throw fail("50004", "请上传" + s(a, "title"));
        }
        m.addProperty("industryId", industryId);
        m.addProperty("certificateNo", no);
        m.addProperty("storeAreaCode", s(p, "storeAreaCode"));
        return new JsonObject();
    }

    JsonObject saveJobInfo(JsonObject m, JsonObject p) {
        if (!s(p, "careerId").isEmpty() && find(list(data.getAsJsonArray("careerTypes")), "careerId", s(p, "careerId")) == null) {
            throw fail("20073", "请选择职业类型");
        }
        if (s(p, "jobValue").isEmpty() && s(p, "industryId").isEmpty()) throw fail("20074", "请填写工作或经营信息");
        if (!s(p, "jobValue").isEmpty()) saveCareer(m, p);
        if (!s(p, "industryId").isEmpty()) saveEnterprise(m, p, !s(p, "certificateNo").isEmpty());
        m.addProperty("careerId", s(p, "careerId"));
        m.addProperty("memType", s(p, "memType"));
        return new JsonObject();
    }

    JsonObject batchEnclosure(JsonObject m, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject x : additions(s(p, "industryId"))) {
            JsonObject img = image(m, s(x, "type"));
            a.add(obj("url", s(img, "url"), "enclosureId", s(img, "enclosureId"), "type", s(x, "type"), "title", s(x, "title"),
                    "isRequired", s(x, "isRequired")));
        }
        return obj("additions", a, "additionLimit", s(data.getAsJsonObject("enclosures"), "additionLimit"));
    }

    JsonObject bankCardInfo(JsonObject m, JsonObject p) {
        JsonObject card = m.getAsJsonObject("card");
        if (card == null) throw fail("20020", "您还未绑定银行卡");
        JsonObject bk = bank(s(card, "bankId"));
        return obj("color", s(bk, "color"), "logo", s(bk, "logo"), "bankName", s(bk, "bankName"), "cardType", "储蓄卡",
                "name", s(card, "name"), "cardNo", maskCard(s(card, "cardNo")));
    }

    JsonObject borrowInfo(JsonObject m, JsonObject p) {
        JsonObject pr = product(s(p, "productId"));
        double amount = d(p, "amount");
        if (Double.isNaN(amount) || amount <= 0) throw fail("30003", "借款金额有误");
        List<JsonObject> plan = plan(pr, amount, today());
        double fee = r2(amount * d(pr, "serviceFeeRate"));
        JsonObject card = m.getAsJsonObject("card");
        JsonObject bk = card == null ? null : bank(s(card, "bankId"));
        return obj("accountId", s(card, "accountId"), "repayAmount", s(plan.get(0), "repayAmount"),
                "term", s(pr, "term"), "rate", m(d(pr, "rate") * 100) + "%", "isByStages", plan.size() > 1 ? "1" : "0",
                "bankName", bk == null ? "" : s(bk, "bankName") + "（尾号" + last4(m) + "）", "bankLogo", s(bk, "logo"),
                "serviceFee", m(fee), "gainAmount", m(amount - fee));
    }

    JsonObject repaymentPlan(JsonObject m, JsonObject p) {
        JsonObject pr = product(s(p, "productId"));
        double amount = d(p, "amount");
        if (Double.isNaN(amount) || amount <= 0) throw fail("30003", "借款金额有误");
        List<JsonObject> plan = plan(pr, amount, today());
        return obj("repayWay", plan.size() > 1 ? "2" : "1", "repayments", arr(plan));
    }

    JsonObject createOrderNew(JsonObject m, JsonObject p) {
        JsonObject pr = product(s(p, "productId"));
        JsonObject g = group(s(pr, "productGroupId"));
        if (!s(p, "days").isEmpty() && !s(p, "days").equals(s(pr, "days"))) throw fail("30003", "借款期限有误");
        for (JsonObject o : all(orders, "memberId", s(m, "memberId"))) {
            String st = orderState(o);
            if ("2".equals(st) || "5".equals(st) || "10".equals(st)) return obj("isNew", "0", "orderId", s(o, "orderId"));
        }
        JsonObject card = m.getAsJsonObject("card");
        if (card == null) throw fail("30011", "请先绑定银行卡");
        if (!s(card, "accountId").equals(s(p, "accountId"))) throw fail("30002", "收款银行卡有误，请重新选择");
        if (!"3".equals(s(m, "memState"))) throw fail("30004", "您暂未获得借款额度，请先完善资料");
        double amount = d(p, "amount"), min = d(g, "minAmount"), step = d(g, "stepAmount");
        if (Double.isNaN(amount) || amount < min || amount > d(g, "maxAmount") || Math.abs((amount - min) / step - Math.round((amount - min) / step)) > 1e-9) {
            throw fail("30003", "借款金额须在" + s(g, "minAmount") + "-" + s(g, "maxAmount") + "元之间，按" + s(g, "stepAmount") + "元递增");
        }
        if (amount > available(m) + 0.001) throw fail("30004", "可用额度不足，当前可借" + m(available(m)) + "元");
        JsonObject o = createOrder(m, pr, amount);
        message(m, "借款申请已提交", "您申请的" + s(o, "amount") + "元借款已提交，请签署借款合同。", "");
        return obj("isNew", "1", "orderId", s(o, "orderId"));
    }

    JsonObject signContract(JsonObject m, JsonObject p) {
        JsonObject o = myOrder(m, s(p, "orderId"));
        if (!"2".equals(s(o, "state"))) throw fail("30030", "该借款合同已签署");
        if (!takeCode(s(m, "mobile"), "301", s(p, "verCode"))) throw fail("10002", "验证码错误或已失效");
        if (m.getAsJsonObject("card") == null) throw fail("30011", "请先绑定银行卡");
        disburse(o, today());
        return new JsonObject();
    }

    JsonObject loanDetail(JsonObject m, JsonObject p) {
        JsonObject o = myOrder(m, s(p, "orderId"));
        double rest = 0, overdue = 0;
        for (BV v : orderBills(o)) {
            rest += v.rest;
            overdue += v.ro;
        }
        JsonObject card = m.getAsJsonObject("card");
        JsonObject bk = card == null ? null : bank(s(card, "bankId"));
        return obj("state", orderState(o), "loanName", s(o, "loanName"), "amount", s(o, "amount"), "term", s(o, "term"),
                "gainAmount", s(o, "gainAmount"), "applyTime", s(o, "applyTime"), "restRepayAmount", m(rest), "overdue", m(overdue),
                "reason", s(o, "reason"), "serviceCharge", s(o, "serviceCharge"), "loanTime", s(o, "loanTime"),
                "bankName", bk == null ? "" : s(bk, "bankName") + "（尾号" + last4(m) + "）", "bankIcon", s(bk, "logo"));
    }

    JsonObject loanList(JsonObject m, JsonObject p) {
        int days = "1".equals(s(p, "timeType")) ? 30 : "2".equals(s(p, "timeType")) ? 90 : "3".equals(s(p, "timeType")) ? 365 : 0;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : all(orders, "memberId", s(m, "memberId"))) {
            if (days == 0 || !LocalDate.parse(s(o, "applyTime").substring(0, 10)).isBefore(today().minusDays(days))) mine.add(o);
        }
        Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject o : page(mine, p, "pageSize")) {
            a.add(obj("amount", s(o, "amount"), "state", orderState(o), "term", s(o, "term"), "loanType", s(o, "loanType"),
                    "orderId", s(o, "orderId")));
        }
        return obj("loanList", a);
    }

    JsonObject installments(JsonObject m, JsonObject p) {
        JsonObject o = myOrder(m, s(p, "orderId"));
        double rest = 0;
        JsonArray a = new JsonArray();
        for (BV v : orderBills(o)) {
            rest += v.rest;
            a.add(obj("currentStage", s(v.b, "currentStage"), "stages", s(v.b, "stages"), "repayTime", s(v.b, "repayTime"),
                    "repayAmount", m(v.total), "billState", v.state, "overdue", m(v.fee), "capital", s(v.b, "capital"),
                    "interest", s(v.b, "interest")));
        }
        return obj("restRepayAmount", m(rest), "bills", a);
    }

    JsonObject billHome(JsonObject m, JsonObject p) {
        JsonObject o = m == null ? null : currentOrder(m);
        int count = m == null ? 0 : all(orders, "memberId", s(m, "memberId")).size();
        BV cur = o == null || !"5".equals(s(o, "state")) ? null : currentBill(o);
        boolean anyPaid = false;
        if (o != null) for (BV v : orderBills(o)) anyPaid |= v.paid > 0;
        boolean due = cur != null && ("1".equals(cur.state) || "3".equals(cur.state));
        return obj("orderNum", count, "orderId", s(o, "orderId"), "repayAmount", due ? m(cur.rest) : "0.00",
                "orderState", o == null ? "" : orderState(o), "isRepaymentDate", cur != null && !"3".equals(cur.state) ? "1" : "0",
                "repayTime", cur == null ? "" : s(cur.b, "repayTime"), "overdueDays", cur == null ? "0" : cur.overdueDays,
                "isFirstStage", anyPaid ? "0" : "1");
    }

    JsonObject repaymentBillDetail(JsonObject m, JsonObject p) {
        JsonObject o = s(p, "orderId").isEmpty() || "null".equals(s(p, "orderId")) ? currentOrder(m) : myOrder(m, s(p, "orderId"));
        if (o == null) throw fail("30404", "暂无借款");
        double amount = 0;
        JsonArray a = new JsonArray();
        for (BV v : orderBills(o)) {
            if (!"1".equals(v.state) && !"3".equals(v.state)) continue;
            amount += v.rest;
            a.add(obj("currentStage", s(v.b, "currentStage"), "stages", s(v.b, "stages"), "repayTime", s(v.b, "repayTime"),
                    "capital", m(v.rc), "interest", m(v.ri), "overdue", m(v.ro), "overdueDays", v.overdueDays));
        }
        return obj("amount", m(amount), "loanType", s(o, "loanType"), "bills", a);
    }

    JsonObject billItem(BV v) {
        return obj("billId", s(v.b, "billId"), "billAmount", m(v.total), "repayAmount", m(v.rest), "repayTime", s(v.b, "repayTime"),
                "billState", v.state, "overdue", m(v.fee), "overdueDays", v.overdueDays > 0 ? String.valueOf(v.overdueDays) : v.left == 0 ? "0" : "",
                "overDays", v.left >= 0 && !"2".equals(v.state) ? String.valueOf(v.left) : "", "interest", s(v.b, "interest"),
                "isPartRefund", s(v.b, "isPartRefund"));
    }

    JsonObject billList(JsonObject m, JsonObject p) {
        Set<String> states = new HashSet<>();
        JsonElement st = p.get("billStates");
        if (st != null && st.isJsonArray()) for (JsonElement e : st.getAsJsonArray()) states.add(e.getAsString());
        else if (!s(p, "billStates").isEmpty()) states.addAll(Arrays.asList(s(p, "billStates").split(",")));
        String orderId = "null".equals(s(p, "orderId")) ? "" : s(p, "orderId");
        List<JsonObject> l = new ArrayList<>();
        for (BV v : memberBills(m)) {
            if (!orderId.isEmpty() && !orderId.equals(s(v.b, "orderId"))) continue;
            if (!states.isEmpty() && !states.contains(v.state)) continue;
            if ("1".equals(s(p, "isBillOut")) == "0".equals(v.state) && !s(p, "isBillOut").isEmpty()) continue;
            l.add(billItem(v));
        }
        return obj("bills", arr(page(l, p, "pagesize")));
    }

    JsonArray recordItems(List<JsonObject> rs) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rs) a.add(obj("repayAmount", s(r, "repayAmount"), "repayTime", s(r, "repayTime"), "billRecordId", s(r, "billRecordId")));
        return a;
    }

    JsonObject billDetail(JsonObject m, JsonObject p) {
        BV v = bv(myBill(m, s(p, "billId")));
        List<JsonObject> rs = all(records, "billId", s(v.b, "billId"));
        Collections.reverse(rs);
        JsonObject r = billItem(v);
        r.remove("billId");
        return merge(r, obj("billRecords", recordItems(rs), "orderId", s(v.b, "orderId"), "hasRepayAmount", m(v.paid),
                "overdue", m(v.ro), "interest", m(v.ri), "capital", m(v.rc)));
    }

    JsonObject recordList(JsonObject m, JsonObject p) {
        List<JsonObject> rs = new ArrayList<>();
        for (JsonObject r : all(records, "memberId", s(m, "memberId"))) {
            if (!s(p, "billId").isEmpty() && !"null".equals(s(p, "billId")) && !s(p, "billId").equals(s(r, "billId"))) continue;
            if (!s(p, "orderId").isEmpty() && !"null".equals(s(p, "orderId")) && !s(p, "orderId").equals(s(r, "orderId"))) continue;
            rs.add(r);
        }
        Collections.reverse(rs);
        return obj("billRecords", recordItems(page(rs, p, "pagesize")));
    }

    // ---------------------------------------------------------------- captcha and SMS

    JsonObject captcha() {
        String challenge = hexRandom(16), code = digits(4);
        challenges.put(challenge, code);
        JsonObject r = new JsonObject();
        r.addProperty("success", 1);
        r.addProperty("gt", s(data.getAsJsonObject("captcha"), "gt"));
        r.addProperty("challenge", challenge);
        r.addProperty("new_captcha", true);
        // The answer goes back with the challenge so a client can pass the check by itself; a real
        // captcha service never hands out its answer.
        r.addProperty("code", code);
        return r;
    }

    JsonObject sendCode(Map<String, String> f) {
        JsonObject r = new JsonObject();
        String code = challenges.remove(String.valueOf(f.get("gt_challenge")));
        String mobile = String.valueOf(f.get("mobile")), scene = String.valueOf(f.get("scene"));
        if (code == null || !code.equals(f.get("gt_validate")) || !(code + "|jordan").equals(f.get("gt_seccode"))) {
            r.add("result", obj("code", "10003", "message", "安全验证未通过，请重试"));
        } else if (!mobile.matches("1\\d{10}")) {
            r.add("result", obj("code", "10004", "message", "手机号码格式错误"));
        } else if (!"103".equals(scene) && !"301".equals(scene)) {
            r.add("result", obj("code", "10006", "message", "不支持的短信场景"));
        } else if ("301".equals(scene) && find(members, "mobile", mobile) == null) {
            r.add("result", obj("code", "10005", "message", "该手机号未注册"));
        } else {
            String sms = digits(6);
            this.sms.remove(mobile + "|" + scene);
            this.sms.put(mobile + "|" + scene, obj("mobile", mobile, "scene", scene, "code", sms, "time", now(), "at", System.currentTimeMillis()));
            // No SMS is sent. The code is only printed and kept for /stub/outbox, where tests read
            // it.
            System.out.println("[sms] to " + mobile + " (scene " + scene + "): 您的验证码是" + sms + "，10分钟内有效。");
            r.add("result", obj("code", "0000", "message", "验证码已发送"));
            r.add("body", new JsonObject());
        }
        return r;
    }

    /** Accepts only the code last sent to that mobile for that scene, within 10 minutes, once. */
    boolean takeCode(String mobile, String scene, String code) {
        JsonObject e = sms.get(mobile + "|" + scene);
        if (e == null || code.isEmpty() || !code.equals(s(e, "code")) || System.currentTimeMillis() - e.get("at").getAsLong() > 600000) return false;
        sms.remove(mobile + "|" + scene);
        return true;
    }

    void outbox(HttpExchange ex, Map<String, String> q) throws IOException {
        String mobile = q.get("mobile"), scene = q.get("scene");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : sms.values()) {
            if ((mobile == null || mobile.equals(s(e, "mobile"))) && (scene == null || scene.equals(s(e, "scene")))) {
                l.add(obj("mobile", s(e, "mobile"), "scene", s(e, "scene"), "code", s(e, "code"), "time", s(e, "time")));
            }
        }
        if (mobile == null) json(ex, arr(l));
        else if (l.isEmpty()) send(ex, 404, "text/plain;charset=utf-8", "no code".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/plain;charset=utf-8", s(l.get(l.size() - 1), "code").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- device fingerprint and identity results

    void fingerprint(HttpExchange ex, String text) throws Exception {
        JsonObject p = JsonParser.parseString(text).getAsJsonObject();
        TreeMap<String, String> features = new TreeMap<>();
        for (String kv : s(p, "content").split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && i < kv.length() - 1) features.put(kv.substring(0, i), kv.substring(i + 1));
        }
        features.remove("timestamp");
        StringBuilder stable = new StringBuilder();
        for (Map.Entry<String, String> e : features.entrySet()) stable.append(e.getKey()).append(e.getValue());
        String plain = stable.toString().replace("=", "").replace("&", "");
        String digest = plain.isEmpty() ? "" : Base64.getUrlEncoder().withoutPadding()
                .encodeToString(digest("SHA-256", digest("MD5", plain.getBytes(StandardCharsets.UTF_8))));
        if (!"features".equals(s(p, "type")) || digest.isEmpty() || !digest.equals(s(p, "encodedFeatures"))) {
            send(ex, 400, "application/json;charset=utf-8", obj("error", "features and encodedFeatures do not agree").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // every feature sent, in key order, less the UDID (below) and the readings that change from one request to the
        // next on the same device
        List<String> momentary = Arrays.asList("UDID", "startupTime", "availableMemory", "availableSystem", "availableSD", "battery",
                "brightness", "currentWifi", "wifiList", "cellularIP", "baseStation", "nearbyBaseStation", "isVPN", "isProxy", "stat",
                "contactsHash", "musicHash", "photosHash");
        StringBuilder device = new StringBuilder("dfp");
        for (Map.Entry<String, String> e : features.entrySet()) {
            if (!momentary.contains(e.getKey())) device.append('|').append(e.getKey()).append('=').append(e.getValue());
        }
        // the UDID this server issued comes back as a feature: the same device keeps the same deviceId
        String udid = features.containsKey("UDID") ? features.get("UDID").replace("#", "")
                : hex(digest("MD5", (device.length() > 3 ? device.toString() : plain).getBytes(StandardCharsets.UTF_8)));
        String deviceId = hex(digest("SHA-256", (device + "|UDID=" + udid).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        JsonObject r = obj("deviceId", deviceId, "udid", udid);
        r.addProperty("expTime", System.currentTimeMillis() + 1000L * i(data.getAsJsonObject("fingerprint"), "expireSeconds"));
        System.out.println("[dfp] " + features.size() + " features -> deviceId " + deviceId);
        json(ex, r);
    }

    JsonObject identityNotify(JsonObject p) {
        JsonObject m = find(members, "partnerOrderId", s(p, "partner_order_id"));
        if (m == null) return obj("code", "1", "message", "unknown partner_order_id");
        if (!s(p, "session_id").isEmpty() && "0".equals(s(p, "op_type"))) m.addProperty("ocrSessionId", s(p, "session_id"));
        if ("1".equals(s(p, "op_type"))) m.addProperty("identificationState", "1".equals(s(p, "verify_status")) ? "1" : "0");
        if ("3".equals(s(p, "op_type"))) {
            String key = s(data.getAsJsonObject("identity"), "minSimilarityKey");
            double threshold = d(p.getAsJsonObject("thresholds"), key), similarity = d(p, "similarity");
            m.addProperty("faceAuthState", "true".equals(s(p, "success")) && similarity > threshold ? "3" : "4");
        }
        return obj("code", "0000", "message", "ok");
    }

    // ---------------------------------------------------------------- object storage (Aliyun OSS, V1 signatures)

    void oss(HttpExchange ex, byte[] body) throws Exception {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String key = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        // an image style ("<key>@!zp2160z80") is served from the stored image
        if (("GET".equals(method) || "HEAD".equals(method)) && key.contains("@!") && !objects.containsKey(key)) key = key.substring(0, key.indexOf("@!"));
        ex.getResponseHeaders().set("x-oss-request-id", hexRandom(12).toUpperCase(Locale.ROOT));
        if (!host.equalsIgnoreCase(bucketHost())) {
            ossError(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            if (!objects.containsKey(key)) ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            else send(ex, 200, objectTypes.get(key), objects.get(key));
        } else if (!"PUT".equals(method) || key.isEmpty()) {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        } else if (!ossSignatureOk(ex, key)) {
            ossError(ex, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        } else {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objects.put(key, body);
            objectTypes.put(key, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)).toUpperCase(Locale.ROOT) + "\"");
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
            if (callback == null) {
                send(ex, 200, null, new byte[0]);
                return;
            }
            JsonObject cb = JsonParser.parseString(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
            String varsHeader = ex.getRequestHeaders().getFirst("x-oss-callback-var");
            JsonObject vars = varsHeader == null ? new JsonObject()
                    : JsonParser.parseString(new String(Base64.getDecoder().decode(varsHeader), StandardCharsets.UTF_8)).getAsJsonObject();
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(body));
            Map<String, Object> values = new HashMap<>();
            values.put("object", key);
            values.put("bucket", s(data.getAsJsonObject("oss"), "bucket"));
            values.put("size", body.length);
            values.put("mimeType", objectTypes.get(key));
            values.put("imageInfo.height", img == null ? "" : img.getHeight());
            values.put("imageInfo.width", img == null ? "" : img.getWidth());
            for (Map.Entry<String, JsonElement> e : vars.entrySet()) if (!e.getValue().isJsonNull()) values.put(e.getKey(), e.getValue().getAsString());
            String cbBody = s(cb, "callbackBody");
            // Only these system variables are filled. OSS also fills ${etag} and
            // ${imageInfo.format}, but here they stay in the body as written.
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                String json = v instanceof Number ? v.toString() : "application/json".equals(s(cb, "callbackBodyType")) ? gson.toJson(v) : String.valueOf(v);
                cbBody = cbBody.replace("${" + e.getKey() + "}", json);
            }
            // a variable sent null, or not sent, is filled in empty
            cbBody = cbBody.replaceAll("\\$\\{x:[^}]*\\}", "application/json".equals(s(cb, "callbackBodyType")) ? "\"\"" : "");
            // OSS posts the filled body to callbackUrl and relays that server's reply. Here the
            // URL must name one of data.json's hosts with the path /oss/callback, and ossCallback
            // answers in process without any request going out.
            URI url = URI.create(s(cb, "callbackUrl"));
            boolean mine = false;
            for (JsonElement h : data.getAsJsonArray("hosts")) mine |= h.getAsString().equalsIgnoreCase(url.getHost());
            if (!mine || !"/oss/callback".equals(url.getPath())) {
                ossError(ex, 203, "CallbackFailed", "Error status : -1. Callback url " + url + " is not reachable.");
                return;
            }
            send(ex, 200, "application/json", ossCallback(JsonParser.parseString(cbBody).getAsJsonObject()).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's upload callback: answers {"url":"<where the object is served>"}, which the app cuts out of the reply. */
    JsonObject ossCallback(JsonObject p) {
        String key = s(p, "objectkey");
        if (!objects.containsKey(key)) return obj("error", "no such object");
        return obj("url", "http://" + bucketHost() + "/" + key);
    }

    /**
     * This checks only the V1 string to sign. Unlike OSS, it does not refuse a Date far from now,
     * leaves query sub-resources out of the signed resource, and does not compare Content-MD5 with
     * the body.
     */
    boolean ossSignatureOk(HttpExchange ex, String key) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject oss = data.getAsJsonObject("oss");
        if (auth == null || !auth.startsWith("OSS " + s(oss, "accessKeyId") + ":")) return false;
        TreeMap<String, String> h = new TreeMap<>();
        h.put("content-md5", "");
        h.put("content-type", "");
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.equals("content-md5") || k.equals("content-type") || k.equals("date") || k.startsWith("x-oss-")) h.put(k, e.getValue().get(0).trim());
        }
        StringBuilder sb = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (Map.Entry<String, String> e : h.entrySet()) {
            sb.append(e.getKey().startsWith("x-oss-") ? e.getKey() + ":" + e.getValue() : e.getValue()).append('\n');
        }
        sb.append('/').append(s(oss, "bucket")).append('/').append(key);
        String expected = Base64.getEncoder().encodeToString(hmac("HmacSHA1", s(oss, "accessKeySecret"), sb.toString()));
        return auth.equals("OSS " + s(oss, "accessKeyId") + ":" + expected);
    }

    void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + esc(message)
                + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId>\n  <HostId>"
                + bucketHost() + "</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum OSS reports in x-oss-hash-crc64ecma. */
    static long crc64(byte[] b) {
        long crc = -1;
        for (byte x : b) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    // ---------------------------------------------------------------- web pages

    /** An app command URL: WebViewActivity decrypts url.substring(7) with DESede/ECB/PKCS5 and the same key. */
    public static String command(String cmd) throws Exception {
        byte[] key = Arrays.copyOf(COMMAND_KEY.getBytes(StandardCharsets.UTF_8), 24);
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return COMMAND_SCHEME + Base64.getEncoder().encodeToString(c.doFinal(cmd.getBytes(StandardCharsets.UTF_8)));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}input,select{width:100%;"
                + "padding:8px;margin:4px 0 12px;box-sizing:border-box}button,.btn{display:block;width:100%;padding:12px;background:#f5483b;"
                + "color:#fff;border:0;text-align:center;text-decoration:none}.error{color:#f5483b}td{padding:4px 8px}</style></head><body>"
                + "<h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String commandPage(String title, String text, String cmd) throws Exception {
        String url = command(cmd);
        return page(title, "<p>" + esc(text) + "</p><a id=\"command\" class=\"btn\" href=\"" + esc(url) + "\">完成</a>"
                + "<script>setTimeout(function(){location.href=\"" + url + "\";},800);</script>");
    }

    /** The member of a page: by the token header (or token parameter), which must match memberId when one is given. */
    JsonObject pageMember(String token, String memberId) {
        JsonObject m = byToken(token);
        return m == null || (memberId != null && !memberId.isEmpty() && !memberId.equals(s(m, "memberId"))) ? null : m;
    }

    String loginFirst() throws Exception { return commandPage("请先登录", "登录已失效，请返回后重新登录。", "back"); }

    String bindPage(String memberId, String token, String error, Map<String, String> q) throws Exception {
        JsonObject m = pageMember(token, memberId);
        if (m == null) return loginFirst();
        StringBuilder banks = new StringBuilder();
        for (JsonObject b : list(data.getAsJsonArray("banks"))) {
            banks.append("<option value=\"").append(esc(s(b, "bankId"))).append(s(b, "bankId").equals(q.get("bankId")) ? "\" selected>" : "\">")
                    .append(esc(s(b, "bankName"))).append("</option>");
        }
        String name = q.containsKey("name") ? q.get("name") : s(m, "name"), idCard = q.containsKey("idCard") ? q.get("idCard") : s(m, "idCard");
        return page("绑定银行卡", (error == null ? "" : "<p id=\"error\" class=\"error\">" + esc(error) + "</p>")
                + "<form id=\"bind\" action=\"/financial/bindBank/submit\" method=\"get\">"
                + "<input type=\"hidden\" name=\"memberId\" value=\"" + esc(s(m, "memberId")) + "\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + esc(token) + "\">"
                + "开户银行<select name=\"bankId\">" + banks + "</select>"
                + "银行卡号<input name=\"cardNo\" inputmode=\"numeric\" value=\"" + esc(q.get("cardNo")) + "\">"
                + "持卡人<input name=\"name\" value=\"" + esc(name) + "\"" + (s(m, "name").isEmpty() ? "" : " readonly") + ">"
                + "身份证号<input name=\"idCard\" value=\"" + esc(idCard) + "\"" + (s(m, "idCard").isEmpty() ? "" : " readonly") + ">"
                + "预留手机号<input name=\"mobile\" value=\"" + esc(q.containsKey("mobile") ? q.get("mobile") : s(m, "mobile")) + "\">"
                + "<button type=\"submit\">确认绑定</button></form>");
    }

    String bindSubmit(Map<String, String> q, String token) throws Exception {
        JsonObject m = pageMember(token, q.get("memberId"));
        if (m == null) return loginFirst();
        try {
            bindCard(m, String.valueOf(q.get("bankId")), String.valueOf(q.get("cardNo")), String.valueOf(q.get("name")).trim(),
                    String.valueOf(q.get("idCard")).trim(), String.valueOf(q.get("mobile")).trim());
        } catch (Fail f) {
            return bindPage(s(m, "memberId"), token, f.getMessage(), q);
        }
        return commandPage("绑定成功", "银行卡绑定成功。", "bindcardsuccess");
    }

    String repayPage(Map<String, String> q, String token, String method) throws Exception {
        JsonObject m = pageMember(token, null);
        if (m == null) return loginFirst();
        BV v;
        try {
            v = bv(myBill(m, q.getOrDefault("billId", "")));
        } catch (Fail f) {
            return commandPage("还款", f.getMessage(), "back");
        }
        double amount = q.containsKey("amount") && !Double.isNaN(num(q.get("amount"))) ? r2(num(q.get("amount"))) : v.rest;
        JsonObject card = m.getAsJsonObject("card");
        String submit = "/financial/repay/submit?billId=" + enc(s(v.b, "billId")) + "&amount=" + enc(m(amount)) + "&method=" + enc(method)
                + "&token=" + enc(token);
        return page("确认还款", "<table><tr><td>账单</td><td>第" + s(v.b, "currentStage") + "/" + s(v.b, "stages") + "期，还款日 "
                + s(v.b, "repayTime") + "</td></tr><tr><td>应还金额</td><td>" + m(v.rest) + " 元（本金 " + m(v.rc) + "，利息 " + m(v.ri)
                + "，逾期费 " + m(v.ro) + "）</td></tr><tr><td>本次还款</td><td id=\"amount\">" + m(amount) + " 元</td></tr><tr><td>付款方式</td><td>"
                + esc(method) + (card == null ? "（未绑定银行卡）" : "，" + esc(s(bank(s(card, "bankId")), "bankName")) + " 尾号" + last4(m))
                + "</td></tr></table><a id=\"submit\" class=\"btn\" href=\"" + esc(submit) + "\">确认还款</a>"
                + "<p><a id=\"back\" href=\"" + esc(command("back")) + "\">返回</a></p>");
    }

    String repaySubmit(Map<String, String> q, String token) throws Exception {
        JsonObject m = pageMember(token, null);
        if (m == null) return loginFirst();
        try {
            JsonObject r = repay(m, myBill(m, String.valueOf(q.get("billId"))), num(String.valueOf(q.get("amount"))),
                    q.containsKey("method") ? q.get("method") : "银行卡代扣");
            return commandPage("还款成功", "已成功还款 " + s(r, "repayAmount") + " 元。", "withholdsuccess");
        } catch (Fail f) {
            return page("还款失败", "<p id=\"error\" class=\"error\">" + esc(f.getMessage()) + "</p><a id=\"back\" class=\"btn\" href=\""
                    + esc(command("back")) + "\">返回</a>");
        }
    }

    String contractPage(String orderId, String token) throws Exception {
        JsonObject m = pageMember(token, null);
        if (m == null) return loginFirst();
        JsonObject o;
        try {
            o = myOrder(m, String.valueOf(orderId));
        } catch (Fail f) {
            return page("借款合同", "<p class=\"error\">" + esc(f.getMessage()) + "</p>");
        }
        JsonObject pr = product(s(o, "productId"));
        StringBuilder rows = new StringBuilder("<table><tr><td>期数</td><td>还款日</td><td>本金</td><td>利息</td></tr>");
        for (BV v : orderBills(o)) {
            rows.append("<tr><td>").append(s(v.b, "currentStage")).append("</td><td>").append(s(v.b, "repayTime")).append("</td><td>")
                    .append(s(v.b, "capital")).append("</td><td>").append(s(v.b, "interest")).append("</td></tr>");
        }
        JsonObject card = m.getAsJsonObject("card");
        return page("借款合同", "<p>合同编号：" + esc(s(o, "orderId")) + "</p><p>借款人：" + esc(s(m, "name")) + "（身份证号 " + esc(s(m, "idCard"))
                + "）</p><p>借款金额：人民币 " + s(o, "amount") + " 元；借款期限：" + esc(s(o, "term")) + "；年化利率：" + m(d(pr, "rate") * 100)
                + "%；服务费 " + s(o, "serviceCharge") + " 元，放款时预先扣除，实际到账 " + s(o, "gainAmount") + " 元。</p><p>收款账户："
                + (card == null ? "未绑定" : esc(s(bank(s(card, "bankId")), "bankName")) + " 尾号" + last4(m)) + "</p>" + rows
                + "</table><p>逾期未还的，按逾期本金每日 " + m(d(pr, "overdueRate") * 100) + "% 收取逾期费。借款人以短信验证码确认签署本合同。</p>"
                + "<p>合同状态：" + ("2".equals(s(o, "state")) ? "待签署" : "已签署") + "</p>");
    }

    byte[] png(String path) throws Exception {
        byte[] h = digest("MD5", path.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int color = ((h[0] & 0xff) << 16) | ((h[1] & 0xff) << 8) | (h[2] & 0xff);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? color : color ^ 0x303030);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
