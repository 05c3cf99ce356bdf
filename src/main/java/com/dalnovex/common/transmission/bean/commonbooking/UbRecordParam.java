package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约记录查询参数
 */
@XmlRootElement
public class UbRecordParam {
}
