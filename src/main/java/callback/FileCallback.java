/*
 * An abstract DownloadCallback subtype, generic in T, that adds no members.
 */
package callback;

public abstract class FileCallback<T> extends DownloadCallback<T> {
}
