/*
 * Checked exception for workflow calls, built empty, with a message, or wrapping another
 * exception.
 */
package com.dalnovex.workflow.exception;

public class PlatformWorkFlowException extends Exception {

	private static final long serialVersionUID = 4074633707901894665L;

	public PlatformWorkFlowException() {
		super();
	}

	public PlatformWorkFlowException(String msg) {
		super(msg);
	}
	
	public PlatformWorkFlowException(Exception e){
		super(e);
	}

}
