/*
 * Stand-in for the workflow engine's task variable: a name and a value handed to the engine
 * with a node code, which WorkflowServer (the in-memory stand-in) keeps on the work item.
 */
package com.digitalchina.workflow.server;

public class VariableInfo {

	private final String name;
	private final String value;

	/** type is the engine's type name ("string"); the stand-in keeps every value as text. */
	public VariableInfo(String name, String type, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
