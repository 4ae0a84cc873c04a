/*
 * Carries a gift summary: an int format and count, a text string and a list of user entities, all
 * stored and returned unchanged.
 */
package com.pelmevex.app135356.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.util.List;

public class PaiGiftEntity {
	private int format;
	private int gift_num;
	private String gift_beg_txt;
	/**
	 * The list is kept by reference and is null until setUsers runs, so callers that iterate it
	 * must check for null first.
	 */
	private List<CommonUserEntity> users;

	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public int getGift_num() {
		return gift_num;
	}

	public void setGift_num(int gift_num) {
		this.gift_num = gift_num;
	}

	public String getGift_beg_txt() {
		return gift_beg_txt;
	}

	public void setGift_beg_txt(String gift_beg_txt) {
		this.gift_beg_txt = gift_beg_txt;
	}

	public List<CommonUserEntity> getUsers() {
		return users;
	}

	public void setUsers(List<CommonUserEntity> users) {
		this.users = users;
	}

}
