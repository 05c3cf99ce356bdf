/*
 * Result of a complaint list query; only its nested ResultInfo is bound, and it stays null and
 * unwritten until set.
 */
package com.dalnovex.common.transmission.bean.complaint;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import com.dalnovex.common.transmission.bean.ResultInfo;

/**
 * 投诉列表查询结果
 */
@XmlRootElement
public class ComplaintListResultBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
