/*
 * Carries the int deadlineLimit as a JAXB root element; when absent from the XML it reads as 0.
 */
package com.dalnovex.common.transmission.bean.nub;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约参数
 */
@XmlRootElement
public class NewParameterBean {
	private int deadlineLimit;

	@XmlElement
	public int getDeadlineLimit() {
		return deadlineLimit;
	}

	public void setDeadlineLimit(int deadlineLimit) {
		this.deadlineLimit = deadlineLimit;
	}
}
