// Stands in for the maker's web service, which cannot be reached: what services/webapi/RestApi
// and utility/CheckUpdate call. A small HTTP server on the loopback address that computes each
// answer from the request and from its data folder (stubs/webapi/data):
//   GET /webService/news/clean/{id}/f9: the items of news.json whose newsId is above id.
//   GET /webService/update/{version}/{versionCode}/{os}/{uniqueId}/{deviceType}: status 101 when
//     versionCode is not below latest.json's, else latest.json's answer with the download url.
//   GET /webService/getActivationCode/{json}: a licence check; always refused (403).
//   GET /app/download/firewall/android: latest.json's file, with its name and length headers.
// Start by hand (after mvn -q -B compile): mvn -q -B exec:java -Dexec.mainClass=webapi.WebApi
// [-Dexec.args=PORT]; the app finds it through the system property f9.api.url (see README).
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class WebApi {

    private final HttpServer server;
    private final Path data;

    private WebApi(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Serves the data folder on the loopback address; port 0 picks a free one. */
    public static WebApi start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WebApi api = new WebApi(server, data);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    /** The base URL to give the app as f9.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            if (path.length == 5 && path[0].equals("webService") && path[1].equals("news") && path[2].equals("clean")) {
                send(exchange, 200, news(Integer.parseInt(path[3])).toString());
            } else if (path.length == 7 && path[0].equals("webService") && path[1].equals("update")) {
                send(exchange, 200, update(Integer.parseInt(path[3]), exchange).toString());
            } else if (path.length == 3 && path[0].equals("webService") && path[1].equals("getActivationCode")) {
                send(exchange, 403, "No licence for this device.");
            } else if (String.join("/", path).equals("app/download/firewall/android")) {
                String file = read("latest.json").getAsJsonObject().get("file").getAsString();
                byte[] body = Files.readAllBytes(data.resolve(file));
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + file + "\"");
                exchange.getResponseHeaders().add("length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                send(exchange, 404, "Not found");
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "Bad request");
        }
    }

    private JsonArray news(int afterId) throws IOException {
        JsonArray newer = new JsonArray();
        for (JsonElement item : read("news.json").getAsJsonArray()) {
            if (item.getAsJsonObject().get("newsId").getAsInt() > afterId) {
                newer.add(item);
            }
        }
        return newer;
    }

    private JsonObject update(int versionCode, HttpExchange exchange) throws IOException {
        JsonObject latest = read("latest.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (versionCode >= latest.get("versionCode").getAsInt()) {
            answer.addProperty("status", 101);
            return answer;
        }
        answer.addProperty("status", 200);
        answer.addProperty("allowDownload", latest.get("allowDownload").getAsBoolean());
        answer.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app/download/firewall/android");
        answer.add("description", latest.get("description"));
        answer.add("whatsNew", latest.get("whatsNew"));
        return answer;
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port, default 0: a free one] [data folder, default stubs/webapi/data]. */
    public static void main(String[] args) throws IOException {
        WebApi api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/webapi/data"));
        System.out.println("Web API stand-in: " + api.url() + " (give the app -Df9.api.url=" + api.url() + ")");
    }
}
