/*
 * Checks that the internal-user service sends its ids to the branch and returns the reply text.
 * Missing arguments are answered 2001 instead of a query.
 */
package com.dalnovex.business.users;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.users.impl.InternalUsersServiceImpl;

public class InternalUsersServiceTest extends BranchTestSupport {

	private final InternalUsersService service = InternalUsersServiceImpl.getInternalUsersServiceInstance();

	@Test
	public void queryUserInfoReturnsTheBranchReply() throws Exception {
		// The reply echoes user id, org and system. The next lines check the service name, the
		// service id and the sent user id.
		assertEquals("<user><id>u&1</id><org>org1</org><system>sys</system></user>",
				service.queryUserInfo("sys", "u&1", "org1"));
		assertEquals("BusiInternalUsersServiceImpl", sent().serviceName);
		assertEquals("queryUserInfo", sent().serviceId);
		assertEquals("u&1", sent().fields.get("userId"));
	}

	@Test
	public void queryAllUsersSendsTheDefaultUserId() throws Exception {
		// no fields: the handler puts userId=1 in their place
		assertEquals("all 1", service.queryAllUsers());
	}

	@Test
	public void missingArgumentsAnswer2001() throws Exception {
		assertEquals("2001", service.queryAuthorityByUserId("u", ""));
		// The text "null" counts as missing, just as a real null or an empty string does.
		assertEquals("2001", service.queryUserInfo("sys", "null", null));
		assertEquals("2001", service.queryRoleInfos("", null));
		assertEquals("2001", service.getResourceByUser("u", ""));
		assertEquals("2001", service.modifiyUserInfoByUserId(""));
	}

	@Test
	public void modifyUserInfoKeepsCdataEnd() throws Exception {
		// The CDATA terminator inside the user XML comes back unchanged.
		assertEquals("modified <u>]]></u>", service.modifiyUserInfoByUserId("<u>]]></u>"));
	}
}
