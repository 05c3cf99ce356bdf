package com.dalnovex.common.transmission.bean.rating;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 评价查询结果
 */
@XmlRootElement
public class RatingListResultBean {
}
