/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): an activity implementing it is
 * adapted to its own design size instead of the global one.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    /** The design size in dp; 0 or less means the global design width or height from the manifest. */
    float getSizeInDp();
}
