package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 下一指引查询结果
 */
@XmlRootElement
public class KnowledgeGuideResultBean {
}
