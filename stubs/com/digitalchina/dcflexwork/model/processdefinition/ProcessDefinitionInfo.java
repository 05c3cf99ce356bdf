/*
 * Stand-in for the workflow engine's process definition record: what WorkflowServer
 * (the in-memory stand-in) reports of one flow of its data file.
 */
package com.digitalchina.dcflexwork.model.processdefinition;

public class ProcessDefinitionInfo {

	private final String timeLimit;

	public ProcessDefinitionInfo(String timeLimit) {
		this.timeLimit = timeLimit;
	}

	/** The flow's time limit, e.g. "10D", "2M" or "1Y". */
	public String getTimeLimit() {
		return timeLimit;
	}
}
