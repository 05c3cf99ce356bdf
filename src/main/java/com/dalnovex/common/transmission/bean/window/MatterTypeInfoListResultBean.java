package com.dalnovex.common.transmission.bean.window;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口类型查询结果
 */
@XmlRootElement
public class MatterTypeInfoListResultBean {
}
