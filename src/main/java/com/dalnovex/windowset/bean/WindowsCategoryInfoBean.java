/*
 * Holds one window category row: its id and name, the hall it belongs to, a sort position and a
 * creation time, with plain accessors and no validation.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口类别（WINDOWS_CATEGORY_INFO）
 */
public class WindowsCategoryInfoBean {
	private String windowTypeId;
	private String windowTypeName;
	private String hallId;
	/**
	 * A primitive int, so a category whose sort was never set reports 0 rather than a missing
	 * value.
	 */
	private int sort;
	private Date createTime;

	public String getWindowTypeId() {
		return windowTypeId;
	}

	public void setWindowTypeId(String windowTypeId) {
		this.windowTypeId = windowTypeId;
	}

	public String getWindowTypeName() {
		return windowTypeName;
	}

	public void setWindowTypeName(String windowTypeName) {
		this.windowTypeName = windowTypeName;
	}

	public String getHallId() {
		return hallId;
	}

	public void setHallId(String hallId) {
		this.hallId = hallId;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
