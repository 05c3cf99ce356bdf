/*
 * Checks that the rating service serializes a RatingBean into the ratingParam field and either
 * returns the reply's result or parses the reply into a list.
 */
package com.dalnovex.business.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.rating.impl.RatingServiceImpl;
import com.dalnovex.common.transmission.bean.rating.RatingBean;

public class RatingServiceTest extends BranchTestSupport {

	private final RatingService service = RatingServiceImpl.getSysConfigServiceImpl();

	@Test
	public void doRatingSendsTheBeanAndReturnsTheReply() {
		assertEquals("ratingService_doRating", service.doRating(new RatingBean()).getResultMessage());
		// An empty bean serializes to an empty root element after the XML declaration.
		assertTrue(sent().fields.get("ratingParam").endsWith("?><ratingBean/>"));
	}

	@Test
	public void listRatingSendsTheBeanAndParsesTheList() {
		// Non-null shows the list reply was parsed. The service name shows which branch method
		// answered.
		assertNotNull(service.listRating(new RatingBean()));
		assertEquals("ratingService_listRating", sent().serviceName);
		assertTrue(sent().fields.get("ratingParam").endsWith("?><ratingBean/>"));
	}
}
