/*
 * Stands in for the web server the app fetches from (photoapps.example: the background categories,
 * their lists and images; apps.example: the top-apps list), which cannot be had here. Serves the
 * files under stubs/server/www/<host name>/<path> over https on 127.0.0.1:443 for GET and POST;
 * stubs/server/hosts (-Djdk.net.hosts.file) points both host names at this machine. Its key is the
 * one the build makes for both names in target/tls.p12, which the tests' JVM also trusts
 * (-Djavax.net.ssl.trustStore).
 */
package com.prironex.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PhotoAppsServer {
    private static final File ROOT = new File("stubs/server/www");
    private static HttpsServer server;

    private PhotoAppsServer() {
    }

    /** Starts serving; if port 443 is already bound, another run serves the same files. */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (server != null) {
            return;
        }
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException e) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
                    path.endsWith(".png") ? "image/png" : "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
