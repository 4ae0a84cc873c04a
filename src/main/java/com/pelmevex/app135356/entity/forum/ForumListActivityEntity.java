package com.pelmevex.app135356.entity.forum;

import java.io.Serializable;

public class ForumListActivityEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class ThreadEntity implements Serializable {
        }
    }
}
