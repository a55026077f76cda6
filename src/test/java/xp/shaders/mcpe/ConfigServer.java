package xp.shaders.mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Serves stubs/server where R.string.aqui_no_se_toca points; a test may set its own config page. */
public class ConfigServer {

    /**
     * A body for /config.html that overrides the file. start clears it, so one test's override
     * never reaches the next.
     */
    public static String configPage;
    private static HttpServer server;

    public static void start() throws Exception {
        configPage = null;
        // The server is static and created once per JVM; binding port 8008 a second time would
        // fail.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8008), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                File file = new File("stubs/server" + path);
                // A path with no matching file gives 404. A length of -1 tells HttpExchange there
                // is no body, so the empty write below is harmless.
                byte[] body = path.equals("/config.html") && configPage != null ? configPage.getBytes(StandardCharsets.UTF_8)
                        : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                exchange.getResponseBody().write(body == null ? new byte[0] : body);
                exchange.close();
            });
            server.start();
        }
    }

    /** The JSON of stubs/server/config.html. */
    public static String configJson() throws Exception {
        // For "#SEPARATOR#{...}#SEPARATOR#", the split gives ["", "{...}"], and index 1 is the
        // JSON between the first two markers.
        return Files.readString(new File("stubs/server/config.html").toPath()).split("#SEPARATOR#")[1];
    }

    /** Runs the main looper until done holds, 15 s at most. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round advances looper time by 20 ms and also sleeps 20 ms of real time, so network
        // threads can finish. The loop gives up after 15000 ms and returns false.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The texture names that the grid binds. */
    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A fresh holder is bound for each position, so names are read for every item,
            // including those not laid out on screen.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.textViewTextureName)).getText().toString());
        }
        return names;
    }

    /** The next activity that activity starts, or null. */
    public static Intent startedBy(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found. The result is null if none
        // starts within the time limit.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
