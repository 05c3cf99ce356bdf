/*
 * Checks that external authentication sends the login name, password and WeChat id to the branch
 * and returns its reply. Empty internal credentials throw.
 */
package com.dalnovex.business.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.users.impl.UserAuthenticationServiceImpl;

public class UserAuthenticationServiceTest extends BranchTestSupport {

	private final UserAuthenticationService service = UserAuthenticationServiceImpl.getUserAuthenticationServiceInstance();

	@Test
	public void externalAuthentication() throws Exception {
		assertEquals("ok l&1", service.externalUserAuthentication("l&1", "p", null));
		assertEquals("BusiUserAuthenticationServiceImpl", sent().serviceName);
		// The password travels in the newPassword field.
		assertEquals("p", sent().fields.get("newPassword"));
		// A null WeChat id is sent as the text null.
		assertEquals("null", sent().fields.get("vxId"));
	}

	@Test
	public void emptyCredentialsThrow() {
		// An empty user name throws with this message, not a code.
		assertEquals("参数为空", assertThrows(Exception.class, () -> service.internalUsersAuthentication("", "p")).getMessage());
	}
}
