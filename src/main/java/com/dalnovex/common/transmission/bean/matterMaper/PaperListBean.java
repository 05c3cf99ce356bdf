/*
 * Wraps a ResultInfo in a root element for a paper list query; a null resultInfo is left out of
 * the XML.
 */
package com.dalnovex.common.transmission.bean.matterMaper;

import com.dalnovex.common.transmission.bean.ResultInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 材料列表
 */
@XmlRootElement
public class PaperListBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
