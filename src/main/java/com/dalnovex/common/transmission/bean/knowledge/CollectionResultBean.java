package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 我的收藏列表
 */
@XmlRootElement
public class CollectionResultBean {
}
