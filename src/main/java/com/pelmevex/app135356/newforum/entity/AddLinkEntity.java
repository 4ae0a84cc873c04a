/*
 * Serializable link pair whose two fields start as empty strings, not null.
 */
package com.pelmevex.app135356.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    public String introduce = "";
    public String url = "";
}
