package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识库导入：办事手册
 */
@XmlRootElement
public class ManualBookBean {
}
