/*
 * A window's id and name as a JAXB element; Example builds one with W01 and passes it in a list to
 * addOrModifyWindowInfos.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口信息
 */
@XmlRootElement
public class WindowInfo {
	private String windowid;
	private String windowName;

	@XmlElement
	public String getWindowid() {
		return windowid;
	}

	public void setWindowid(String windowid) {
		this.windowid = windowid;
	}

	@XmlElement
	public String getWindowName() {
		return windowName;
	}

	public void setWindowName(String windowName) {
		this.windowName = windowName;
	}
}
