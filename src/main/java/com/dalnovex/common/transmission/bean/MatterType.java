/*
 * A window type as a JAXB element with two string children, windowTypeNo and windowTypeid, named
 * after their getters; either is omitted from the XML while null.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口类型
 */
@XmlRootElement
public class MatterType {
	private String windowTypeNo;
	private String windowTypeid;

	@XmlElement
	public String getWindowTypeNo() {
		return windowTypeNo;
	}

	public void setWindowTypeNo(String windowTypeNo) {
		this.windowTypeNo = windowTypeNo;
	}

	@XmlElement
	public String getWindowTypeid() {
		return windowTypeid;
	}

	public void setWindowTypeid(String windowTypeid) {
		this.windowTypeid = windowTypeid;
	}
}
