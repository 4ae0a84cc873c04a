/*
 * Empty serializable holder: DataBean declares no fields, so it carries nothing.
 */
package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;

public class PaiFriendRecommendAdEntity implements Serializable {
    public static class DataBean implements Serializable {
    }
}
