package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约目录信息
 */
@XmlRootElement
public class UbDirectoryInfo {
}
