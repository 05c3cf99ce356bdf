/*
 * Carries one content search's criteria: paging start and limit (both 0 until set), a keyword and
 * an optional parameter group; nothing here validates them.
 */
package com.dalnovex.business.cms.search;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容检索条件：起始位置、条数、关键字与检索参数
 */
public class IndexSearchBean {

	/**
	 * 检索参数列表，新建时为空列表
	 */
	public static class Paramerters {
		/**
		 * There is no setter, so callers fill this list in place through getParamerter().
		 */
		private List<SearchParamerter> paramerter = new ArrayList<SearchParamerter>();

		public List<SearchParamerter> getParamerter() {
			return paramerter;
		}
	}

	private int start;
	private int limit;
	private String keyword;
	/**
	 * Null until setParamerters is called, so getParamerters().getParamerter() on a fresh bean
	 * throws NullPointerException.
	 */
	private Paramerters paramerters;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Paramerters getParamerters() {
		return paramerters;
	}

	public void setParamerters(Paramerters paramerters) {
		this.paramerters = paramerters;
	}
}
