package com.dalnovex.common.transmission.bean.progess;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业设立办理进度查询结果
 */
@XmlRootElement
public class QyslProgressListBean {
}
