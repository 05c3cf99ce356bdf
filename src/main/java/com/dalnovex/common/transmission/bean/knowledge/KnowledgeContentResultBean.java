package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识内容查询结果
 */
@XmlRootElement
public class KnowledgeContentResultBean {
}
