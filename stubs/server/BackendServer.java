/*
 * Stands in for the app's backend at Url.HOST, which cannot be had: a small HTTP server on the
 * JDK's com.sun.net.httpserver with the app's API routes, their rules and state in memory, seeded
 * from seed.json. It also serves the pages, images and APK the data links to, and the uploads.
 * No SMS can be sent, so each code is printed to the log.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    //成功、失败（ResParams.isSuccess 比较同一个值）
    public static final String SUCCESS = "0";
    public static final String FAILURE = "1";

    private static BackendServer app;

    private final HttpServer http;
    //本服务目录：seed.json 与 files/
    private final Path dir;
    //上传文件目录
    private final Path uploads;
    //种子数据，运行中的状态
    private final JSONObject data;
    //短信验证码：手机号|类型 → 验证码
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("server.dir", "stubs/server")).toAbsolutePath().normalize();
        try {
            data = new JSONObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("seed.json: " + e.getMessage(), e);
        }
        uploads = Files.createTempDirectory("garsalor-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free one.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /**
     * Starts the app's server once per class loader and points the garsalor.host setting (read by
     * Url when it loads) at it.
     */
    public static synchronized String startForApp() throws IOException {
        if (app == null) {
            app = start(0);
        }
        System.setProperty("garsalor.host", app.getBaseUrl());
        return app.getBaseUrl();
    }

    /**
     * The server startForApp started, or null.
     */
    public static synchronized BackendServer app() {
        return app;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The live data; a change shows in the next answers.
     */
    public JSONObject data() {
        return data;
    }

    /**
     * The code last sent to this phone for this type and not used yet, or null.
     */
    public synchronized String smsCode(String phone, String noteType) {
        return smsCodes.get(phone + "|" + noteType);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend server listening on " + server.getBaseUrl() + "; SMS codes are printed here");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + path);
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            if (type == null || !type.startsWith("multipart/")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            JSONObject reply;
            synchronized (this) {
                reply = route(path, form, type, body);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject route(String path, Map<String, String> form, String type, byte[] body) throws Exception {
        String phone = form.get("phone");
        String uid = form.get("u_id");
        JSONObject user = find("users", "u_id", uid);
        switch (path) {
            //注册验证码
            case "/user/sendMess":
                if (phone == null || !phone.matches("\\d{11}")) {
                    return fail("手机号格式错误");
                }
                if (find("users", "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                return sendSms(phone, form.get("note_type"));
            //密码验证码
            case "/util/sendSms": {
                JSONObject owner = find("users", "phone", phone);
                if (owner == null) {
                    return fail("该手机号未注册");
                }
                if (!"0".equals(uid) && owner != user) {
                    return fail("手机号与账号不符");
                }
                return sendSms(phone, form.get("note_type"));
            }
            case "/user/register":
                if (find("users", "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                if (!useSms(phone, "0", form.get("messcode"))) {
                    return fail("验证码错误");
                }
                user = new JSONObject().put("u_id", nextUid()).put("phone", phone)
                        .put("password", form.get("password")).put("alias", phone).put("name", "")
                        .put("portrait", "").put("state", "0").put("cashout_pwd", "").put("money", "0");
                data.getJSONArray("users").put(user);
                return login(ok("注册成功"), user);
            case "/user/login":
                user = find("users", "phone", phone);
                if (user == null || !user.optString("password").equals(form.get("password"))) {
                    return fail("手机号或密码错误");
                }
                return login(ok("登录成功"), user);
            case "/user/updatepass":
                user = find("users", "phone", phone);
                if (user == null) {
                    return fail("该手机号未注册");
                }
                if (!useSms(phone, "1", form.get("messcode"))) {
                    return fail("验证码错误");
                }
                user.put("password", form.get("password"));
                return ok("密码修改成功");
            case "/user/updateCashOutPwd":
                if (user == null) {
                    return fail("用户不存在");
                }
                if (!user.optString("phone").equals(phone)) {
                    return fail("手机号与账号不符");
                }
                if (!useSms(phone, "1", form.get("note_number"))) {
                    return fail("验证码错误");
                }
                user.put("cashout_pwd", form.get("cashout_pwd"));
                return ok("交易密码修改成功");
            case "/user/findUserInfo":
                if (user == null) {
                    return fail("用户不存在");
                }
                return ok("查询成功").put("data", new JSONObject().put("name", user.optString("name"))
                        .put("alias", user.optString("alias")).put("portrait", user.optString("portrait")));
            case "/userInfo/updateUserInfo":
                if (user == null) {
                    return fail("用户不存在");
                }
                if (form.get("alias") != null && !form.get("alias").isEmpty()) {
                    user.put("alias", form.get("alias"));
                }
                if (form.containsKey("portrait")) {
                    user.put("portrait", form.get("portrait"));
                }
                return ok("修改成功");
            case "/util/uploadImg":
                return upload(form.get("number"), type, body);
            case "/appVersion/getAppVersion": {
                JSONObject version = data.getJSONObject("versions").optJSONObject(String.valueOf(form.get("app_os")));
                return version == null ? fail("暂无版本信息") : ok("查询成功").put("data", absolute(version));
            }
            case "/promotions/getPromotions":
                return ok("查询成功").put("data", absolute(data.getJSONObject("promotion")));
            case "/appNotice/getAppNotice":
                return list("notices", "msg_type", form.get("msg_type"));
            case "/appIcon/getAppIcon":
                return list("icons", "type", form.get("type"));
            case "/app/queryShareInterface": {
                JSONObject shares = data.getJSONObject("shares");
                JSONObject share = shares.optJSONObject(String.valueOf(form.get("Id")));
                if (share == null) {
                    share = shares.optJSONObject("1");
                }
                if (share == null) {
                    return fail("分享信息不存在");
                }
                share = absolute(share);
                return ok("查询成功").put("path", share.optString("path")).put("data", new JSONObject()
                        .put("bgimgs", share.optString("bgimgs")).put("url", share.optString("url")));
            }
            case "/userPrepaid/getPrepaidByPid":
                return prepaid(uid, form.get("p_id"), form.get("card_number"));
            case "/vend/getVendList":
                return vends(form.get("origins"));
            //钱包余额（分）
            case "/userWallet/getWallet":
                if (user == null) {
                    return fail("用户不存在");
                }
                return ok("查询成功").put("data", new JSONObject().put("money", user.optString("money", "0")));
            default:
                return fail("接口不存在");
        }
    }

    private JSONObject sendSms(String phone, String noteType) throws JSONException {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + noteType, code);
        System.out.println("SMS to " + phone + ": " + code + " (type " + noteType + ")");
        return ok("验证码已发送");
    }

    //验证码正确则用掉它
    private boolean useSms(String phone, String noteType, String code) {
        return code != null && smsCodes.remove(phone + "|" + noteType, code);
    }

    private JSONObject login(JSONObject reply, JSONObject user) throws JSONException {
        return reply.put("u_id", user.optString("u_id"))
                .put("sign", UUID.randomUUID().toString().replace("-", ""))
                .put("alias", user.optString("alias"))
                .put("state", user.optString("state"))
                .put("portrait", user.optString("portrait"));
    }

    private String nextUid() throws JSONException {
        JSONArray users = data.getJSONArray("users");
        long max = 0;
        for (int i = 0; i < users.length(); i++) {
            max = Math.max(max, Long.parseLong(users.getJSONObject(i).getString("u_id")));
        }
        return String.valueOf(max + 1);
    }

    private JSONObject prepaid(String uid, String pid, String cardNumber) throws JSONException {
        JSONArray cards = data.getJSONArray("prepaid_cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.optString("u_id").equals(uid) && matches(card, "p_id", pid)
                    && matches(card, "card_number", cardNumber)) {
                //每次一个新的动态支付码
                String dynamic = String.format(Locale.US, "%018d", (random.nextLong() >>> 1) % 1000000000000000000L);
                return ok("查询成功").put("data", new JSONObject()
                        .put("card_number", card.optString("card_number"))
                        .put("normal_money", card.optString("normal_money"))
                        .put("frozen_money", card.optString("frozen_money"))
                        .put("dynamic", dynamic));
            }
        }
        return fail("卡片不存在");
    }

    //空条件不过滤
    private static boolean matches(JSONObject record, String key, String value) {
        return value == null || value.isEmpty() || record.optString(key).equals(value);
    }

    private JSONObject vends(String origins) throws JSONException {
        double[] from;
        try {
            from = lngLat(origins);
        } catch (RuntimeException e) {
            return fail("定位信息错误");
        }
        JSONArray vends = data.getJSONArray("vends");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < vends.length(); i++) {
            JSONObject vend = absolute(vends.getJSONObject(i));
            double[] to = lngLat(vend.optString("coordinate"));
            vend.put("distance", String.format(Locale.US, "%.2f", distanceKm(from, to)));
            list.add(vend);
        }
        list.sort(Comparator.comparingDouble(vend -> Double.parseDouble(vend.optString("distance"))));
        return ok("查询成功").put("data", new JSONArray(list));
    }

    // "lng,lat" → {lng, lat}
    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    //两点间的大圆距离（千米）
    private static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private JSONObject list(String name, String key, String value) throws JSONException {
        JSONArray records = data.getJSONArray(name);
        JSONArray result = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).optString(key).equals(value)) {
                result.put(absolute(records.getJSONObject(i)));
            }
        }
        return ok("查询成功").put("data", result);
    }

    private JSONObject find(String name, String key, String value) throws JSONException {
        JSONArray records = data.getJSONArray(name);
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).optString(key).equals(value)) {
                return records.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A copy of a seed record whose server paths ("/files/a.png", also after a "|" as in signNme)
     * are absolute URLs on this server.
     */
    private JSONObject absolute(JSONObject record) throws JSONException {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = record.get(key);
            if (value instanceof JSONArray) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    array.put(absolute(((JSONArray) value).getString(i)));
                }
                copy.put(key, array);
            } else {
                copy.put(key, absolute(String.valueOf(value)));
            }
        }
        return copy;
    }

    private String absolute(String value) {
        return value.startsWith("/") ? getBaseUrl() + value : value.replace("|/", "|" + getBaseUrl() + "/");
    }

    private JSONObject upload(String number, String type, byte[] body) throws IOException, JSONException {
        if (number == null || !number.matches("\\w+")) {
            return fail("图片分类错误");
        }
        Object[] part = type == null ? null : part(type, body, "picItem");
        if (part == null) {
            return fail("没有上传图片");
        }
        String fileName = (String) part[0];
        String name = UUID.randomUUID() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png");
        Path file = uploads.resolve(number).resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, (byte[]) part[1]);
        return ok("上传成功").put("picDir", getBaseUrl() + "/upload/" + number + "/").put("newPicName", name);
    }

    /**
     * {filename, bytes} of the named part of a multipart/form-data body, or null.
     */
    private static Object[] part(String type, byte[] body, String name) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
        //一个字符对应一个字节，下标即字节位置
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int head = at + boundary.length() + 2;
            int start = text.indexOf("\r\n\r\n", head);
            int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start);
            if (end < 0) {
                return null;
            }
            String headers = text.substring(head, start);
            Matcher partName = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            if (partName.find() && partName.group(1).equals(name)) {
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                return new Object[]{fileName.find() ? fileName.group(1) : "", copyOf(body, start + 4, end)};
            }
            at = end + 2;
        }
        return null;
    }

    private static byte[] copyOf(byte[] bytes, int from, int to) {
        byte[] copy = new byte[to - from];
        System.arraycopy(bytes, from, copy, 0, copy.length);
        return copy;
    }

    // GET: /files/… and pages such as /agreement from files/, /upload/… from the uploads
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        boolean upload = path.startsWith("/upload/");
        Path root = upload ? uploads : dir.resolve("files");
        Path file = root.resolve(upload ? path.substring(8)
                : path.startsWith("/files/") ? path.substring(7) : path.substring(1) + ".html").normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "未找到".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                form.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject ok(String msg) throws JSONException {
        return new JSONObject().put("code", SUCCESS).put("msg", msg);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("code", FAILURE).put("msg", msg);
    }
}
