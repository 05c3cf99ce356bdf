/*
 * Holds one complained-about department's id, name and depType as a JAXB root element bound
 * through the annotated getters. All three are free Strings with no checks, and null ones are left
 * out of the XML.
 */
package com.dalnovex.common.transmission.bean.complaint;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 被投诉部门
 */
@XmlRootElement
public class UcDepsBean {
	private String ucDepId;
	private String ucDepName;
	private String depType;

	@XmlElement
	public String getUcDepId() {
		return ucDepId;
	}

	public void setUcDepId(String ucDepId) {
		this.ucDepId = ucDepId;
	}

	@XmlElement
	public String getUcDepName() {
		return ucDepName;
	}

	public void setUcDepName(String ucDepName) {
		this.ucDepName = ucDepName;
	}

	@XmlElement
	public String getDepType() {
		return depType;
	}

	public void setDepType(String depType) {
		this.depType = depType;
	}
}
