/*
 * Groups one complaint into a JAXB element: the complainant's base record plus lists of
 * complained-about users and departments. The base record starts null and is omitted until set;
 * each list writes one element per entry with no wrapper.
 */
package com.dalnovex.common.transmission.bean.complaint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 投诉单：投诉主体基础信息、被投诉人、被投诉部门
 */
@XmlRootElement
public class ComplaintBean {
	private UcBaseinfoBean uBaseuinfoBean;
	/**
	 * 开始为空列表，未设置被投诉人时也可遍历
	 */
	private List<UcComplaintedUsersBean> ucComplaintedUsersBean = new ArrayList<UcComplaintedUsersBean>();
	/**
	 * 开始为空列表，未设置被投诉部门时也可遍历
	 */
	private List<UcDepsBean> ucDepsBeanList = new ArrayList<UcDepsBean>();

	/**
	 * The explicit name pins the element to uBaseuinfoBean however the lowercase-initial getter
	 * name would be turned into a property name.
	 */
	@XmlElement(name = "uBaseuinfoBean")
	public UcBaseinfoBean getuBaseuinfoBean() {
		return uBaseuinfoBean;
	}

	public void setuBaseuinfoBean(UcBaseinfoBean uBaseuinfoBean) {
		this.uBaseuinfoBean = uBaseuinfoBean;
	}

	@XmlElement
	public List<UcComplaintedUsersBean> getUcComplaintedUsersBean() {
		return ucComplaintedUsersBean;
	}

	public void setUcComplaintedUsersBean(List<UcComplaintedUsersBean> ucComplaintedUsersBean) {
		this.ucComplaintedUsersBean = ucComplaintedUsersBean;
	}

	@XmlElement
	public List<UcDepsBean> getUcDepsBeanList() {
		return ucDepsBeanList;
	}

	public void setUcDepsBeanList(List<UcDepsBean> ucDepsBeanList) {
		this.ucDepsBeanList = ucDepsBeanList;
	}
}
