/*
 * Empty class with no members; there is nothing to call here.
 */
package helper;

public class CommonUtils {
}
