/*
 * Stands in for the web server the app fetches from (photoapps.example: the background categories,
 * their lists and images; apps.example: the top-apps list), which cannot be had here. Serves the
 * files under stubs/server/www/<host name>/<path> over http on 127.0.0.1:80 for GET and POST;
 * stubs/server/hosts (-Djdk.net.hosts.file) points both host names at this machine.
 */
package com.prironex.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PhotoAppsServer {
    private static final File ROOT = new File("stubs/server/www");
    private static HttpServer server;

    private PhotoAppsServer() {
    }

    /** Starts serving; if port 80 is already bound, another run serves the same files. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", PhotoAppsServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        File file = new File(new File(ROOT, host), path);
        exchange.getRequestBody().readAllBytes();
        if (!method.equals("GET") && !method.equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
        } else if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    path.endsWith(".png") ? "image/png" : "text/plain; charset=ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
