/*
 * Carries one matter route row: the matter number the route belongs to and the route's name, key
 * and type, all strings filled and read through unchecked accessors, with null for anything never
 * set.
 */
package com.dalnovex.workflow.dto;

/**
 * 事项路线，一行mms_matter_route
 */
public class MatterRoute {

	private String matterNo; // 事项编号
	private String routeName; // 路线名称
	private String routeKey; // 路线标识
	private String routeType; // 路线类型

	public String getMatterNo() {
		return matterNo;
	}

	public void setMatterNo(String matterNo) {
		this.matterNo = matterNo;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getRouteKey() {
		return routeKey;
	}

	public void setRouteKey(String routeKey) {
		this.routeKey = routeKey;
	}

	public String getRouteType() {
		return routeType;
	}

	public void setRouteType(String routeType) {
		this.routeType = routeType;
	}

}
