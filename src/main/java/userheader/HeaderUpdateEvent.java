/*
 * Immutable event holding one key and value pair of strings, both fixed in the constructor.
 */
package userheader;

public class HeaderUpdateEvent {
    private final String key;
    private final String value;

    public HeaderUpdateEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
