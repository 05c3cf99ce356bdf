/*
 * Read-only wrapper around an engine InstanceInfo that exposes its ID, start time and end time by
 * forwarding each call.
 */
package com.dalnovex.workflow.dto;

import com.digitalchina.dcflexwork.model.instance.InstanceInfo;

import java.util.Date;

public class WorkFlowInstanceInfo {

	private InstanceInfo info;
	
	public WorkFlowInstanceInfo(InstanceInfo info) {
		this.info = info;
	}	
	
	public long getId() {
		return info.getId();
	}
	
	public Date getStarttime() {
		return info.getStarttime();
	}
	
	public Date getEndtime() {
		return info.getEndtime();
	}
}
