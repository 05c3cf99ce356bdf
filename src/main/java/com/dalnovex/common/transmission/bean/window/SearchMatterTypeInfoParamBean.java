package com.dalnovex.common.transmission.bean.window;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口类型查询参数
 */
@XmlRootElement
public class SearchMatterTypeInfoParamBean {
}
