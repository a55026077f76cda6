// Stand-in (stubs/) for the app's StringHelper: no decoder, it hands the text back unchanged.
package xp.shaders.mcpe.utils;

public class StringHelper {

    public StringHelper(String key) {
    }

    public String decrypt(String text) {
        return text;
    }
}
