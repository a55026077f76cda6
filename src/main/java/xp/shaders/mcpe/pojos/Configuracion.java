package xp.shaders.mcpe.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * No setters or constructor are shown, so fields are only ever filled from outside, and every
 * getter but getTextures (empty list) may return null until then.
 */
public class Configuracion {

    private String paqueteCross;
    private String imagenCross;

    private List<Publicidad> publicidadGrande;
    /**
     * Order grid paired with publicidadGrande; the list and grid are held separately, so nothing
     * here keeps them consistent.
     */
    private int[][] ordenPublicidadGrande;

    private List<Publicidad> publicidadChica;
    private int[][] ordenPublicidadChica;

    private String cargarMapas;

    private List<TextureMCPE> textures = new ArrayList<>();

    public String getPaqueteCross() {
        return paqueteCross;
    }

    public String getImagenCross() {
        return imagenCross;
    }

    public List<Publicidad> getPublicidadGrande() {
        return publicidadGrande;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this object.
     */
    public int[][] getOrdenPublicidadGrande() {
        return ordenPublicidadGrande;
    }

    public List<Publicidad> getPublicidadChica() {
        return publicidadChica;
    }

    public int[][] getOrdenPublicidadChica() {
        return ordenPublicidadChica;
    }

    public String getCargarMapas() {
        return cargarMapas;
    }

    public List<TextureMCPE> getTextures() {
        return textures;
    }
}
