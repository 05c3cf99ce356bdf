/*
 * Mutable bean describing a process step that follows the current one: event and node numbers,
 * node name, the code of the user it waits on, a business stage, and two deadline strings.
 */
package com.dalnovex.workflow.dto;

/**
 * <b>功能描述：</b> <br>
 * 下一流程节点信息
 * 
 */
public class NextTaskInfo {

	private String eventNo;
	private String nextTaskNo; // 节点编号
	private String handler; // 待办人员编码
	private String lcywhj; // 流程业务环节
	private String limit; // 办理期限
	/**
	 * Starts as "0D", so a step whose limit is never set reports that value rather than null.
	 */
	private String timeLimit = "0D"; // 办理限期
	private String nodeName;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getEventNo() {
		return eventNo;
	}

	public void setEventNo(String eventNo) {
		this.eventNo = eventNo;
	}

	public String getNextTaskNo() {
		return nextTaskNo;
	}

	public void setNextTaskNo(String nextTaskNo) {
		this.nextTaskNo = nextTaskNo;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getLcywhj() {
		return lcywhj;
	}

	public void setLcywhj(String lcywhj) {
		this.lcywhj = lcywhj;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	@Override
	public String toString() {
		// Lists eventNo through timeLimit in declaration order; nodeName does not appear in the
		// text.
		return "NextTaskInfo [eventNo=" + eventNo + ", nextTaskNo="
				+ nextTaskNo + ", handler=" + handler + ", lcywhj=" + lcywhj
				+ ", limit=" + limit + ", timeLimit=" + timeLimit + "]";
	}

}
