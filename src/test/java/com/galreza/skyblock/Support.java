/*
 * Helpers shared by the tests. waitUntil alternates idling the main looper with short sleeps,
 * letting background work post its results. serve runs a local HTTP server on the host and port of
 * R.string.page_url. store writes the config JSON and the premium flag.
 */
package com.galreza.skyblock;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the main looper run until something holds, and pages served where page_url points. */
final class Support {

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 15 second budget; the condition is checked after each idle, so one already true
        // returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** Serves each path's body on page_url's host and port; other paths answer 404. */
    static HttpServer serve(Map<String, byte[]> pages) throws IOException {
        URI page = URI.create(RuntimeEnvironment.getApplication().getString(R.string.page_url));
        // A backlog of 0 takes the system default; creation fails if an unstopped server still
        // holds the port.
        HttpServer server = HttpServer.create(new InetSocketAddress(page.getHost(), page.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body, used for the 404; otherwise the body's exact length is
            // declared.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static void store(String config, boolean premium) {
        AppPreferences.putString(RuntimeEnvironment.getApplication(), "app_preferences", config);
        // commit rather than apply, so the write has finished before the call returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("premium", premium).commit();
    }
}
