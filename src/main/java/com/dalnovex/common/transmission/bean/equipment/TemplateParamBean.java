package com.dalnovex.common.transmission.bean.equipment;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 模板查询参数
 */
@XmlRootElement
public class TemplateParamBean {
}
