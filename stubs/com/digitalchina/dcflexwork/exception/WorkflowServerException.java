/*
 * Stand-in for the workflow engine's exception of the same name, thrown when the engine cannot
 * be reached (see WorkflowServer.getWorkflowServer).
 */
package com.digitalchina.dcflexwork.exception;

public class WorkflowServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public WorkflowServerException(String msg) {
		super(msg);
	}
}
