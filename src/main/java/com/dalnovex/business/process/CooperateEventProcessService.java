/*
 * Declares starting a cooperative event process and completing a task, each returning reply text.
 */
package com.dalnovex.business.process;

public interface CooperateEventProcessService {
	public String startCooperateEventProcess(String pid,String moduleInfo, String businessInfo) throws Exception;

	public String completeTask(String businessInfo1, String businessInfo2) throws Exception;
}
