/*
 * Declares the advisory statistics operations: a total count, an analysis over a time cycle, an
 * analysis by window class, and a paged advisory list. Each takes a request bean and returns a
 * bean of the same type with the results. Bad input or a failed call is reported as
 * ValidateException.
 */
package com.dalnovex.business.advisorystatistic;

import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryCountBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryHourCountBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryListBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryWindowClassCountBean;
import com.dalnovex.common.transmission.exception.ValidateException;

/**
 * Each method's parameter and return value share one bean type, so one class carries both the
 * request and the reply.
 */
public interface AdvisoryStatisticService {

	/**
	 * 获得当前总数据量
	 * 
	 * @param advisoryCountBean
	 * @return
	 * @throws ValidateException
	 */
	public AdvisoryCountBean getTotal(AdvisoryCountBean advisoryCountBean)
			throws ValidateException;

	/**
	 * 分析对某个时间段内的咨询信息
	 * 
	 * @param advisoryHourCountBean
	 * @return
	 * @throws ValidateException
	 */
	public AdvisoryHourCountBean anlysisInCycle(
			AdvisoryHourCountBean advisoryHourCountBean)
			throws ValidateException;

	/**
	 * 按照班组分析信息
	 * 
	 * @param advisoryWindowClassCountBean
	 * @return
	 * @throws ValidateException
	 */
	public AdvisoryWindowClassCountBean anlysisInWindowClass(
			AdvisoryWindowClassCountBean advisoryWindowClassCountBean)
			throws ValidateException;

	/**
	 * 获得咨询列表
	 * 
	 * @param advisoryListBean
	 * @return
	 * @throws ValidateException
	 */
	public AdvisoryListBean listAdvisory(AdvisoryListBean advisoryListBean)
			throws ValidateException;
}
