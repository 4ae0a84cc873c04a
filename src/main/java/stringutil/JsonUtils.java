package stringutil;

public class JsonUtils {

    /** An address with "#" in it, escaped so the "#" is part of the path rather than a fragment. */
    public static String relpaceJING(String url) {
        return url == null ? "" : url.replace("#", "%23");
    }
}
