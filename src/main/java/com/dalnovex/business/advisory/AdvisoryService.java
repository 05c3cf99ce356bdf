/*
 * Declares consultation operations: adding one from a UaBaseInfoBean, updating a sync type by
 * uaId, and two list queries that return UaBaseInfoListResultBean results.
 */
package com.dalnovex.business.advisory;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.advisory.UaBaseInfoBean;
import com.dalnovex.common.transmission.bean.advisory.UaBaseInfoListResultBean;

public interface AdvisoryService {
 
	public ResultInfo doAdvisory(UaBaseInfoBean bean);
	
	public ResultInfo updateSyncTypeByUaId(String uaId);
	
	public UaBaseInfoListResultBean taskListAdvisory(UaBaseInfoBean bean);
	
	public UaBaseInfoListResultBean resultListAdvisory(UaBaseInfoBean bean);
}
