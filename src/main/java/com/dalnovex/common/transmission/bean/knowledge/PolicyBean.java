package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识库导入：政策法规
 */
@XmlRootElement
public class PolicyBean {
}
