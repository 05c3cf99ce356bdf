package com.dalnovex.business.sysconfig;

import java.util.Date;

/**
 * 系统配置接口
 */
public interface SysConfigService {
	
	/**
	 * 计算两个时间段之间工作时间
	 * @param orgId 机构代码
	 * @param dateBegin 开始时间
	 * @param dateEnd 结束时间
	 */
	double countWorkTime(String orgId, long dateBegin, long dateEnd)
			throws Exception;;
	/**
	 * 推算结束时间（已开始时间，推出结束时间）
	 * @param orgId 机构代码
	 * @param dateBegin 开始时间
	 * @param count 工作时间
	 */
	Date findWorkTimeEnd(String orgId, long dateBegin, double count) throws Exception;
}
