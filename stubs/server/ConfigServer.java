/*
 * Stand-in for the app's config and feedback server (ConfigKey.BASE_URL / XADMIN_URL), which is
 * not at hand. It listens on 127.0.0.1 only and answers from its own data file:
 *   GET  api/index/value?key=K, api/index/switch?key=K   -> {"code":2000,"data":{"key":K,"data":V}}
 *   POST api/index/saveSuggestion (JSON body)            -> code 2000 when the fields check out
 * Run: java stubs/server/ConfigServer.java [port] [data file]   (defaults 18888, config.properties beside it)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {

    private static final Pattern PHONE = Pattern.compile("^1[34578][0-9]{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18888;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/config.properties";
        Properties data = new Properties();
        try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/index/value", ex -> answerKey(ex, data));
        server.createContext("/api/index/switch", ex -> answerKey(ex, data));
        server.createContext("/api/index/saveSuggestion", ex -> answerFeedback(ex, data));
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/");
    }

    private static void answerKey(HttpExchange ex, Properties data) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String key = query.getOrDefault("key", "");
        String value = data.getProperty(key);
        if (!data.getProperty("app.id").equals(query.get("appId"))) {
            send(ex, "{\"code\":4001,\"msg\":\"unknown appId\"}");
        } else if (value == null) {
            send(ex, "{\"code\":4004,\"msg\":\"no such key\"}");
        } else {
            send(ex, "{\"code\":2000,\"msg\":\"success\",\"data\":{\"key\":" + quote(key) + ",\"data\":" + quote(value) + "}}");
        }
    }

    private static void answerFeedback(HttpExchange ex, Properties data) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, "{\"code\":4005,\"msg\":\"POST only\"}");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contact = field(body, "phone");
        String problem = null;
        if (!data.getProperty("app.id").equals(field(body, "appId"))) {
            problem = "unknown appId";
        } else if (!PHONE.matcher(contact).matches() && !EMAIL.matcher(contact).matches()) {
            problem = "contact is neither a phone number nor an e-mail address";
        } else if (field(body, "opinion").trim().isEmpty()) {
            problem = "empty opinion";
        } else if (field(body, "imei").isEmpty()) {
            problem = "no device id";
        }
        if (problem == null) {
            System.out.println("feedback: " + body);
            send(ex, "{\"code\":2000,\"msg\":\"success\"}");
        } else {
            send(ex, "{\"code\":4000,\"msg\":" + quote(problem) + "}");
        }
    }

    // a string field of the flat JSON object the app posts; "" when absent
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
