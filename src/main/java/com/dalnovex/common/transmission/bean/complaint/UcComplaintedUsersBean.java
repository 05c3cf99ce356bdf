/*
 * Holds one complained-about user's id and name as a JAXB root element bound through the annotated
 * getters; unset fields stay null and are left out of the XML.
 */
package com.dalnovex.common.transmission.bean.complaint;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 被投诉人
 */
@XmlRootElement
public class UcComplaintedUsersBean {
	private String ucUserId;
	private String ucUserName;

	@XmlElement
	public String getUcUserId() {
		return ucUserId;
	}

	public void setUcUserId(String ucUserId) {
		this.ucUserId = ucUserId;
	}

	@XmlElement
	public String getUcUserName() {
		return ucUserName;
	}

	public void setUcUserName(String ucUserName) {
		this.ucUserName = ucUserName;
	}
}
