package xp.shaders.mcpe.ads;

/**
 * The ad networks, by the name an ad gives in the config; DUMMY stands for any other name.
 */
public enum AdNetwork {
    /**
     * valueOf matches these only when adsName is written exactly so, in capitals.
     */
    ADMOB,
    STARTAPP,
    FACEBOOK,
    APPNEXT,
    DUMMY
}
