package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 我的关注列表
 */
@XmlRootElement
public class AttentionResultBean {
}
