/*
 * Bundles what a reward screen needs about one target: the recipient's name, avatar and
 * description, the target's ids and link, gold and cash step arrays, on/off flags and a default
 * reply. It implements Serializable, so a whole instance can be written out and read back; the
 * arrays and strings then travel with it. Accessors do no checking, so unset strings and arrays
 * read as null, ints as 0 and booleans as false.
 */
package com.pelmevex.app135356.entity.reward;

import java.io.Serializable;

public class RewardDataEntity implements Serializable {

	/**
	 * Fixed so data written by one build of this class can be read by another; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -388621605953910409L;

	private String userName;
	private String faceUrl;
	private String desc;
	private int toUid;
	private String targetLink;
	private int targetType;
	private int targetSource;
	private int targetTid;
	/**
	 * Arrays are stored and returned by reference, so writing into the array a getter returns
	 * changes this entity's own steps too.
	 */
	private float[] goldStep;
	private float[] cashStep;
	private String defaultReply;
	/**
	 * The accessors are isOpenGold and setOpenGold, so a getter-based mapper sees the property
	 * openGold while a field-based one uses the key isOpenGold.
	 */
	private boolean isOpenCash;
	private boolean isOpenGold;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getToUid() {
		return toUid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public String getTargetLink() {
		return targetLink;
	}

	public void setTargetLink(String targetLink) {
		this.targetLink = targetLink;
	}

	public int getTargetType() {
		return targetType;
	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public int getTargetSource() {
		return targetSource;
	}

	public void setTargetSource(int targetSource) {
		this.targetSource = targetSource;
	}

	public int getTargetTid() {
		return targetTid;
	}

	public void setTargetTid(int targetTid) {
		this.targetTid = targetTid;
	}

	public float[] getGoldStep() {
		return goldStep;
	}

	public void setGoldStep(float[] goldStep) {
		this.goldStep = goldStep;
	}

	public float[] getCashStep() {
		return cashStep;
	}

	public void setCashStep(float[] cashStep) {
		this.cashStep = cashStep;
	}

	public String getDefaultReply() {
		return defaultReply;
	}

	public void setDefaultReply(String defaultReply) {
		this.defaultReply = defaultReply;
	}

	public boolean isOpenCash() {
		return isOpenCash;
	}

	public void setOpenCash(boolean isOpenCash) {
		this.isOpenCash = isOpenCash;
	}

	public boolean isOpenGold() {
		return isOpenGold;
	}

	public void setOpenGold(boolean isOpenGold) {
		this.isOpenGold = isOpenGold;
	}

	/**
	 * Declared after the accessors yet serialized like every other instance field; it is false
	 * until setNeedUrl is called.
	 */
	private boolean needUrl;

	/** Whether the reward page fetches the link of the rewarded post itself (targetLink is then empty). */
	public boolean isNeedUrl() {
		return needUrl;
	}

	public void setNeedUrl(boolean needUrl) {
		this.needUrl = needUrl;
	}
}
