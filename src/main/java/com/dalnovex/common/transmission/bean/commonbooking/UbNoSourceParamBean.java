/*
 * Booking resource query parameters as a JAXB element: an int interval that is 0 until set and
 * always written, and a string nsType.
 */
package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约资源查询参数
 */
@XmlRootElement
public class UbNoSourceParamBean {
	private int interval;
	private String nsType;

	@XmlElement
	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	@XmlElement
	public String getNsType() {
		return nsType;
	}

	public void setNsType(String nsType) {
		this.nsType = nsType;
	}
}
