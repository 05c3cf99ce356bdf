package com.dalnovex.common.transmission.bean.knowledge;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 我的纠错列表
 */
@XmlRootElement
public class CorrectionResultBean {
}
