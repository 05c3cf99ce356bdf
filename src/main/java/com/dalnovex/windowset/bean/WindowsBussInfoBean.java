/*
 * Holds one window-business configuration row: the event number and window id it links, a delete
 * flag, and creation and deletion times, set and read through plain accessors that check nothing.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口业务配置（WINDOWS_BUSS_INFO）
 */
public class WindowsBussInfoBean {
	private String eventNo;
	private String windowId;
	/**
	 * delFlag and delTime are set independently, so nothing here keeps a flag and its deletion
	 * time consistent.
	 */
	private String delFlag;
	private Date createTime;
	private Date delTime;

	public String getEventNo() {
		return eventNo;
	}

	public void setEventNo(String eventNo) {
		this.eventNo = eventNo;
	}

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getDelTime() {
		return delTime;
	}

	public void setDelTime(Date delTime) {
		this.delTime = delTime;
	}
}
