package com.sollevik.dxsszl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import backend.BackendStub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the backend stand-in for a test, waits for the app's answers (loopj posts them to the
 * main looper) and reads what a screen started.
 */
public class TestSupport {
    private static BackendStub stub;
    private static HttpServer broken;
    /** the path and query of the last request that the server of breakBackend answered */
    public static String lastRequest;

    /**
     * A stand-in with fresh data on the port of the setting dxsszl.host; the first call picks a
     * free port and points the setting at it, before HttpConstants reads it.
     */
    public static void startBackend() throws IOException {
        stopBackend();
        String host = System.getProperty("dxsszl.host");
        stub = BackendStub.start(host == null ? 0 : URI.create(host).getPort());
        System.setProperty("dxsszl.host", "http://localhost:" + stub.getPort() + "/");
    }

    private static void stopBackend() {
        if (stub != null) {
            stub.stop();
            stub = null;
        }
        if (broken != null) {
            broken.stop(0);
            broken = null;
        }
    }

    /** in place of the stand-in, a server that answers every request with status and body */
    public static void breakBackend(int status, String body) throws IOException {
        int port = URI.create(System.getProperty("dxsszl.host")).getPort();
        stopBackend();
        broken = HttpServer.create(new InetSocketAddress(port), 0);
        broken.createContext("/", exchange -> {
            lastRequest = exchange.getRequestURI().toString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        broken.start();
    }

    /** the stand-in's answer to path and query, asked directly */
    public static String ask(String pathAndQuery) throws IOException {
        try (InputStream in = new URL("http://localhost:" + stub.getPort() + "/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** runs the main looper until done holds; fails after ten seconds */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** true once Glide has put a loaded image in place of the layout's placeholder */
    public static boolean loaded(ImageView image) {
        return image.getDrawable() != null && !(image.getDrawable() instanceof BitmapDrawable);
    }

    /** a tap on the view id of activity, and the main looper run after it */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** the next screen that activity started, which must be of the given class */
    public static Intent next(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
