/*
 * Models a wallet response: an int ret, a text string and a nested data object with counts,
 * balance strings, a records string, tips and store settings. Some getters turn null into an empty
 * string, namely text, gold_name, gold_store_name and the getRecord form of records, while the
 * others return the raw value. Callers that skip null checks should use those getters, because
 * getGold, getBalance, getTips and getBuy_gold_str can still return null.
 */
package com.pelmevex.app135356.entity.wallet;

public class MyWalletDetailEntity {

	private int ret;
	private String text;
	private MyWalletDetailData data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getRet() {
		return ret;
	}

	/**
	 * Returns "" instead of null so callers can display or compare the text directly; getRet has
	 * no such fallback and simply reads 0 when unset.
	 */
	public String getText() {
		return text == null ? "" : text;
	}

	public MyWalletDetailData getData() {
		return data;
	}

	public void setData(MyWalletDetailData data) {
		this.data = data;
	}

	/**
	 * The counts are ints while gold and balance are strings, so amounts are shown as given and
	 * never computed on here.
	 */
	public static class MyWalletDetailData {
		private int buy_gold;
		private int cash;
		private int charge;
		private int gift;
		private String gold;
		private String balance;
		private int pay;
		private String records;
		private String tips;
		private int tips_type;
		private String gold_name;
		private String gold_store_name;
		private int show_store_entry;
		private String buy_gold_str;
		/**
		 * These accessors come before the buy_gold_cash field they use, which Java allows; the
		 * field reads null until it is set.
		 */
		public String getBuy_gold_cash() {
			return buy_gold_cash;
		}

		public void setBuy_gold_cash(String buy_gold_cash) {
			this.buy_gold_cash = buy_gold_cash;
		}

		private String buy_gold_cash;

		public String getBuy_gold_str() {
			return buy_gold_str;
		}

		public void setBuy_gold_str(String buy_gold_str) {
			this.buy_gold_str = buy_gold_str;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getGold() {
			return gold;
		}

		public void setGold(String gold) {
			this.gold = gold;
		}

		/**
		 * Returns records raw and may return null, whereas getRecord returns "" for the same
		 * field.
		 */
		public String getRecords() {
			return records;
		}

		public void setRecords(String records) {
			this.records = records;
		}

		public int getPay() {
			return pay;
		}

		public void setPay(int pay) {
			this.pay = pay;
		}

		public int getCash() {
			return cash;
		}

		public void setCash(int cash) {
			this.cash = cash;
		}

		public int getBuy_gold() {
			return buy_gold;
		}

		public void setBuy_gold(int buy_gold) {
			this.buy_gold = buy_gold;
		}

		public int getCharge() {
			return charge;
		}

		public void setCharge(int charge) {
			this.charge = charge;
		}

		public int getGift() {
			return gift;
		}

		public void setGift(int gift) {
			this.gift = gift;
		}

		public int getTips_type() {
			return tips_type;
		}

		public void setTips_type(int tips_type) {
			this.tips_type = tips_type;
		}

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		/**
		 * Falls back to "" when the name is missing, so labels built from it never show the word
		 * null.
		 */
		public String getGold_name() {
			return gold_name == null ? "" : gold_name;
		}

		public void setGold_name(String gold_name) {
			this.gold_name = gold_name;
		}

		/**
		 * Reads the same records field as getRecords but maps null to ""; setRecord and setRecords
		 * both write that single field, so whichever is called last wins.
		 */
		public String getRecord() {
			return records == null ? "" : records;
		}

		public void setRecord(String records) {
			this.records = records;
		}

		/**
		 * Same null-to-empty rule as getGold_name.
		 */
		public String getGold_store_name() {
			return gold_store_name == null ? "" : gold_store_name;
		}

		public void setGold_store_name(String gold_store_name) {
			this.gold_store_name = gold_store_name;
		}

		/**
		 * A plain int with no fallback; it is 0 when the field is absent.
		 */
		public int getShow_store_entry() {
			return show_store_entry;
		}

		public void setShow_store_entry(int show_store_entry) {
			this.show_store_entry = show_store_entry;
		}
	}

}
