/*
 * Carries reward settings as plain fields: an int format and count, texts, a user list and two
 * lists of configuration strings, with no validation or conversion in any accessor.
 */
package com.pelmevex.app135356.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.util.List;

public class PaiRewardEntity {
	private int format;
	private String reward_beg_txt;
	private String reward_default_txt;
	/**
	 * A primitive int, so it reads 0 when never set rather than null.
	 */
	private int reward_num;
	private String summary;
	/**
	 * Held by reference and null until set; a caller that iterates it must check for null.
	 */
	private List<CommonUserEntity> users;
	/**
	 * Entries are kept as strings, not numbers, so code that does arithmetic on them must parse
	 * each one and handle text that does not parse.
	 */
	private List<String> gold_cfg;
	private List<String> cash_cfg;

	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public String getReward_beg_txt() {
		return reward_beg_txt;
	}

	public void setReward_beg_txt(String reward_beg_txt) {
		this.reward_beg_txt = reward_beg_txt;
	}

	public String getReward_default_txt() {
		return reward_default_txt;
	}

	public void setReward_default_txt(String reward_default_txt) {
		this.reward_default_txt = reward_default_txt;
	}

	public int getReward_num() {
		return reward_num;
	}

	public void setReward_num(int reward_num) {
		this.reward_num = reward_num;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public List<CommonUserEntity> getUsers() {
		return users;
	}

	public void setUsers(List<CommonUserEntity> users) {
		this.users = users;
	}

	public List<String> getGold_cfg() {
		return gold_cfg;
	}

	public void setGold_cfg(List<String> gold_cfg) {
		this.gold_cfg = gold_cfg;
	}

	public List<String> getCash_cfg() {
		return cash_cfg;
	}

	public void setCash_cfg(List<String> cash_cfg) {
		this.cash_cfg = cash_cfg;
	}

}
