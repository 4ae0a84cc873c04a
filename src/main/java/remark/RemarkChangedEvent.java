/*
 * An immutable event carrying a single remark name, set at construction.
 */
package remark;

public class RemarkChangedEvent {
    private final String remarkName;

    public RemarkChangedEvent(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
