/*
 * An immutable event that carries a tag, an ad key and the ad data as strings.
 */
package cloudad;

public class CloudAdEvent {
    public final String tag;
    public final String adKey;
    public final String adData;

    public CloudAdEvent(String tag, String adKey, String adData) {
        this.tag = tag;
        this.adKey = adKey;
        this.adData = adData;
    }
}
