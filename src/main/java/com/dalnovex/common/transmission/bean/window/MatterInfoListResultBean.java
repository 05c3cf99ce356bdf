package com.dalnovex.common.transmission.bean.window;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口事项查询结果
 */
@XmlRootElement
public class MatterInfoListResultBean {
}
