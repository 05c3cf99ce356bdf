package com.dalnovex.common.transmission.bean.complaintstatistic;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 投诉总数统计：请求与应答同为此类
 */
@XmlRootElement
public class ComplaintCountBean {
}
