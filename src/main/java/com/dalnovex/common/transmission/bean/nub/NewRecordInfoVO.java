package com.dalnovex.common.transmission.bean.nub;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约(nub)记录
 */
@XmlRootElement
public class NewRecordInfoVO {
}
