/*
 * Plain bean without JAXB annotations for one window row. It holds the window number and hall
 * placement, type, display and current position, equipment, status, sort value, description and
 * audit fields, with getters and setters only.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口信息（WINDOWS_BASE_INFO）
 */
public class WindowsBaseInfoBean {
	private String windowId;
	/**
	 * windowNo is an int, so an unset window reads as 0 and a SQL NULL can't be held; the other
	 * identifiers are Strings and may be null.
	 */
	private int windowNo;
	/**
	 * hallNo, hallName and theHallId are separate fields, and nothing here keeps them consistent
	 * with each other.
	 */
	private String hallNo;
	private String hallName;
	private String theFloor;
	private String theHallId;
	private String windowTypeId;
	private String windowShowPosition;
	private String currentPosition;
	private String equipmentId;
	private String currentStatus;
	/**
	 * sortValue is text, so ordering by it compares characters: "10" comes before "9".
	 */
	private String sortValue;
	private String delFlag;
	/**
	 * createTime and updateTime are java.util.Date; when passed to DBTool a plain Date is bound as
	 * a Timestamp, so the time of day is stored.
	 */
	private Date createTime;
	private Date updateTime;
	private String windowDescription;

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public int getWindowNo() {
		return windowNo;
	}

	public void setWindowNo(int windowNo) {
		this.windowNo = windowNo;
	}

	public String getHallNo() {
		return hallNo;
	}

	public void setHallNo(String hallNo) {
		this.hallNo = hallNo;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getTheFloor() {
		return theFloor;
	}

	public void setTheFloor(String theFloor) {
		this.theFloor = theFloor;
	}

	public String getTheHallId() {
		return theHallId;
	}

	public void setTheHallId(String theHallId) {
		this.theHallId = theHallId;
	}

	public String getWindowTypeId() {
		return windowTypeId;
	}

	public void setWindowTypeId(String windowTypeId) {
		this.windowTypeId = windowTypeId;
	}

	public String getWindowShowPosition() {
		return windowShowPosition;
	}

	public void setWindowShowPosition(String windowShowPosition) {
		this.windowShowPosition = windowShowPosition;
	}

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public String getSortValue() {
		return sortValue;
	}

	public void setSortValue(String sortValue) {
		this.sortValue = sortValue;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getWindowDescription() {
		return windowDescription;
	}

	public void setWindowDescription(String windowDescription) {
		this.windowDescription = windowDescription;
	}
}
