/*
 * Stand-in for the proxy-list server that BaseApiController.proxyLink names: an HTTP server on
 * 127.0.0.1 whose every GET answers the bytes of a data file (stubs/data/proxies.json, a JSON array
 * of strings).
 */
package org.telegram.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ProxyListServer {

    private final HttpServer server;

    public ProxyListServer(File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(dataFile.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to put in BaseApiController.proxyLink. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/channel/proxy.json";
    }

    public void stop() {
        server.stop(0);
    }
}
