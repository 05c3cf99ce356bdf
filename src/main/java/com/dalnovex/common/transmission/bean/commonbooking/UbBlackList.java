package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约黑名单
 */
@XmlRootElement
public class UbBlackList {
}
