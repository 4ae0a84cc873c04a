/*
 * Empty serializable holder: PaiFriendRecommendData declares no fields and carries nothing.
 */
package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;

public class PaiFriendRecommendEntity implements Serializable {
    public static class PaiFriendRecommendData implements Serializable {
    }
}
