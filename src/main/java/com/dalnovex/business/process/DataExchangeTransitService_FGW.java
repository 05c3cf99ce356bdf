/*
 * Declares five project-code operations (generate, alter, cancel, query by code and upload), each
 * taking a ProjectCodeBean and returning an FGW_ResultInfoBean. A sixth call sends a
 * ProjectListBean together with a qx string and returns a ResultInfo.
 */
package com.dalnovex.business.process;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.fgw_exchange.FGW_ResultInfoBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectCodeBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectListBean;

public interface DataExchangeTransitService_FGW {
	
	public FGW_ResultInfoBean genProjectCode(ProjectCodeBean projectCode) throws Exception;
	
	public FGW_ResultInfoBean alterProjectCode(ProjectCodeBean projectCode) throws Exception;
	
	public FGW_ResultInfoBean cancelProjectCode(ProjectCodeBean projectCode) throws Exception;
	
	public FGW_ResultInfoBean queryPrjCodeInfoByCode(ProjectCodeBean projectCode) throws Exception;
	
	public FGW_ResultInfoBean uploadPrjCodeInfo(ProjectCodeBean projectCode) throws Exception;
	
	public ResultInfo sendProListQx(ProjectListBean projectList, String qx) throws Exception;

}
