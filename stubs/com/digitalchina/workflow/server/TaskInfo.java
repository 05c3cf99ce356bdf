/*
 * Stand-in for the workflow engine's node (task) definition: one node of a flow of the data
 * file that WorkflowServer (the in-memory stand-in) reads.
 */
package com.digitalchina.workflow.server;

public class TaskInfo {

	private final String taskId;
	private final String name;
	private final String timeLimit;
	private final String assignee;
	private final String lcywhj;
	private final String ywbh;

	TaskInfo(String taskId, String name, String timeLimit, String assignee, String lcywhj, String ywbh) {
		this.taskId = taskId;
		this.name = name;
		this.timeLimit = timeLimit;
		this.assignee = assignee;
		this.lcywhj = lcywhj;
		this.ywbh = ywbh;
	}

	/** The node code. */
	public String getTaskId() {
		return taskId;
	}

	public String getName() {
		return name;
	}

	/** The node's time limit, e.g. "2D". */
	public String getTimeLimitString() {
		return timeLimit;
	}

	/** Who handles the node, e.g. "POST(P01)". */
	public String getAssignee() {
		return assignee;
	}

	/** The node's business step code (流程业务环节). */
	public String getLcywhj() {
		return lcywhj;
	}

	/** Only "_taskYwbh" is defined: the node's matter number(s), a comma list. */
	public String getTaskVar(String name) {
		return "_taskYwbh".equals(name) ? ywbh : null;
	}
}
