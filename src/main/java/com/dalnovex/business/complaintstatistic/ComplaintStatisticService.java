/*
 * Declares four complaint statistics operations: a total count by time, a per-cycle analysis with
 * ranking, a per-window-class analysis with ranking, and a paged list of business content. Each
 * operation takes a bean of one type and returns a bean of the same type. Each is declared to
 * throw ValidateException when its input is rejected.
 */
package com.dalnovex.business.complaintstatistic;

import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintCountBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintHourCountBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintListBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintWindowClassCountBean;
import com.dalnovex.common.transmission.exception.ValidateException;

public interface ComplaintStatisticService {
	
	/**
	 * 根据时间统计总办件量
	 * @param cmplaintCountBean
	 * @return
	 */
	public ComplaintCountBean getTotal(ComplaintCountBean cmplaintCountBean) throws ValidateException;
	
	/**
	 * 分时段分析以及排名号段及排名
	 * @param complaintHourCountBean
	 * @return
	 */
	public ComplaintHourCountBean anlysisInCycle(ComplaintHourCountBean complaintHourCountBean) throws ValidateException;

	/**
	 * 窗口分析以及办件号段排名
	 * @param complaintWindowClassCountBean
	 * @return
	 */
	public ComplaintWindowClassCountBean anlysisInWindowClass(ComplaintWindowClassCountBean complaintWindowClassCountBean) throws ValidateException;
	
	/**
	 * 业务内容列表
	 * @param complaintListBean
	 * @return
	 * @throws ValidateException
	 */
	public ComplaintListBean listComplaint(ComplaintListBean complaintListBean) throws ValidateException ;
}
