package com.dalnovex.business.progess;

import com.dalnovex.common.transmission.bean.progess.PersonalProgressListBean;
import com.dalnovex.common.transmission.bean.progess.QyslProgressListBean;

/**
 * 进度查询...
 * 
 *
 */
public interface BusinessProgressService {

	/**
	 * 按身份证号查询个人业务进度
	 * 
	 * @param cardNo
	 * @return
	 */
	public PersonalProgressListBean queryProgressByPersonal(String cardNo);

	/**
	 * 按核准号和企业名称查询企业业务进度
	 * 
	 * @param approvedNo
	 * @param enterpriseName
	 * @return
	 */
	public QyslProgressListBean queryQyslProgress(String approvedNo,
			String enterpriseName);

}
