/*
 * Carries a bare project code as its own root element, shaped like ProjectBean but a separate type
 * to JAXB.
 */
package com.dalnovex.common.transmission.bean.fgw_exchange;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 项目代码
 */
@XmlRootElement
public class ProjectCodeBean {
	private String projectCode;

	@XmlElement
	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
