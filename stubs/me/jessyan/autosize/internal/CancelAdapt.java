/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): an activity implementing it keeps
 * the system density.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
