package xp.shaders.mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Serves stubs/server on 127.0.0.1:8008, the address that R.string.aqui_no_se_toca gives; a test
 * may serve its own config page instead of config.html.
 */
public class ConfigServer {

    public static String configPage;
    private static HttpServer server;

    public static void start() throws Exception {
        configPage = null;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8008), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                File file = new File("stubs/server" + path);
                byte[] body = path.equals("/config.html") && configPage != null ? configPage.getBytes(StandardCharsets.UTF_8)
                        : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
    }

    /** The JSON of stubs/server/config.html. */
    public static String configJson() throws Exception {
        return Files.readString(new File("stubs/server/config.html").toPath()).split("#SEPARATOR#")[1];
    }

    /** Lets the main looper run until done holds, for 15 s at most. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
