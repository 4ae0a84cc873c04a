/*
 * Holds one public, mutable title string, with no getter or setter.
 */
package com.pelmevex.app135356.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowTitleModelEntity implements Serializable {
    public String title;
}
