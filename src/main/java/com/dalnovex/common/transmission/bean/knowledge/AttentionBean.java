package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识关注
 */
@XmlRootElement
public class AttentionBean {
}
