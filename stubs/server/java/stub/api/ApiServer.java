// Stand-in for the news site's API server: POST /<Handler>.ashx?action=<Action> with a form body, JSON answers;
// a GET of any other path serves the site's file stored there (uploads, the boot-ad picture), else 404.
package stub.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each handler/action to the store; the store computes every answer from its data and the
 * request. Session: cookie {@link #SESSION_COOKIE} set by AppLogin and Register.
 */
public class ApiServer {
    static final String SESSION_COOKIE = "ASP.NET_SessionId";

    /** One request: its form fields, the session user (null when none) and a session to set. */
    static final class Call {
        final Map<String, String> form;
        final String sessionUser;
        String newSession;

        Call(Map<String, String> form, String sessionUser) {
            this.form = form;
            this.sessionUser = sessionUser;
        }

        /** The field's value, "" when absent. */
        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }
    }

    interface Action {
        Object run(Call call) throws Exception;
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Action> actions = new HashMap<>();
    private final ApiStore store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api_seed.json")) {
            store = new ApiStore(in);
        }
        final ApiStore s = store;
        actions.put("AccountHandler/AppLogin", s::appLogin);
        actions.put("AccountHandler/Register", s::register);
        actions.put("AccountHandler/SMSVerification", s::smsVerification);
        actions.put("AccountHandler/UserEdit", s::userEdit);
        actions.put("AccountHandler/UploadUserImage", s::uploadUserImage);
        actions.put("BootAdHandler/GetBootAd", s::getBootAd);
        actions.put("NewsHandler/GetList", s::getNewsList);
        actions.put("NewsHandler/GetNewsCommentList", s::getNewsCommentList);
        actions.put("NewsHandler/AddNewsComment", s::addNewsComment);
        actions.put("NewsBrokeHandler/GetNewsBrokeByPage", s::getNewsBrokeByPage);
        actions.put("NewsBrokeHandler/GetMyNewsBrokeByPage", s::getMyNewsBrokeByPage);
        actions.put("NewsBrokeHandler/GetNewsBrokeCommentByPage", s::getNewsBrokeCommentByPage);
        actions.put("NewsBrokeHandler/AddNewsBrokeComment", s::addNewsBrokeComment);
        actions.put("NewsBrokeHandler/AddNewsBroke", s::addNewsBroke);
        actions.put("NewsBrokeHandler/LikeNewsBroke", s::likeNewsBroke);
        actions.put("NodeHandler/GetList", s::getNodeList);
        actions.put("NodeHandler/UpdateChannels", s::updateChannels);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in did not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS stand-in: the code last sent to the phone, null when none is pending. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);

            String path = exchange.getRequestURI().getPath();
            if (!path.endsWith(".ashx")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path);
                }
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no file: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                    send(exchange, 200, type == null ? "image/jpeg" : type, file);
                }
                return;
            }
            String handler = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            String key = handler + "/" + form.get("action");
            Action action = actions.get(key);
            if (action == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("unknown action: " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }

            String sessionId = sessionId(exchange);
            Call call;
            Object answer;
            synchronized (store) {
                call = new Call(form, store.sessionUser(sessionId));
                answer = action.run(call);
            }
            if (call.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + call.newSession + "; Path=/; HttpOnly");
            }
            send(exchange, 200, "application/json; charset=utf-8", mapper.writeValueAsBytes(answer));
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String sessionId(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                return pair[1];
            }
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
