/*
 * Stand-in for the translation server that BaseApiController.TRANSLATE_URL names: an HTTP server on
 * 127.0.0.1 that translates the text q into the language tl word by word from a dictionary file
 * (stubs/data/dictionary.txt; lines "language word translation"). Unknown words stay as they are.
 * It answers as the real one does: [[["translated ","original "],...],null,"auto"].
 */
package org.telegram.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {

    private final HttpServer server;
    /** "language word" to translation. */
    private final Map<String, String> dictionary = new HashMap<>();

    public TranslateServer(File dictionaryFile) throws IOException {
        for (String line : Files.readAllLines(dictionaryFile.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 3 && !line.startsWith("#")) {
                dictionary.put(parts[0] + " " + parts[1], parts[2]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String[] words = query.get("q").split(" ");
            JsonArray segments = new JsonArray();
            for (int i = 0; i < words.length; i++) {
                String space = i < words.length - 1 ? " " : "";
                String translated = dictionary.getOrDefault(query.get("tl") + " " + words[i], words[i]);
                JsonArray segment = new JsonArray();
                segment.add(translated + space);
                segment.add(words[i] + space);
                segments.add(segment);
            }
            JsonArray reply = new JsonArray();
            reply.add(segments);
            reply.add(JsonNull.INSTANCE);
            // This echoes the sl parameter, so a request with sl=auto gets "auto" back, whereas
            // the real service puts the detected source language here.
            reply.add(query.get("sl"));
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to put in BaseApiController.TRANSLATE_URL, in the same form as its default. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/translate_a/single?client=gtx&sl=auto&tl={**}&dt=t&q=";
    }

    public void stop() {
        server.stop(0);
    }
}
