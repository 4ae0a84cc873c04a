/*
 * Wraps a response with an int ret, a text string and a nested object holding three int bind
 * flags, all returned unchanged.
 */
package com.pelmevex.app135356.entity.wallet;

import java.io.Serializable;

public class BindThirdEntity {

	private int ret;
	private String text;
	private BindThirdData data;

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

	public BindThirdData getData() {
		return data;
	}

	public void setData(BindThirdData data) {
		this.data = data;
	}

	/**
	 * Only this nested class implements Serializable and the wrapper does not, so pass this data
	 * object rather than the whole response through Java serialization.
	 */
	public static class BindThirdData implements Serializable {
		/**
		 * 绑定登录
		 */
		private static final long serialVersionUID = -8441187672140454311L;
		/**
		 * Each bind flag is a plain int that reads 0 when absent; this code assigns no meaning to
		 * other values.
		 */
		private int is_bind_wx;
		private int is_bind_qq;
		private int is_bind_wb;

		public int getIs_bind_qq() {
			return is_bind_qq;
		}

		public void setIs_bind_qq(int is_bind_qq) {
			this.is_bind_qq = is_bind_qq;
		}

		public int getIs_bind_wx() {
			return is_bind_wx;
		}

		public void setIs_bind_wx(int is_bind_wx) {
			this.is_bind_wx = is_bind_wx;
		}

		public int getIs_bind_wb() {
			return is_bind_wb;
		}

		public void setIs_bind_wb(int is_bind_wb) {
			this.is_bind_wb = is_bind_wb;
		}
	}

}
