/*
 * Wraps the ResultInfo of a personal progress query in one JAXB root element; when resultInfo is
 * null the element is left out of the XML.
 */
package com.dalnovex.common.transmission.bean.progess;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import com.dalnovex.common.transmission.bean.ResultInfo;

/**
 * 个人办理进度查询结果
 */
@XmlRootElement
public class PersonalProgressListBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
