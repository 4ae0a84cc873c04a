package entity;

/**
 * The summary columns of a throwables row.
 */
public class ThrowableSummary {
    public long id;
    public String tag;
    public Long date;
    public String clazz;
    public String message;
}
