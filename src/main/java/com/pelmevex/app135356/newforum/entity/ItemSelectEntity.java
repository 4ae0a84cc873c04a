package com.pelmevex.app135356.newforum.entity;

import java.io.Serializable;

/** One option of a choice dialog: its title and whether it is picked. */
public class ItemSelectEntity implements Serializable {
    public String title;
    public boolean isSelect;
}
