/*
 * Mutable bean carrying a process's number, name and owning department, the ID of a running
 * instance, and its list of route entries; getters and setters only store and return the fields.
 */
package com.dalnovex.workflow.dto;

import java.util.List;

public class MatterInfo {

	private String matterNo; // 流程编号
	private String matterName; // 流程名称
	private String matterDept; // 所属部门
	private String matterId; // 流程实例ID
	/**
	 * The setter keeps the caller's list reference and the getter hands it back, so both sides see
	 * the same changes.
	 */
	private List<MatterRoute> routeList;

	public String getMatterName() {
		return matterName;
	}

	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}

	public String getMatterDept() {
		return matterDept;
	}

	public void setMatterDept(String matterDept) {
		this.matterDept = matterDept;
	}

	public String getMatterId() {
		return matterId;
	}

	public void setMatterId(String matterId) {
		this.matterId = matterId;
	}

	public String getMatterNo() {
		return matterNo;
	}

	public void setMatterNo(String matterNo) {
		this.matterNo = matterNo;
	}

	public List<MatterRoute> getRouteList() {
		return routeList;
	}

	public void setRouteList(List<MatterRoute> routeList) {
		this.routeList = routeList;
	}

}
