/*
 * Checks that the electronic-data service shares papers between users and lists a user's shares
 * through the branch.
 */
package com.dalnovex.business.publicuser;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.publicuser.impl.ElectronicDataServiceImpl;

public class ElectronicDataServiceTest extends BranchTestSupport {

	private final ElectronicDataService service = ElectronicDataServiceImpl.getEletronicDataServiceImpl();

	@Test
	public void makeShareJoinsIds() throws Exception {
		// The reply shows the target users joined with commas, so both lists reach the branch in
		// full.
		assertEquals("u1 shares p1 with a,b", service.makeShare("u1", Arrays.asList("a", "b"), Arrays.asList("p1")));
		assertEquals("publicUserEletronicDataShare_makeShare", sent().serviceName);
	}

	@Test
	public void listMyShare() throws Exception {
		// The user id comes back as an attribute in the reply.
		assertEquals("<shares user=\"u1\"/>", service.listMyShare("u1"));
	}
}
