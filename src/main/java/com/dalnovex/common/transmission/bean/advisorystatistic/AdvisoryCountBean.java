package com.dalnovex.common.transmission.bean.advisorystatistic;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 咨询总数统计：请求与应答同为此类
 */
@XmlRootElement
public class AdvisoryCountBean {
}
