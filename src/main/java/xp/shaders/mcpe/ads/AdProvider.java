package xp.shaders.mcpe.ads;

import android.app.Activity;
import android.view.ViewGroup;

import xp.shaders.mcpe.listeners.AdListener;
import xp.shaders.mcpe.pojos.Publicidad;

/**
 * One network's ads: loads and shows a full-screen ad, telling adListener what happens to it, and
 * puts a banner into a container.
 */
public abstract class AdProvider {

    /**
     * Must be set before load or show, since every callback goes through it.
     */
    public AdListener adListener;

    /**
     * show works only after load on the same instance.
     */
    public abstract void load(Activity activity, Publicidad ad);

    public abstract void show(Publicidad ad);

    public abstract void loadBanner(Activity activity, Publicidad ad, ViewGroup container);
}
