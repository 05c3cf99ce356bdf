/*
 * Common booking parameters as a JAXB element: a hall id for booking and an identity number, both
 * strings that are omitted from the XML while null.
 */
package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 统一预约公共参数
 */
@XmlRootElement
public class UbCommonParamBean {
	private String hallidforbooking;
	private String identityNo;

	@XmlElement
	public String getHallidforbooking() {
		return hallidforbooking;
	}

	public void setHallidforbooking(String hallidforbooking) {
		this.hallidforbooking = hallidforbooking;
	}

	@XmlElement
	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}
}
