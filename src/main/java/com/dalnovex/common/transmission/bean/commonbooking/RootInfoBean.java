/*
 * Wraps unified-booking replies in a rootInfoBean element with a ResultInfo and three lists of
 * directories, number sources and booking records. All four start null and a null field is left
 * out of the XML, so a reply shows only what was set.
 */
package com.dalnovex.common.transmission.bean.commonbooking;

import com.dalnovex.common.transmission.bean.ResultInfo;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 统一预约返回的根节点：出错时带调用结果，成功时带各列表
 */
@XmlRootElement
public class RootInfoBean {
	private ResultInfo resultInfo;
	/**
	 * Each entry is written as its own beans element, with no wrapper around the list.
	 */
	private List<UbDirectoryBean> beans;
	private List<UbDirectoryNoSource> nosources;
	private List<UbRecordInfoBean> recordBeans;

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}

	@XmlElement
	public List<UbDirectoryBean> getBeans() {
		return beans;
	}

	public void setBeans(List<UbDirectoryBean> beans) {
		this.beans = beans;
	}

	@XmlElement
	public List<UbDirectoryNoSource> getNosources() {
		return nosources;
	}

	public void setNosources(List<UbDirectoryNoSource> nosources) {
		this.nosources = nosources;
	}

	@XmlElement
	public List<UbRecordInfoBean> getRecordBeans() {
		return recordBeans;
	}

	public void setRecordBeans(List<UbRecordInfoBean> recordBeans) {
		this.recordBeans = recordBeans;
	}
}
