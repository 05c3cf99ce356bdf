/*
 * Result of a consultation list query; only its nested ResultInfo is bound, and it stays null and
 * unwritten until set.
 */
package com.dalnovex.common.transmission.bean.advisory;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import com.dalnovex.common.transmission.bean.ResultInfo;

/**
 * 咨询列表查询结果
 */
@XmlRootElement
public class UaBaseInfoListResultBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
