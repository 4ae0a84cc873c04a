package com.qianfanyun.base.entity.reward;

import java.io.Serializable;

/**
 * A user's reward income.
 */
public class RewardInfoEntity implements Serializable {
}
