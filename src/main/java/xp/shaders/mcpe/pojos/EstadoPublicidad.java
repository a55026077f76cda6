/*
 * Ad states: each Publicidad starts at INIT and moves between them through setState, and every
 * constant stores its own name as a string.
 */
package xp.shaders.mcpe.pojos;

public enum EstadoPublicidad {

    INIT("INIT"),
    LOADED("LOADED"),
    FAILED("FAILED"),
    OPENED("OPENED"),
    CLOSED("CLOSED"),
    SHOWED("SHOWED");

    private final String interstitialState;

    EstadoPublicidad(String interstitialState) {
        this.interstitialState = interstitialState;
    }

}
