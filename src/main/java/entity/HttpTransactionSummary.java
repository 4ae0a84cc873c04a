/*
 * Holds the summary columns of one transactions row as public fields; only id is a primitive, so
 * every other field can hold null.
 */
package entity;

/**
 * The summary columns of a transactions row.
 */
public class HttpTransactionSummary {
    public long id;
    public Long requestDate;
    public Long tookMs;
    public String protocol;
    public String method;
    public String host;
    public String path;
    public String scheme;
    public Integer responseCode;
    public Long requestPayloadSize;
    public Long responsePayloadSize;
    public String error;
}
