/*
 * Checks external-user registration, editing and password change, all sent to one branch service.
 * The user XML is sent whole, CDATA included. Registration rules depend on userType: type 0 needs
 * corporate details, type 1 needs an email, and type 2 or XML that does not parse gives 2000.
 * Empty arguments in the other methods throw.
 */
package com.dalnovex.business.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.users.impl.ExternalUsersServiceImpl;

public class ExternalUsersServiceTest extends BranchTestSupport {

	private final ExternalUsersService service = ExternalUsersServiceImpl.getExternalUsersServiceInstance();

	/**
	 * Builds a user of the given type with a login name, password and email, then appends the
	 * type-specific extra elements.
	 */
	private static String user(String type, String extra) {
		return "<root><user userType=\"" + type + "\"><loginName>l</loginName><password>p</password><email>e</email>"
				+ extra + "</user></root>";
	}

	@Test
	public void registerCorporateUser() throws Exception {
		// Type 0 is registered only when corporate and corporateCardId are both present.
		String xml = user("0", "<corporate>c</corporate><corporateCardId>1</corporateCardId>");
		assertEquals("registered", service.registeredUsers(xml));
		assertEquals("BusiExternalUsersServiceImpl", sent().serviceName);
		// The XML reaches the branch exactly as it was given.
		assertEquals(xml, sent().fields.get("userInfo"));
	}

	@Test
	public void userInfoHoldingCdataReachesTheBranchWhole() throws Exception {
		// Neither editing nor registration removes a CDATA section before sending.
		service.editUserInfo("<user><note><![CDATA[a]]></note></user>");
		assertEquals("<user><note><![CDATA[a]]></note></user>", sent().fields.get("userInfo"));
		String xml = user("0", "<corporate><![CDATA[c]]></corporate><corporateCardId>1</corporateCardId>");
		assertEquals("registered", service.registeredUsers(xml));
		assertEquals(xml, sent().fields.get("userInfo"));
	}

	@Test
	public void registrationRules() throws Exception {
		// A type 0 user without corporate details is answered with this message, not sent.
		assertEquals("corporate is not null", service.registeredUsers(user("0", "")));
		// Type 2 and an unclosed root both give 2000.
		assertEquals("2000", service.registeredUsers(user("2", "")));
		assertEquals("2000", service.registeredUsers("<root>"));
		// Emptying the email element of a type 1 user gives the email message.
		assertEquals("email is not null", service.registeredUsers(user("1", "").replace("e</email>", "</email>")));
	}

	@Test
	public void editPassword() throws Exception {
		assertEquals("changed u&1", service.editUserPassword("u&1", "o", "n"));
		// The new password is sent in its own field.
		assertEquals("n", sent().fields.get("newPassword"));
	}

	@Test
	public void emptyArgumentThrows() {
		// An empty old password and a null user id both throw with the same message.
		assertEquals("参数为空", assertThrows(Exception.class, () -> service.editUserPassword("u", "", "n")).getMessage());
		assertEquals("参数为空", assertThrows(Exception.class, () -> service.queryUserInfo(null)).getMessage());
	}
}
