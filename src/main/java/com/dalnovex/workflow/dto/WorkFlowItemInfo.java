/*
 * Read-only view of an engine WorkItemInfo: each getter forwards to the wrapped item, exposing
 * instance, item and node IDs, name, state, completion flag and timestamps.
 */
package com.dalnovex.workflow.dto;

import com.digitalchina.dcflexwork.model.workitem.WorkItemInfo;

import java.util.Date;
import java.util.Map;

public class WorkFlowItemInfo {
	
	private WorkItemInfo item;
	
	public WorkFlowItemInfo(WorkItemInfo item) {
		this.item = item;
	}

	public String getInstanceid(){
		return item.getInstanceId();
	}
	public long getTaskId(){
		return item.getId();
	}
	/**
	 * Returns the same node ID as getTaskNo.
	 */
	public String getNextTaskNo(){
		return item.getTaskId();
	}
	
	public String getTaskNo(){
		return item.getTaskId();
	}
	
	public String getTaskName() {
		return item.getTaskName();
	}
	
	/**
	 * Reads the item variable _taskYwbh, giving an empty string, not null, when the key is absent.
	 */
	public String getEventNo(){
		Map var = item.getVar();
		if(var.containsKey("_taskYwbh")){
			return var.get("_taskYwbh").toString();
		}
		return "";
	}
	
	public int getState(){
		return item.getState();
	}
	
	public int getIsDone() {
		return item.getIsDone();
	}
	
	public Date getCreateTime(){
		return item.getCreateTime();
	}

	public Date getEndTime(){
		return item.getEndTime();
	}

}
