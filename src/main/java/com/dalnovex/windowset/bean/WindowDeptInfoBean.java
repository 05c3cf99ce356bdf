/*
 * Plain bean without JAXB annotations, pairing a deptNo with a windowId, plus creation and
 * deletion details; getters and setters only.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口部门配置（WINDOW_DEP_INFO）
 */
public class WindowDeptInfoBean {
	private String deptNo;
	private String windowId;
	/**
	 * The times are java.util.Date; passed to DBTool, a plain Date is bound as a Timestamp and
	 * keeps its time of day.
	 */
	private Date createTime;
	private String delFlag;
	private Date delTime;

	public String getDeptNo() {
		return deptNo;
	}

	public void setDeptNo(String deptNo) {
		this.deptNo = deptNo;
	}

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public Date getDelTime() {
		return delTime;
	}

	public void setDelTime(Date delTime) {
		this.delTime = delTime;
	}
}
