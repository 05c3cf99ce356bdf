/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.dalnovex.workflow.dto;

public class WorkFlowVariableInfo {

}
