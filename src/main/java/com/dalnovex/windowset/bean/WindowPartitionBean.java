/*
 * Plain bean without JAXB annotations for one partition row: name, parentId and partitionType,
 * with creation, update and deletion audit fields. It has getters and setters only, with no
 * checks.
 */
package com.dalnovex.windowset.bean;

import java.util.Date;

/**
 * 窗口分区（WINDOW_PARTITION）
 */
public class WindowPartitionBean {
	private String partitionId;
	private String partitionName;
	/**
	 * Held as a free String; nothing here checks that it matches another partition's partitionId.
	 */
	private String parentId;
	/**
	 * When these plain java.util.Date values are passed to DBTool they are bound as Timestamps, so
	 * their time of day is kept.
	 */
	private Date createTime;
	private String partitionType;
	private Date updateTime;
	/**
	 * The suffixes differ: the updater is recorded as updatePersonId and the deleter as
	 * delPersonNo.
	 */
	private String updatePersonId;
	private String delFlag;
	private Date delTime;
	private String delPersonNo;

	public String getPartitionId() {
		return partitionId;
	}

	public void setPartitionId(String partitionId) {
		this.partitionId = partitionId;
	}

	public String getPartitionName() {
		return partitionName;
	}

	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPartitionType() {
		return partitionType;
	}

	public void setPartitionType(String partitionType) {
		this.partitionType = partitionType;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdatePersonId() {
		return updatePersonId;
	}

	public void setUpdatePersonId(String updatePersonId) {
		this.updatePersonId = updatePersonId;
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

	public String getDelPersonNo() {
		return delPersonNo;
	}

	public void setDelPersonNo(String delPersonNo) {
		this.delPersonNo = delPersonNo;
	}
}
