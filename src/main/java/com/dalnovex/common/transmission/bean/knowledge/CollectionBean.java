package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识收藏
 */
@XmlRootElement
public class CollectionBean {
}
