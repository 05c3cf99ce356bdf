/*
 * Declares four operations that each take one businessInfo string, plus a query taking a net
 * business code and a condition; all return strings and may throw.
 */
package com.dalnovex.business.process;

public interface EventProcessService {
	public String excuteBusinessPermissionUpdate(String businessInfo) throws Exception;
	public String excuteBusinessPermissionComplete(String businessInfo) throws Exception;
	public String excuteNetWorkBusinessPermissionUpdate(String businessInfo) throws Exception;
	public String excuteNetWorkBusinessPermissionSave(String businessInfo) throws Exception;
	public String queryNetBusinessInfo(String netBusinessCode, String condition) throws Exception;
}
