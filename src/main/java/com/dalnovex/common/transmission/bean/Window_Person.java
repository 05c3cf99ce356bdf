/*
 * Pairs a window id with a person id as one JAXB element; RootBean carries these in its
 * window_persons list.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口人员
 */
@XmlRootElement
public class Window_Person {
	private String windowid;
	private String personid;

	@XmlElement
	public String getWindowid() {
		return windowid;
	}

	public void setWindowid(String windowid) {
		this.windowid = windowid;
	}

	@XmlElement
	public String getPersonid() {
		return personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}
}
