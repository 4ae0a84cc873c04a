/*
 * Holds process-wide flags: a public basic-function-mode switch and a conflict state read and set
 * through accessors.
 */
package config;

public class AppState {

    public static boolean useBaseFunctionMode;

    private static boolean conflict;

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean conflict) {
        AppState.conflict = conflict;
    }
}
