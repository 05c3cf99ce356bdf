/*
 * Result of a booking resource query; only its nested ResultInfo is bound, and it stays null and
 * unwritten until set.
 */
package com.dalnovex.common.transmission.bean.commonbooking;

import com.dalnovex.common.transmission.bean.ResultInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约资源查询结果
 */
@XmlRootElement
public class UbNoSourceListResultBean {
	private ResultInfo resultInfo;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
