/*
 * Declares a lookup of organizations by parent organization id that returns the reply text.
 */
package com.dalnovex.business.org;

public interface OrgService {
	public String queryOrgListByPId(String orgId) throws Exception;


}
