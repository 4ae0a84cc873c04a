/*
 * Models a payment information response: an int ret, a text string and a nested data object
 * holding goods, addresses, payment types, account balances, a total price and order flags. Most
 * string getters turn null into "", and the goods list is created on demand, so those reads never
 * yield null. The address, pay type and pay account lists and the address content are returned
 * raw, so callers must check them for null. A goods cover is passed through
 * AvatarLoader.resolveUrl each time it is read, so the stored value and the value returned can
 * differ.
 */
package com.pelmevex.app135356.entity.wallet;

import com.pelmevex.app135356.util.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class PayInfoEntity {

	private int ret;
	private String text;
	private PayInfoData data;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	/**
	 * Maps a missing message to "" so it can be shown without a null check.
	 */
	public String getText() {
		return text == null ? "" : text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public PayInfoData getData() {
		return data;
	}

	public void setData(PayInfoData data) {
		this.data = data;
	}

	/**
	 * Carries everything needed to show one payment; the total price is a string and goes out as
	 * given.
	 */
	public static class PayInfoData {

		private List<PayInfoGoods> goods;
		private List<PayInfoAddress> address;
		private List<PayInfoType> pay_types;
		private List<PayInfoAccount> pay_account;
		private String total_price;
		/**
		 * has_pay and has_pay_password are ints that read 0 when absent; this class gives no
		 * meaning to other values.
		 */
		private int has_pay;
		private int has_pay_password;
		private int send_type;
		private String send_type_str;
		private int has_msg;
		private String msg_string;

		public int getSend_type() {
			return send_type;
		}

		public void setSend_type(int send_type) {
			this.send_type = send_type;
		}

		public String getSend_type_str() {
			return send_type_str == null ? "" : send_type_str;
		}

		public void setSend_type_str(String send_type_str) {
			this.send_type_str = send_type_str;
		}

		public int getHas_msg() {
			return has_msg;
		}

		public void setHas_msg(int has_msg) {
			this.has_msg = has_msg;
		}

		public String getMsg_string() {
			return msg_string == null ? "" : msg_string;
		}

		public void setMsg_string(String msg_string) {
			this.msg_string = msg_string;
		}

		/**
		 * Lazily stores a new empty ArrayList when goods is null, so the result is never null and
		 * items added to the returned list stay in this object. If setGoods(null) is called, the
		 * next read replaces the null with a fresh empty list.
		 */
		public List<PayInfoGoods> getGoods() {
			if (goods == null) {
				goods = new ArrayList<PayInfoEntity.PayInfoData.PayInfoGoods>();
			}
			return goods;
		}

		public void setGoods(List<PayInfoGoods> goods) {
			this.goods = goods;
		}

		/**
		 * Unlike getGoods there is no fallback, so this returns null when no addresses were set;
		 * the same holds for getPay_types and getPay_account.
		 */
		public List<PayInfoAddress> getAddress() {
			return address;
		}

		public void setAddress(List<PayInfoAddress> address) {
			this.address = address;
		}

		public List<PayInfoType> getPay_types() {
			return pay_types;
		}

		public void setPay_types(List<PayInfoType> pay_types) {
			this.pay_types = pay_types;
		}

		public List<PayInfoAccount> getPay_account() {
			return pay_account;
		}

		public void setPay_account(List<PayInfoAccount> pay_account) {
			this.pay_account = pay_account;
		}

		/**
		 * Returns "" rather than null so the price can be placed straight into text.
		 */
		public String getTotal_price() {
			return total_price == null ? "" : total_price;
		}

		public void setTotal_price(String total_price) {
			this.total_price = total_price;
		}

		public int getHas_pay() {
			return has_pay;
		}

		public void setHas_pay(int has_pay) {
			this.has_pay = has_pay;
		}

		public int getHas_pay_password() {
			return has_pay_password;
		}

		public void setHas_pay_password(int has_pay_password) {
			this.has_pay_password = has_pay_password;
		}

		/**
		 * One line item; its string getters map null to "" and num reads 0 when absent.
		 */
		public static class PayInfoGoods {

			private String title;
			private String price;
			private int num;
			private String cover;
			private String subtitle;
			private String get_expire;

			public String getTitle() {
				return title == null ? "" : title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getPrice() {
				return price == null ? "" : price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public int getNum() {
				return num;
			}

			public void setNum(int num) {
				this.num = num;
			}

			/**
			 * A null cover returns "" without calling AvatarLoader. A non-null cover goes through
			 * AvatarLoader.resolveUrl on every call and the result is not cached, so the stored
			 * value stays as it was set.
			 */
			public String getCover() {
				if (cover != null) {
					return AvatarLoader.resolveUrl(cover);
				}
				return "";
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public String getSubtitle() {
				return subtitle == null ? "" : subtitle;
			}

			public void setSubtitle(String subtitle) {
				this.subtitle = subtitle;
			}

			public String getGet_expire() {
				return get_expire == null ? "" : get_expire;
			}

			public void setGet_expire(String get_expire) {
				this.get_expire = get_expire;
			}
		}

		/**
		 * aid is a plain int; realname and mobile fall back to "" but content does not.
		 */
		public static class PayInfoAddress {

			private int aid;
			private String realname;
			private String mobile;
			private String content;

			public int getAid() {
				return aid;
			}

			public void setAid(int aid) {
				this.aid = aid;
			}

			public String getRealname() {
				return realname == null ? "" : realname;
			}

			public void setRealname(String realname) {
				this.realname = realname;
			}

			public String getMobile() {
				return mobile == null ? "" : mobile;
			}

			public void setMobile(String mobile) {
				this.mobile = mobile;
			}

			/**
			 * Returns the raw value, so unlike the other string getters in this class it can
			 * return null.
			 */
			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

		}

		/**
		 * Holds one int per payment method plus a default_type; each reads 0 when absent, and this
		 * class assigns no meaning to the values.
		 */
		public static class PayInfoType {

			private int ali;
			private int wx;
			private int balance;
			private int default_type;

			public int getAli() {
				return ali;
			}

			public void setAli(int ali) {
				this.ali = ali;
			}

			public int getWx() {
				return wx;
			}

			public void setWx(int wx) {
				this.wx = wx;
			}

			public int getBalance() {
				return balance;
			}

			public void setBalance(int balance) {
				this.balance = balance;
			}

			public int getDefault_type() {
				return default_type;
			}

			public void setDefault_type(int default_type) {
				this.default_type = default_type;
			}

		}

		/**
		 * Amounts are kept as strings and their getters return "" for null, while balance_enough
		 * is an int that reads 0 when unset.
		 */
		public static class PayInfoAccount {

			private String balance;
			private String balance_account;
			private String gold;
			private String gold_account;
			private int balance_enough;

			public String getBalance() {
				return balance == null ? "" : balance;
			}

			public void setBalance(String balance) {
				this.balance = balance;
			}

			public String getBalance_account() {
				return balance_account == null ? "" : balance_account;
			}

			public void setBalance_account(String balance_account) {
				this.balance_account = balance_account;
			}

			public String getGold() {
				return gold == null ? "" : gold;
			}

			public void setGold(String gold) {
				this.gold = gold;
			}

			public String getGold_account() {
				return gold_account == null ? "" : gold_account;
			}

			public void setGold_account(String gold_account) {
				this.gold_account = gold_account;
			}

			public int getBalance_enough() {
				return balance_enough;
			}

			public void setBalance_enough(int balance_enough) {
				this.balance_enough = balance_enough;
			}

		}

	}

}
