/*
 * A JAXB element naming one window type by windowTypeId; RootBean carries these in its
 * matterTypeAndMMSMatters list.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口类型与事项
 */
@XmlRootElement
public class MatterTypeAndMMSMatter {
	private String windowTypeId;

	@XmlElement
	public String getWindowTypeId() {
		return windowTypeId;
	}

	public void setWindowTypeId(String windowTypeId) {
		this.windowTypeId = windowTypeId;
	}
}
