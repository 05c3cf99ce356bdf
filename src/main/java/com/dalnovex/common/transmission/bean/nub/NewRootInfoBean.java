/*
 * Root element holding NewParameterBean items; unlike ProjectListBean the list starts null, so it
 * must be set before getParameterBean().add(..) is called.
 */
package com.dalnovex.common.transmission.bean.nub;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约(nub)返回的根节点
 */
@XmlRootElement
public class NewRootInfoBean {
	private List<NewParameterBean> parameterBean;

	@XmlElement
	public List<NewParameterBean> getParameterBean() {
		return parameterBean;
	}

	public void setParameterBean(List<NewParameterBean> parameterBean) {
		this.parameterBean = parameterBean;
	}
}
