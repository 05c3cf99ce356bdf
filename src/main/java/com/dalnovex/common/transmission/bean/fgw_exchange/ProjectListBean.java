/*
 * Holds ProjectBean items, marshalled as one repeated list element per item in list order, without
 * a wrapper element; setList(null) drops the ready list.
 */
package com.dalnovex.common.transmission.bean.fgw_exchange;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 项目列表
 */
@XmlRootElement
public class ProjectListBean {
	/**
	 * 新建时为空列表，可直接getList().add(..)
	 */
	private List<ProjectBean> list = new ArrayList<ProjectBean>();

	@XmlElement
	public List<ProjectBean> getList() {
		return list;
	}

	public void setList(List<ProjectBean> list) {
		this.list = list;
	}
}
