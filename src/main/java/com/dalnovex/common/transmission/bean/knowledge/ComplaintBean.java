package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识库导入：投诉
 */
@XmlRootElement
public class ComplaintBean {
}
