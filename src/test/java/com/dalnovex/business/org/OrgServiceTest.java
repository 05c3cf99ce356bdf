/*
 * Checks that a child-org query sends the parent id to the org branch service and returns its
 * reply.
 */
package com.dalnovex.business.org;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.org.impl.OrgServiceImpl;

public class OrgServiceTest extends BranchTestSupport {

	@Test
	public void queryChildOrgs() throws Exception {
		// The reply comes back as the same string, even with a bare ampersand that is not
		// well-formed XML.
		assertEquals("<orgs pid=\"p&1\"/>", OrgServiceImpl.getOrgServiceImplInstance().queryOrgListByPId("p&1"));
		assertEquals("BusiOrgServiceImpl", sent().serviceName);
	}
}
