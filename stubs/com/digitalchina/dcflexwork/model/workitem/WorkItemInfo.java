/*
 * Stand-in for the workflow engine's work item record (one token waiting at one node): what
 * WorkflowServer (the in-memory stand-in) reports of it at the time of the call.
 */
package com.digitalchina.dcflexwork.model.workitem;

import java.util.Date;
import java.util.Map;

public class WorkItemInfo {

	private final long id;
	private final String instanceId;
	private final String taskId;
	private final String taskName;
	private final Map<String, String> var;
	private final int state;
	private final int isDone;
	private final Date createTime;
	private final Date endTime;

	public WorkItemInfo(long id, String instanceId, String taskId, String taskName,
			Map<String, String> var, int state, int isDone, Date createTime, Date endTime) {
		this.id = id;
		this.instanceId = instanceId;
		this.taskId = taskId;
		this.taskName = taskName;
		this.var = var;
		this.state = state;
		this.isDone = isDone;
		this.createTime = createTime;
		this.endTime = endTime;
	}

	public long getId() {
		return id;
	}

	public String getInstanceId() {
		return instanceId;
	}

	/** The same as getInstanceId; callers use both spellings. */
	public String getInstanceid() {
		return instanceId;
	}

	/** The node code. */
	public String getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	/** The item's variables (_taskYwbh and the task variables given); never null. */
	public Map<String, String> getVar() {
		return var;
	}

	/** 0 active, 1 suspended, 2 completed. */
	public int getState() {
		return state;
	}

	/** 1 once a user has executed the item. */
	public int getIsDone() {
		return isDone;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getEndTime() {
		return endTime;
	}
}
