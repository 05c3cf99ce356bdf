/*
 * Wraps per-cycle consultation statistics in one JAXB element holding a nested Request with cycle,
 * start and limit. All three are ints, so they default to 0 and are always written once request is
 * set.
 */
package com.dalnovex.common.transmission.bean.advisorystatistic;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 按周期（1..4）统计咨询：请求与应答同为此类
 */
@XmlRootElement
public class AdvisoryHourCountBean {
	/**
	 * 查询条件
	 */
	@XmlType(name="advisoryHourCountRequest")
	public static class Request {
		/**
		 * Any int is accepted; nothing in this class keeps it within 1..4.
		 */
		private int cycle;
		private int start;
		private int limit;

		@XmlElement
		public int getCycle() {
			return cycle;
		}

		public void setCycle(int cycle) {
			this.cycle = cycle;
		}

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
