/*
 * Wraps the ResultInfo of an equipment query in a single JAXB root element; when resultInfo is
 * null the element is left out of the XML.
 */
package com.dalnovex.common.transmission.bean.equipment;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import com.dalnovex.common.transmission.bean.ResultInfo;

/**
 * 设备查询结果
 */
@XmlRootElement
public class EquipmentInfoListResultBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
