/*
 * Decodes each request's query into a map, runs the text through apertium subprocesses one after
 * another, and replies 200 with the result. An unknown pair, a failed apertium run or an empty
 * result gives a reply with no body, and start always stops any earlier server first.
 */
package translationserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the remote translation service that TranslateTask asks (AppConfig.baseUrl):
 * GET translate?from=..&to=..&text=.. answers the translation as plain UTF-8 text, made by Debian's
 * apertium: each pair a chain of apertium modes (English-French through Spanish), the output of one
 * mode the input of the next. Any other pair gets an empty answer.
 */
public class TranslationServer {
    private static final Map<String, List<String>> MODES = Map.of(
            "en-es", List.of("eng-spa"), "es-en", List.of("spa-eng"),
            "es-fr", List.of("es-fr"), "fr-es", List.of("fr-es"),
            "en-fr", List.of("eng-spa", "es-fr"), "fr-en", List.of("fr-es", "spa-eng"));
    private static HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = translate(query.get("from"), query.get("to"), query.getOrDefault("text", ""))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static String translate(String from, String to, String text) {
        List<String> modes = MODES.get(from + "-" + to);
        if (modes == null) return "";
        for (String mode : modes) text = apertium(mode, text);
        return text;
    }

    private static String apertium(String mode, String text) {
        try {
            Process process = new ProcessBuilder("apertium", "-u", mode).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream result = process.getInputStream()) {
                result.transferTo(out);
            }
            return process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0
                    ? out.toString(StandardCharsets.UTF_8).trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
