package xp.shaders.mcpe.pojos;

public class Publicidad {

    private int id;
    private String adsId;
    private String adsName;
    /**
     * Every new instance starts as INIT until setState is called.
     */
    private EstadoPublicidad state=EstadoPublicidad.INIT;

    public int getId() {
        return id;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getAdsName() {
        return adsName;
    }

    public EstadoPublicidad getState() {
        return state;
    }

    public void setState(EstadoPublicidad state) {
        this.state = state;
    }

    /**
     * Equality uses id only. Passing a non-Publicidad throws ClassCastException and null throws
     * NullPointerException; hashCode is the id too.
     */
    @Override
    public boolean equals(Object o) {
        Publicidad publicidad=(Publicidad)o;
        return this.id== publicidad.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }

}
