/*
 * Runs one workflow-engine call on its own thread. The caller sets the inputs with setParamsXML
 * and then starts the thread. run then either completes a task or starts a process, depending on
 * whether a process id was given.
 */
package com.dalnovex.workflow.util;

import com.dalnovex.business.process.CooperateEventProcessService;
import com.dalnovex.business.process.impl.CooperateEventProcessServiceImpl;

/**
 * 
 * 在单独的线程中调用工作流引擎
 * 
 * 
 */
public class CooperateEventProcessServiceThread extends Thread {

	
	private CooperateEventProcessService cooperateEventProcessService;
	private String moduleInfoOrOther;
	private String businessInfo;
	private String pid;


	public void setParamsXML(String pid,String moduleInfoOrOther, String businessInfo) {
		// CDATA markers are stripped from both XML strings. A null argument makes this throw.
		this.moduleInfoOrOther = moduleInfoOrOther.replace("<![CDATA[", "").replace("]]>","");
		
		this.businessInfo = businessInfo.replace("<![CDATA[", "").replace("]]>","");
		this.pid=pid;
	}

	public synchronized void run() {
		
		cooperateEventProcessService = CooperateEventProcessServiceImpl.getCooperateEventProcessServiceInstance();
		
		try {
			// A null or empty pid means there is no process to start, so the call completes a task
			// instead.
			if(pid==null||pid.isEmpty()){
				this.cooperateEventProcessService.completeTask(this.moduleInfoOrOther,this.businessInfo);
			}else{
				this.cooperateEventProcessService.startCooperateEventProcess(pid,this.moduleInfoOrOther,this.businessInfo);
			}
			
		} catch (Exception e) {
			// Failures are only printed, so the thread that started this one never sees them.
			e.printStackTrace();
		}

		
	}

}
