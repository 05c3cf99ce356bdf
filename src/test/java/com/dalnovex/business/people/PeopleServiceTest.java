/*
 * Checks that the people service sends a card number to the utility query service and returns the
 * reply. An empty or null code is answered 2001.
 */
package com.dalnovex.business.people;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.people.impl.PeopleServiceImpl;

public class PeopleServiceTest extends BranchTestSupport {

	private final PeopleService service = PeopleServiceImpl.getPeopleServiceImplInstance();

	@Test
	public void queryPopulationByCard() throws Exception {
		// The reply echoes the card as an attribute, showing the argument reached the branch.
		assertEquals("<person card=\"110\"/>", service.queryPopulation("110"));
		assertEquals("BusiUtilsQueryService", sent().serviceName);
	}

	@Test
	public void emptyCodeAnswers2001() throws Exception {
		assertEquals("2001", service.queryPopulation(""));
		// queryJD_SQ applies the same rule to null that queryPopulation applies to an empty
		// string.
		assertEquals("2001", service.queryJD_SQ(null));
	}
}
