package com.qianfanyun.base.entity.reward;

import java.io.Serializable;

/**
 * The answer to a reward.
 */
public class RewardResultEntity implements Serializable {
}
