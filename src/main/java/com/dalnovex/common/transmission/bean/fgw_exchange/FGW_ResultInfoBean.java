/*
 * Wraps the ResultInfo of a data exchange call in a single JAXB root element; when resultInfo is
 * null the element is left out of the XML.
 */
package com.dalnovex.common.transmission.bean.fgw_exchange;

import com.dalnovex.common.transmission.bean.ResultInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 发改委数据交换返回结果
 */
@XmlRootElement
public class FGW_ResultInfoBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
