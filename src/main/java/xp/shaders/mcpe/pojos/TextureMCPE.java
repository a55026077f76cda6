/*
 * Read-only holder of four texture strings that Configuracion keeps in a list; with no setters or
 * constructor shown, each getter returns null unless the field is filled from outside.
 */
package xp.shaders.mcpe.pojos;

public class TextureMCPE {

    private String textureName;
    private String textureDownload;
    private String texturePicture;
    private String textureDescription;

    public String getTextureName() {
        return textureName;
    }

    public String getTextureDownload() {
        return textureDownload;
    }

    public String getTexturePicture() {
        return texturePicture;
    }

    public String getTextureDescription() {
        return textureDescription;
    }
}
