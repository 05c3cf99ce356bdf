package com.dalnovex.business.portal;

/**
 * Declares three per-user lookups, for pending, past and booked matters, each taking a user id and
 * returning reply text.
 */
public interface HallIntegratedPortalService {
	/*根据userId查询代办业务*/
	public String queryAgencyMatterByUserId(String userId) throws Exception ;
	/*根据userId查询过往业务*/
	public String queryPastMatterByUserId(String userId)throws Exception;
	/*根据userId查询预约业务*/
	public String queryEnrollmentMatterByUserId(String userId)throws Exception ;
}
