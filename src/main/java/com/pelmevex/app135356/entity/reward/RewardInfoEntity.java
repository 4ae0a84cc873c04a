/*
 * Models a response with an int ret, a text string and a nested data object that holds a user
 * profile plus gold and cash reward settings. Every nested type is a static class, so each can be
 * created on its own without an outer instance. Each accessor returns exactly what was set, so any
 * level of the tree may be null when a part was never filled in, and callers must check each step,
 * for example getData, then getReward, then getGold.
 */
package com.pelmevex.app135356.entity.reward;

public class RewardInfoEntity {
	/**
	 * A primitive int that reads 0 when absent; the code here gives no meaning to particular
	 * values.
	 */
	private int ret;
	private String text;
	private DataEntity data;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * Groups the two halves of the payload; either may be null on its own.
	 */
	public static class DataEntity {
		private RewradUserInfoEntity user;
		private RewardOtherInfoEntity reward;

		public RewradUserInfoEntity getUser() {
			return user;
		}

		public void setUser(RewradUserInfoEntity user) {
			this.user = user;
		}

		public RewardOtherInfoEntity getReward() {
			return reward;
		}

		public void setReward(RewardOtherInfoEntity reward) {
			this.reward = reward;
		}

		/**
		 * Gold and cash settings sit side by side, each with its own on/off int and step array.
		 */
		public static class RewardOtherInfoEntity {
			private GoldInfo gold;
			private CashInfo cash;

			public GoldInfo getGold() {
				return gold;
			}

			public void setGold(GoldInfo gold) {
				this.gold = gold;
			}

			public CashInfo getCash() {
				return cash;
			}

			public void setCash(CashInfo cash) {
				this.cash = cash;
			}

			/**
			 * Has the same shape as GoldInfo but is a separate type, so an object of one cannot be
			 * passed where the other is expected.
			 */
			public static class CashInfo {
				/**
				 * Stored as an int, not a boolean, so a caller decides which values count as open;
				 * it is 0 when missing.
				 */
				private int is_open;
				/**
				 * Returned by reference and null when absent; a float[] like RewardDataEntity's
				 * step arrays, so it can be handed to their setters without conversion.
				 */
				private float[] step;

				public int getIs_open() {
					return is_open;
				}

				public void setIs_open(int is_open) {
					this.is_open = is_open;
				}

				public float[] getStep() {
					return step;
				}

				public void setStep(float[] step) {
					this.step = step;
				}

			}

			public static class GoldInfo {
				private int is_open;
				private float[] step;

				public int getIs_open() {
					return is_open;
				}

				public void setIs_open(int is_open) {
					this.is_open = is_open;
				}

				public float[] getStep() {
					return step;
				}

				public void setStep(float[] step) {
					this.step = step;
				}

			}

		}

		/**
		 * Profile fields for the user shown on the reward screen; the class name is used as
		 * written wherever it is referenced.
		 */
		public static class RewradUserInfoEntity {
			private String username;
			private String avatar;
			private int gender;
			/**
			 * The level is an int while lv_name holds its display text, and nothing here keeps the
			 * two in step.
			 */
			private int lv;
			private String lv_name;
			/**
			 * Both default description strings are returned unchanged, so either can be null.
			 */
			private String default_desc;
			private String default_placeholder_desc;

			public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public String getAvatar() {
				return avatar;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public int getGender() {
				return gender;
			}

			public void setGender(int gender) {
				this.gender = gender;
			}

			public int getLv() {
				return lv;
			}

			public void setLv(int lv) {
				this.lv = lv;
			}

			public String getLv_name() {
				return lv_name;
			}

			public void setLv_name(String lv_name) {
				this.lv_name = lv_name;
			}

			public String getDefault_desc() {
				return default_desc;
			}

			public void setDefault_desc(String default_desc) {
				this.default_desc = default_desc;
			}

			public String getDefault_placeholder_desc() {
				return default_placeholder_desc;
			}

			public void setDefault_placeholder_desc(
					String default_placeholder_desc) {
				this.default_placeholder_desc = default_placeholder_desc;
			}

		}
	}
}
