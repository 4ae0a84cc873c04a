package com.pelmevex.app135356.entity.home;

import java.io.Serializable;

/**
 * One item of the daily recommendations.
 */
public class HomeHotEntity implements Serializable {
}
