package com.dalnovex.common.transmission.bean.rating;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 评价参数
 */
@XmlRootElement
public class RatingBean {
}
