/*
 * Holds one row linking a user to a window: user id and name, windowId, winWindowId and a creation
 * time, exposed through plain accessors that check nothing.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口用户配置（WINDWOS_USERS_INFO）
 */
public class WindowsUsersInfoBean {
	private String userId;
	private String windowId;
	private String winWindowId;
	private String userName;
	/**
	 * The Date is stored and returned as the same object, so a caller that changes it afterwards
	 * changes the bean too.
	 */
	private Date createTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public String getWinWindowId() {
		return winWindowId;
	}

	public void setWinWindowId(String winWindowId) {
		this.winWindowId = winWindowId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
