package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 知识纠错
 */
@XmlRootElement
public class CorrectionBean {
}
