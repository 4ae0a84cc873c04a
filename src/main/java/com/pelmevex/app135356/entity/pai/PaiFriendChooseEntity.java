package com.pelmevex.app135356.entity.pai;

import java.io.Serializable;

public class PaiFriendChooseEntity implements Serializable {
    public static class PaiFriendChooseData implements Serializable {
    }
}
