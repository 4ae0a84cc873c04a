package imageutil;

public class QualityUtils {
    public static final int DEFAULT_QUALITY = 90;

    /**
     * Turns a quality setting into a JPEG quality from 1 to 100: fractions are scaled, so "0.9"
     * gives 90 and "85" gives 85. Unparseable text gives DEFAULT_QUALITY.
     */
    public static int parseQuality(String value) {
        float quality;
        try {
            quality = Float.parseFloat(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return DEFAULT_QUALITY;
        }
        if (quality <= 1f) {
            quality *= 100f;
        }
        return Math.max(1, Math.min(100, Math.round(quality)));
    }
}
