/*
 * Stand-in for the app-list server that Constant.ad_main names: a small HTTP server on this
 * machine's loopback. POST /apps/first_apps.php with form field pid answers
 * {"success":1,"app_list":[...]} with the apps of the JSON data file it is given, leaving out the
 * app whose package_name is pid, or {"success":0} when none is left.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class AppListServer {
    private final HttpServer server;
    private final File apps;

    public AppListServer(File apps) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps/first_apps.php", this::answer);
        server.start();
    }

    /** The address to put in Constant.ad_main. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/first_apps.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String pid = "";
        for (String field : read(exchange.getRequestBody()).split("&")) {
            if (field.startsWith("pid=")) {
                pid = URLDecoder.decode(field.substring(4), "UTF-8");
            }
        }
        byte[] body;
        try {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(apps.toPath()), "UTF-8"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (!pid.equals(all.getJSONObject(i).getString("package_name"))) {
                    list.put(all.getJSONObject(i));
                }
            }
            JSONObject reply = new JSONObject().put("success", list.length() > 0 ? 1 : 0);
            if (list.length() > 0) {
                reply.put("app_list", list);
            }
            body = reply.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
