package xp.shaders.mcpe.listeners;

/**
 * Told once the remote configuration has been fetched, or has failed to be.
 */
public interface AdStateListener {

    /**
     * Called on success and on failure alike, so the caller goes on either way.
     */
    void onConfigReady();
}
