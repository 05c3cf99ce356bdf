/*
 * Wraps the complaint list query in a request element holding paging values start and limit plus
 * the text filters date and clazzId; date is a plain String with no format check.
 */
package com.dalnovex.common.transmission.bean.complaintstatistic;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 投诉列表：请求与应答同为此类
 */
@XmlRootElement
public class ComplaintListBean {
	/**
	 * 查询条件
	 */
	@XmlType(name="complaintListRequest")
	public static class Request {
		private int start;
		private int limit;
		private String date;
		private String clazzId;

		@XmlElement
		public int getStart() {
			return start;
		}

		public void setStart(int start) {
			this.start = start;
		}

		@XmlElement
		public int getLimit() {
			return limit;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		@XmlElement
		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		@XmlElement
		public String getClazzId() {
			return clazzId;
		}

		public void setClazzId(String clazzId) {
			this.clazzId = clazzId;
		}
	}

	private Request request;

	@XmlElement
	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}
}
