// Stands in for the app's backend (every path of CommonApi, ShterminalApi and TravelApi): in-process, in memory, seeded from seed.json.
package com.travel.manager.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replies in the ResultBean shape (code "0" on success). Lists are cut by limit and page when sent.
 * Rows are JSON objects whose keys are the beans' field names, so what a request sends is kept as is.
 */
public class ApiServer {

    private static ApiServer instance;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;
    private int port;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Issued text message codes by phone number. */
    private final Map<String, String> codes = new HashMap<>();
    /** Login tokens, each to the userId it was issued for. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    /** Starts the server once per JVM on a free loopback port, with the seed data loaded. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            instance = new ApiServer();
            instance.open(0);
            instance.reset();
        }
        return instance;
    }

    public static ApiServer get() {
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Stops answering: the port is closed until restart(). */
    public void stop() {
        server.stop(0);
    }

    /** Listens again on the same port, keeping the data. */
    public void restart() {
        open(port);
    }

    /** The last text message code issued for a phone: the stand-in's "phone". */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The rows of a seeded or saved table, e.g. "opinions". */
    public synchronized List<JsonObject> table(String name) {
        return new ArrayList<>(rows(name));
    }

    private void open(int wanted) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    /**
     * Reloads seed.json and forgets codes, logins and uploads (the seed's own pictures stay). Seed times are written with the day
     * as ${day} or ${day-N} (N days before today), so the screens' default day, today, finds data;
     * ${base} is this server's URL.
     */
    public synchronized void reset() {
        String text;
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Matcher m = Pattern.compile("\\$\\{day(-\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int back = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).substring(1));
            m.appendReplacement(sb, LocalDate.now().minusDays(back).toString());
        }
        m.appendTail(sb);
        JsonObject seed = gson.fromJson(sb.toString().replace("${base}", url()), JsonObject.class);
        tables.clear();
        for (String name : seed.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject());
            }
            tables.put(name, list);
        }
        codes.clear();
        tokens.clear();
        files.clear();
        nextId = 1000;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("upload/")) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
                if (out == null) {
                    out = seedPicture(path);
                    type = "image/png";
                }
            } else {
                Map<String, JsonElement> p = new HashMap<>();
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        String[] kv = pair.split("=", 2);
                        p.put(URLDecoder.decode(kv[0], "UTF-8"),
                                new JsonPrimitive(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : ""));
                    }
                }
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] file = null;
                String fileName = null;
                if (contentType != null && contentType.startsWith("multipart/")) {
                    String raw = new String(body, StandardCharsets.ISO_8859_1);
                    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
                    for (String part : raw.split(Pattern.quote(boundary))) {
                        int h = part.indexOf("\r\n\r\n");
                        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                        if (name.find()) {
                            fileName = name.group(1);
                            file = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                            break;
                        }
                    }
                } else if (body.length > 0) {
                    JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                    for (String key : json.keySet()) {
                        p.put(key, json.get(key));
                    }
                }
                JsonObject reply;
                try {
                    reply = route(path, p, fileName, file);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply = fail("服务器错误");
                }
                if (reply == null) {
                    status = 404;
                    reply = fail("接口不存在");
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            status = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A picture the seed names, shipped beside seed.json as upload/<name>; null for none. */
    private static byte[] seedPicture(String path) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private JsonObject route(String path, Map<String, JsonElement> p, String fileName, byte[] file) {
        String phone = s(p, "userPhoneNum");
        JsonObject user = find("users", "userPhoneNum", phone);
        switch (path) {
            case "app/getIcodeNumber":
                if (phone == null || phone.isEmpty()) {
                    return fail("手机号不能为空");
                }
                // The six-digit code (zero-padded, so 42 becomes 000042) is never sent as a text
                // message, unlike a real backend's verification code. It is only printed to
                // standard output and kept in codes, and tests read it back through lastCode.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[ApiServer] 短信验证码 " + phone + ": " + code);
                return ok("验证码已发送");
            case "app/register":
                if (user != null) {
                    return fail("该手机号已注册");
                }
                if (!takeCode(phone, s(p, "icodeNumber"))) {
                    return fail("验证码错误");
                }
                user = new JsonObject();
                user.addProperty("userId", String.valueOf(++nextId));
                user.addProperty("userPhoneNum", phone);
                user.add("userPwd", p.get("userPwd"));
                rows("users").add(user);
                return ok("注册成功");
            case "app/login":
                if (user == null || !Objects.equals(s(user, "userPwd"), s(p, "userPwd"))) {
                    return fail("手机号或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, s(user, "userId"));
                return one(userView(user, token), "登录成功");
            case "app/resetpassword":
                if (user == null) {
                    return fail("该手机号未注册");
                }
                if (!takeCode(phone, s(p, "icodeNumber"))) {
                    return fail("验证码错误");
                }
                user.add("userPwd", p.get("userPwd"));
                return ok("密码重置成功");
        }
        String userId = s(p, "userId");
        String token = s(p, "userToken");
        // A token stays valid until reset() clears tokens or another login replaces nothing.
        // Logging in again adds a new token beside the old one, so here a login never expires by
        // time.
        if (token == null || userId == null || !userId.equals(tokens.get(token))) {
            return fail("登录已过期，请重新登录");
        }
        user = find("users", "userId", userId);
        String terminalId = s(p, "terminalId");
        switch (path) {
            case "app/shuser/info":
                return one(userView(user, token), "查询成功");
            case "app/updatepassword":
                if (!Objects.equals(s(user, "userPwd"), s(p, "oldPwd"))) {
                    return fail("原密码错误");
                }
                user.add("userPwd", p.get("newPwd"));
                return ok("密码修改成功");
            case "app/shuser/update":
                p.remove("userPwd");
                copy(p, user);
                return ok("修改成功");
            case "app/upload/userImg":
                if (file == null) {
                    return fail("请选择图片");
                }
                String name = "u" + (++nextId) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                files.put(name, file);
                JsonObject reply = ok("上传成功");
                reply.addProperty("imgUrl", url() + "upload/" + name);
                return reply;
            case "app/shappopinion/save":
                return save("opinions", "opinionId", p);
            case "app/shapppicture/list":
                return page(filter("pictures", "bannerType", s(p, "bannerType")), p);
            case "app/shcms/list":
                return page(filter("cms", "cmsType", s(p, "cmsType")), p);
            case "app/shdoctor/list":
                return page(rows("doctors"), p);
            case "app/shterminal/bondedDevices": {
                JsonObject terminal = find("terminals", "terminalImei", s(p, "terminalImei"));
                if (terminal == null) {
                    return fail("设备不存在，请检查IMEI");
                }
                if (bound(userId, s(terminal, "terminalId"))) {
                    return fail("您已绑定该设备");
                }
                JsonObject bond = new JsonObject();
                bond.addProperty("userId", userId);
                bond.add("terminalId", terminal.get("terminalId"));
                rows("bindings").add(bond);
                return ok("绑定成功");
            }
            case "app/shterminal/cancleBondedDevices":
                for (Iterator<JsonObject> it = rows("bindings").iterator(); it.hasNext(); ) {
                    JsonObject bond = it.next();
                    if (userId.equals(s(bond, "userId")) && s(bond, "terminalId").equals(terminalId)) {
                        it.remove();
                        return ok("解绑成功");
                    }
                }
                return fail("未绑定该设备");
            case "app/shterminal/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject terminal : rows("terminals")) {
                    if (bound(userId, s(terminal, "terminalId"))) {
                        list.add(terminal);
                    }
                }
                return page(list, p);
            }
            case "app/shterminal/info":
                return one(find("terminals", "terminalId", terminalId), "查询成功");
            case "app/shterminal/update":
                return update("terminals", "terminalId", p);
            case "app/shterminalfence/list":
                return page(filter("fences", "terminalId", terminalId), p);
            case "app/shterminalfence/save":
                return save("fences", "fenceId", p);
            case "app/shterminalfence/delete":
                return delete("fences", "fenceId", p);
            case "app/shterminalphone/list":
                return page(filter("phones", "terminalId", terminalId), p);
            case "app/shterminalphone/save":
                return save("phones", "phoneId", p);
            case "app/shterminalphone/update":
                return update("phones", "phoneId", p);
            case "app/shterminalphone/delete":
                return delete("phones", "phoneId", p);
            case "app/shterminalremind/list":
                return page(filter("reminds", "terminalId", terminalId), p);
            case "app/shterminalremind/save":
                return save("reminds", "remindId", p);
            case "app/shterminalremind/update":
                return update("reminds", "remindId", p);
            case "app/shterminalremind/delete":
                return delete("reminds", "remindId", p);
            case "app/shterminaltrack/list": {
                String begin = s(p, "terminalLocationBeginTime");
                String end = s(p, "terminalLocationEndTime");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject point : filter("tracks", "terminalId", terminalId)) {
                    String time = s(point, "terminalLocationTime");
                    if ((begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                        list.add(point);
                    }
                }
                return page(list, p);
            }
            case "app/shterminalalarm/list": {
                String begin = s(p, "terminalBeginTime");
                String end = s(p, "terminalEndTime");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject alarm : filter("alarms", "terminalId", terminalId)) {
                    String day = s(alarm, "terminalTime").substring(0, 10);
                    if ((!p.containsKey("alarmType") || s(alarm, "alarmType").equals(s(p, "alarmType")))
                            && (begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                        list.add(alarm);
                    }
                }
                return page(list, p);
            }
            case "app/shterminalalarm/info":
                return one(find("alarms", "alarmId", s(p, "alarmId")), "查询成功");
            case "app/shterminal/healthRecord":
                for (JsonObject record : filter("health", "terminalId", terminalId)) {
                    if (s(record, "recordDate").equals(s(p, "recordDate"))) {
                        return one(record, "查询成功");
                    }
                }
                return fail("该日暂无健康数据");
            case "app/shtripcar/list":
                return page(rows("cars"), p);
            case "app/shtripguide/list":
                return page(rows("guides"), p);
            case "app/shlvproduct/list":
                return page(rows("products"), p);
            case "app/shtripscenic/list":
                return page(rows("scenics"), p);
            case "app/shtripstay/list":
                return page(rows("stays"), p);
            case "app/shllvvisitor/list":
                return page(rows("teams"), p);
            case "app/shlvtrip/info": {
                // The trip whose visitors include the terminal, with its visitors, cars and guides.
                JsonObject visitor = find("visitors", "terminalId", terminalId);
                JsonObject trip = visitor == null ? null : find("trips", "tripId", s(visitor, "tripId"));
                if (trip == null) {
                    return ok("暂无行程");
                }
                trip = trip.deepCopy();
                trip.add("visitorList", array(filter("visitors", "tripId", s(trip, "tripId"))));
                trip.add("carList", array(filter("cars", "tripId", s(trip, "tripId"))));
                trip.add("guideList", array(filter("guides", "tripId", s(trip, "tripId"))));
                return one(trip, "查询成功");
            }
            default:
                return null;
        }
    }

    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private boolean bound(String userId, String terminalId) {
        for (JsonObject bond : rows("bindings")) {
            if (userId.equals(s(bond, "userId")) && s(bond, "terminalId").equals(terminalId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject userView(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("userPwd");
        view.addProperty("userToken", token);
        return view;
    }

    private JsonObject save(String table, String idKey, Map<String, JsonElement> p) {
        JsonObject row = new JsonObject();
        row.addProperty(idKey, String.valueOf(++nextId));
        copy(p, row);
        if (!table.equals("opinions")) {
            row.remove("userId");
        }
        rows(table).add(row);
        return ok("保存成功");
    }

    private JsonObject update(String table, String idKey, Map<String, JsonElement> p) {
        JsonObject row = find(table, idKey, s(p, idKey));
        if (row == null) {
            return fail("记录不存在");
        }
        copy(p, row);
        row.remove("userId");
        return ok("修改成功");
    }

    private JsonObject delete(String table, String idKey, Map<String, JsonElement> p) {
        JsonObject row = find(table, idKey, s(p, idKey));
        if (row == null) {
            return fail("记录不存在");
        }
        rows(table).remove(row);
        return ok("删除成功");
    }

    /** Copies the request's fields onto a row, all but the login token. */
    private void copy(Map<String, JsonElement> p, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().equals("userToken")) {
                row.add(e.getKey(), e.getValue());
            }
        }
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = tables.get(table);
        if (list == null) {
            list = new ArrayList<>();
            tables.put(table, list);
        }
        return list;
    }

    private List<JsonObject> filter(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value == null || value.equals(s(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> list = filter(table, key, value);
        return value == null || list.isEmpty() ? null : list.get(0);
    }

    private JsonObject page(List<JsonObject> list, Map<String, JsonElement> p) {
        list = new ArrayList<>(list);
        if ("desc".equals(s(p, "order"))) {
            Collections.reverse(list);
        }
        int n = list.size();
        int limit = p.containsKey("limit") ? Integer.parseInt(s(p, "limit")) : Math.max(n, 1);
        int from = p.containsKey("page") ? (Integer.parseInt(s(p, "page")) - 1) * limit : 0;
        JsonObject page = new JsonObject();
        page.add("list", array(list.subList(Math.max(0, Math.min(from, n)), Math.max(0, Math.min(from + limit, n)))));
        page.addProperty("totalPage", (n + limit - 1) / limit);
        JsonObject reply = ok("查询成功");
        reply.add("page", page);
        return reply;
    }

    private JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject row : list) {
            array.add(row);
        }
        return array;
    }

    private JsonObject one(JsonObject result, String msg) {
        if (result == null) {
            return fail("记录不存在");
        }
        JsonObject reply = ok(msg);
        reply.add("result", result);
        return reply;
    }

    private static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String s(Map<String, JsonElement> p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
