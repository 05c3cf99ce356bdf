/*
 * Checks that the portal service returns the branch reply for a user's agency matters. An empty
 * user id makes it throw instead of returning a code.
 */
package com.dalnovex.business.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.portal.impl.HallIntegratedPortalServiceImpl;

public class HallIntegratedPortalServiceTest extends BranchTestSupport {

	private final HallIntegratedPortalService service = HallIntegratedPortalServiceImpl.getHallIntegratedPortalServiceImpl();

	@Test
	public void queryAgencyMatters() throws Exception {
		assertEquals("<matters user=\"u1\"/>", service.queryAgencyMatterByUserId("u1"));
		assertEquals("BusiHallIntegratedPortalService", sent().serviceName);
	}

	@Test
	public void emptyUserIdThrows() {
		// Unlike the services that return 2001, an empty user id raises an Exception with this
		// message.
		assertEquals("参数为空", assertThrows(Exception.class, () -> service.queryPastMatterByUserId("")).getMessage());
	}
}
