/*
 * Declares the one operation that sends a WebService call-log record to the ZJ side and returns
 * the reply as a ResultInfo.
 */
package com.dalnovex.business.webservicerecordlog;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.webserviceinvokinglog.WebserviceInvokingLog;

public interface WebServiceRecordLogService {
	
	/**
	 * 记录WebService调用日志到ZJ端
	 * @param webserviceInvokingLog WebService调用日志记录 实体
	 * @return
	 */
	public ResultInfo ZJInvokingLog(WebserviceInvokingLog webserviceInvokingLog);

}
