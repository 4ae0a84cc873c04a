package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/** One reward amount: its title, the cash it sets and whether it is picked. */
public class RewardStepBean implements Serializable {
    public String title;
    public String cash;
    public boolean isSelect;
}
