/*
 * Pairs an int id with a reply object whose type is the nested class of the base library's
 * same-named entity, so that other class must be written out in full here.
 */
package com.pelmevex.app135356.entity.pai.newpai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity.PaiReplyResultEntity;

public class PaiReplyCallBackEntity {
	private int id;
	private PaiReplyResultEntity reply;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public PaiReplyResultEntity getReply() {
		return reply;
	}

	public void setReply(PaiReplyResultEntity reply) {
		this.reply = reply;
	}

}
