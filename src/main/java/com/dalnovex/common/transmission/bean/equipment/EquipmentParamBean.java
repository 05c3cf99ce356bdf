package com.dalnovex.common.transmission.bean.equipment;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 设备查询参数
 */
@XmlRootElement
public class EquipmentParamBean {
}
