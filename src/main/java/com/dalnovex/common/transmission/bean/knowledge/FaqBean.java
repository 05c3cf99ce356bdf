package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识库导入：常见问题
 */
@XmlRootElement
public class FaqBean {
}
