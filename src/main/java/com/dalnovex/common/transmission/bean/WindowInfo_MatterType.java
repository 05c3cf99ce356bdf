/*
 * A JAXB element holding only the id of a physical window, carried in RootBean's
 * windowInfo_MatterType list.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 物理窗口与业务类型
 */
@XmlRootElement
public class WindowInfo_MatterType {
	private String windowid;

	@XmlElement
	public String getWindowid() {
		return windowid;
	}

	public void setWindowid(String windowid) {
		this.windowid = windowid;
	}
}
