package com.dalnovex.common.transmission.bean.webserviceinvokinglog;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 接口调用日志
 */
@XmlRootElement
public class WebserviceInvokingLog {
}
