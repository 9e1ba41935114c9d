package com.selnonex.gochess;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/** Shared by the tests: the app's stored settings start empty, and waits run the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears what the app stored and the device it cached, as on a fresh install. */
    public static void freshInstall() {
        SPUtils.getInstance().clear();
        ConstantUtils.device = null;
    }

    /**
     * Until closed, every plain-HTTP request goes through a proxy that answers, as a captive portal
     * does, with an HTML page and status 200.
     */
    public static AutoCloseable captivePortal() throws Exception {
        byte[] page = "<html><body>Sign in to this network</body></html>".getBytes(StandardCharsets.UTF_8);
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        // an empty list also sends 127.0.0.1 through the proxy; pooled connections would skip it
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) client.get(null)).connectionPool();
        pool.evictAll();
        return () -> {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            portal.stop(0);
            pool.evictAll();
        };
    }

    /** Runs the main looper, clock and all, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of an activity start, or null. */
    public static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
