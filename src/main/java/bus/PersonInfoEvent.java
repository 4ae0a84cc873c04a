/*
 * Mutable event: type is set at construction, and content stays null until assigned.
 */
package bus;

public class PersonInfoEvent {
    public int type;
    public String content;

    public PersonInfoEvent(int type) {
        this.type = type;
    }
}
