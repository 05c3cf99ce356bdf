package com.dalnovex.business.rating;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.rating.RatingBean;
import com.dalnovex.common.transmission.bean.rating.RatingListResultBean;

/**
 * 实现客户评比的功能
 * 
 * 
 */
public interface RatingService {

	/**
	 * 参评
	 * 	
	 * @param ratingBean
	 * @return 
	 */
	public ResultInfo doRating(RatingBean ratingBean);

	/**
	 * 重评
	 * 
	 * @param ratingBean
	 * @return
	 */
	public ResultInfo reRating(RatingBean ratingBean);

	/**
	 * 查询评比信息
	 * 
	 * @param ratingBean
	 * @return
	 */
	public RatingListResultBean listRating(RatingBean ratingBean);

}
