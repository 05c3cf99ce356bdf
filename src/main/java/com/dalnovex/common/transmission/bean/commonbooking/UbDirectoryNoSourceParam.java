package com.dalnovex.common.transmission.bean.commonbooking;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 预约目录号源查询参数
 */
@XmlRootElement
public class UbDirectoryNoSourceParam {
}
