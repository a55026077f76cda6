package xp.shaders.mcpe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import xp.shaders.mcpe.ConfigServer;
import xp.shaders.mcpe.R;

@RunWith(RobolectricTestRunner.class)
public class TextureScreensTest {

    private static final String STONE = "{\"textureName\":\"Stone Bricks HD\",\"textureDescription\":\"Sharper stone\","
            + "\"texturePicture\":\"http://127.0.0.1:8008/stone.png\",\"textureDownload\":\"http://127.0.0.1:8008/stone.mcpack\"}";

    @Before
    public void serve() throws Exception {
        ConfigServer.start();
    }

    /**
     * setup() takes the activity through create, start, resume and a visible window, so its views
     * can be read at once.
     */
    private static <T extends Activity> T open(Class<T> screen, String texture) throws Exception {
        Intent intent = new Intent().putExtra("APP_C_KEY", ConfigServer.configJson()).putExtra("JSON_TEXTURE", texture);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTextureAndRevealsDownload() throws Exception {
        TextureDetailActivity detail = open(TextureDetailActivity.class, STONE);
        assertEquals("Stone Bricks HD", text(detail, R.id.textViewTextureName));
        assertEquals("Sharper stone", text(detail, R.id.textViewDescription));
        ImageView picture = detail.findViewById(R.id.imageViewTexture);
        View button = detail.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        // The wait is timed to show that the button appears no sooner than three seconds after the
        // screen opens.
        long start = System.currentTimeMillis();
        assertTrue(ConfigServer.idleUntil(() -> button.getVisibility() == View.VISIBLE));
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        button.performClick();
        Intent download = ConfigServer.startedBy(detail);
        assertEquals(TextureDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(STONE, download.getStringExtra("JSON_TEXTURE"));
    }

    @Test
    public void downloadSavesPackAndOpensItWithTheGame() throws Exception {
        TextureDownloadActivity screen = open(TextureDownloadActivity.class, STONE);
        Intent view = ConfigServer.startedBy(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        InputStream saved = screen.getContentResolver().openInputStream(view.getData());
        // The pack is read back through the content URI in the view intent and must match the file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/stone.mcpack").toPath()), saved.readAllBytes());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void failedDownloadSaysSoAndOpensNothing() throws Exception {
        // Only the pack URL changes to missing.mcpack, so the download fails while the name, text
        // and picture stay as in STONE.
        TextureDownloadActivity screen = open(TextureDownloadActivity.class, STONE.replace("stone.mcpack", "missing.mcpack"));
        String failed = screen.getString(R.string.download_failed);
        assertTrue(ConfigServer.idleUntil(() -> text(screen, R.id.textViewStatus).equals(failed)));
        // getNextStartedActivity gives null when the screen started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
