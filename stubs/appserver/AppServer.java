// Stand-in for the app's server: a small HTTP server on this machine answering the app's calls from books.txt,
// keeping users, sent codes, reported tasks, claimed awards and logged events in memory, printing one line a call.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    /** bookId → name; bookId → chapters (id, name, text); task id → award */
    final Map<String, String> books = new LinkedHashMap<>();
    final Map<String, List<String[]>> chapters = new HashMap<>();
    final Map<String, String> tasks = new HashMap<>();
    /** what the server was told: users (id → phone, birthday), codes sent (phone → code), done tasks and claims */
    public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    public final Set<String> done = Collections.synchronizedSet(new HashSet<>());
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    private final File dir;
    private final HttpServer http;
    private final Random random = new Random();

    public AppServer(int port, File dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(new File(dir, "books.txt").toPath())) {
            String[] f = line.split("\t");
            if (f[0].equals("book")) {
                books.put(f[1], f[2]);
                chapters.put(f[1], new ArrayList<>());
            } else if (f[0].equals("chapter")) {
                chapters.get(f[1]).add(new String[]{f[2], f[3], f[4]});
            } else if (f[0].equals("task")) {
                tasks.put(f[1], f[2]);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866, new File("stubs/appserver"));
        System.out.println("[server] listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> in = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (call.startsWith("files/") && new File(dir, call).isFile()) {
                body = Files.readAllBytes(new File(dir, call).toPath());
                type = "application/octet-stream";
            } else {
                String answer = answer(call, in);
                if (answer == null) {
                    code = 404;
                    answer = result("1", "不存在");
                }
                if (call.equals("chapter/content") && code == 200) {
                    type = "text/plain; charset=utf-8";
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = result("1", String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[server] " + call + " " + in + " -> " + code + " " + (type.startsWith("application/json")
                ? new String(body, StandardCharsets.UTF_8) : body.length + " bytes"));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** the answer to one call, null when what it asks for does not exist */
    private String answer(String call, Map<String, String> in) {
        String uid = in.getOrDefault("uid", "");
        switch (call) {
            case "user/register": {
                String id = "u" + (10001 + users.size());
                users.put(id, new HashMap<>());
                int max = 0;
                for (String award : tasks.values()) {
                    max = Math.max(max, Integer.parseInt(award));
                }
                return result("0", "", "userId", quote(id), "maxAward", "" + max);
            }
            case "user/freeUser":
                return result("0", "", "isFree",
                        quote(users.containsKey(uid) && !users.get(uid).containsKey("phone") ? "1" : "0"));
            case "user/birthday":
                user(uid).put("birthday", in.get("birthday"));
                return result("0", "");
            case "sms/code": {
                String phone = in.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return result("0", "手机号格式不正确", "result", quote("0"));
                }
                String sent = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, sent);
                System.out.println("[server] sms to " + phone + ": " + sent);
                return result("0", "验证码已发送", "result", quote("1"));
            }
            case "user/bindPhone":
                if (!in.getOrDefault("code", "").equals(codes.get(in.get("phone")))) {
                    return result("1", "验证码错误");
                }
                codes.remove(in.get("phone"));
                user(uid).put("phone", in.get("phone"));
                return result("0", "绑定成功");
            case "book/list": {
                StringBuilder list = new StringBuilder();
                for (String id : in.getOrDefault("bookIds", "").split(",")) {
                    if (books.containsKey(id)) {
                        list.append(list.length() > 0 ? "," : "").append(book(id));
                    }
                }
                return list.length() == 0 ? null : result("0", "", "books", "[" + list + "]");
            }
            case "book/info":
                return books.containsKey(in.get("bookId")) ? result("0", "", "book", book(in.get("bookId"))) : null;
            case "chapter/content":
                for (String[] chapter : chapters.getOrDefault(in.get("bookId"), Collections.emptyList())) {
                    if (chapter[0].equals(in.get("chapterId"))) {
                        return chapter[2];
                    }
                }
                return null;
            case "task/report":
                return report(uid, in.get("type"), in.getOrDefault("data", ""));
            case "award/claim":
                if (in.getOrDefault("actId", "").isEmpty() || !done.add(uid + "/award/" + in.get("actType") + "/" + in.get("actId"))) {
                    return result("1", "奖励已领取或活动不存在");
                }
                return result("0", "领取成功");
            case "log":
                events.add(in);
                return result("0", "");
            default:
                return null;
        }
    }

    /** task type 7: install tasks (data is a JSON array of task ids); type 11: a read reward id, each once a user */
    private String report(String uid, String type, String data) {
        if ("11".equals(type)) {
            return !data.isEmpty() && done.add(uid + "/11/" + data) ? result("0", "", "taskStatus", quote("1"))
                    : result("1", "奖励已领取");
        }
        StringBuilder status = new StringBuilder();
        Matcher ids = Pattern.compile("\"([^\"]*)\"|([^\\[\\],\\s]+)").matcher(data);
        while (ids.find()) {
            String tid = ids.group(1) != null ? ids.group(1) : ids.group(2);
            if (tasks.containsKey(tid)) {
                boolean first = done.add(uid + "/" + type + "/" + tid);
                status.append(status.length() > 0 ? "," : "").append("{\"tid\":").append(quote(tid))
                        .append(",\"status\":").append(first ? 1 : 2)
                        .append(",\"award\":").append(first ? tasks.get(tid) : "0").append("}");
            }
        }
        return status.length() == 0 ? result("1", "任务不存在") : result("0", "", "taskStatus", quote("[" + status + "]"));
    }

    private Map<String, String> user(String uid) {
        return users.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private String book(String id) {
        StringBuilder list = new StringBuilder();
        for (String[] chapter : chapters.get(id)) {
            list.append(list.length() > 0 ? "," : "").append("{\"chapterId\":").append(quote(chapter[0]))
                    .append(",\"chapterName\":").append(quote(chapter[1])).append("}");
        }
        return "{\"bookId\":" + quote(id) + ",\"bookName\":" + quote(books.get(id)) + ",\"chapters\":[" + list + "]}";
    }

    /** {"status":..,"message":..,key:value..}; values are JSON already */
    private static String result(String status, String message, String... pairs) {
        StringBuilder json = new StringBuilder("{\"status\":").append(quote(status)).append(",\"message\":")
                .append(quote(message));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            json.append(",").append(quote(pairs[i])).append(":").append(pairs[i + 1]);
        }
        return json.append("}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
