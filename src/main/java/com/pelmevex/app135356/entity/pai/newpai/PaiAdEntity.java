/*
 * Holds one ad record as plain fields with getters and setters and no logic, so each value is
 * returned exactly as it was set.
 */
package com.pelmevex.app135356.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

public class PaiAdEntity {
	private CommonAttachEntity attach;
	private String direct;
	/**
	 * A boxed Long, unlike the int fields: it stays null until set, so unboxing it into a long
	 * without a null check throws NullPointerException.
	 */
	private Long expire_at;
	private int show_ad;
	private int start_at;
	private int full_screen;

	public int getFull_screen() {
		return full_screen;
	}

	public void setFull_screen(int full_screen) {
		this.full_screen = full_screen;
	}

	/**
	 * Declared apart from the other fields but is an ordinary int like them, reading 0 until
	 * setTime is called.
	 */
	private int time;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getDirect() {
		return direct;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public int getShow_ad() {
		return show_ad;
	}

	public void setShow_ad(int show_ad) {
		this.show_ad = show_ad;
	}

	public int getStart_at() {
		return start_at;
	}

	public void setStart_at(int start_at) {
		this.start_at = start_at;
	}

	public Long getExpire_at() {
		return expire_at;
	}

	public void setExpire_at(Long expire_at) {
		this.expire_at = expire_at;
	}

	public CommonAttachEntity getAttach() {
		return attach;
	}

	public void setAttach(CommonAttachEntity attach) {
		this.attach = attach;
	}

}
