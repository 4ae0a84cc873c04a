/*
 * Holds the target of a red packet send as two ints, a type and an id, with four type codes kept
 * in the nested interface.
 */
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {
    private int targetType;
    private int targetId;

    public SendPacketEntity() {
    }

    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /**
     * Interface fields are implicitly public static final; nothing ties targetType to these four
     * codes, so any int that is set is kept as given.
     */
    public interface RedPacketTargetType {
        int RED_PACKET_TARGET_TYPE_POST = 1;
        int RED_PACKET_TARGET_TYPE_PAI = 2;
        int RED_PACKET_TARGET_TYPE_CHAT = 3;
        int RED_PACKET_TARGET_TYPE_GROUP = 4;
    }
}
