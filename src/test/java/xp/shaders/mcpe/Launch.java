package xp.shaders.mcpe;

import android.app.Activity;
import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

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
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Robolectric does not launch started activities, so each one is built from the intent it
        // got, until MainActivity appears.
        while (!(activity instanceof MainActivity)) {
            intent = ConfigServer.startedBy(activity);
            System.out.println("Started " + intent.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }
        for (String name : ConfigServer.names(activity.findViewById(R.id.recyclerViewFilms))) {
            System.out.println(name);
        }
    }
}
