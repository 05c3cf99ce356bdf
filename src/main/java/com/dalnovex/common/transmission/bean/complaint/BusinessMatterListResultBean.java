package com.dalnovex.common.transmission.bean.complaint;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 所投诉事项查询结果
 */
@XmlRootElement
public class BusinessMatterListResultBean {
}
