/*
 * Stand-in for the workflow engine's process instance record: what WorkflowServer
 * (the in-memory stand-in) reports of one instance.
 */
package com.digitalchina.dcflexwork.model.instance;

import java.util.Date;

public class InstanceInfo {

	private final long id;
	private final Date starttime;
	private final Date endtime;

	public InstanceInfo(long id, Date starttime, Date endtime) {
		this.id = id;
		this.starttime = starttime;
		this.endtime = endtime;
	}

	public long getId() {
		return id;
	}

	public Date getStarttime() {
		return starttime;
	}

	/** Null while the instance runs. */
	public Date getEndtime() {
		return endtime;
	}
}
