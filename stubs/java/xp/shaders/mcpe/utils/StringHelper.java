// Stand-in for the app's own StringHelper (stubs/): it is no decoder. It hands the text back
// unchanged, so the strings it is given are plain here.
package xp.shaders.mcpe.utils;

public class StringHelper {

    public StringHelper(String key) {
    }

    public String decrypt(String text) {
        return text;
    }
}
