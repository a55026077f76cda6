package xp.shaders.mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xp.shaders.mcpe.activity.MainActivity;
import xp.shaders.mcpe.activity.SplashActivity;

/**
 * Starts the app as the launcher does (mvn -q test -Dtest=Launch): the splash fetches the config
 * from stubs/server, shows its ads and opens the main screen, whose texture names are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        ConfigServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        while (!(activity instanceof MainActivity)) {
            Activity current = activity;
            Intent[] next = new Intent[1];
            if (!ConfigServer.idleUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null)) {
                throw new AssertionError(current.getClass().getSimpleName() + " started nothing");
            }
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started " + screen.getSimpleName());
            activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerViewFilms);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println(((android.widget.TextView) holder.itemView.findViewById(R.id.textViewTextureName)).getText());
        }
    }
}
