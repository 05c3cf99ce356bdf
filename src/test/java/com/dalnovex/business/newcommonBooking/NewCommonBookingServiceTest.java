/*
 * Checks the new booking service. getShowDate asks the branch's queryParameter for the deadline
 * limit and lists that many dates from tomorrow on, or gives null when the branch has no reply.
 * doBooking sends the record and returns the parsed reply bean.
 */
package com.dalnovex.business.newcommonBooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.newcommonBooking.impl.NewCommonBookingServiceImpl;
import com.dalnovex.common.transmission.bean.nub.NewRecordInfoVO;

public class NewCommonBookingServiceTest extends BranchTestSupport {

	/**
	 * Built with its constructor, not a static factory like the other services.
	 */
	private final NewCommonBookingService service = new NewCommonBookingServiceImpl();

	@Test
	public void getShowDateGivesTheDaysOfTheDeadlineLimitFromTomorrow() {
		LocalDate today = LocalDate.now();
		DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
		// BASIC_ISO_DATE formats dates as yyyyMMdd. If today is day d, the expected list is d+1,
		// d+2 and d+3, three days counted from tomorrow.
		assertEquals(Arrays.asList(today.plusDays(1).format(f), today.plusDays(2).format(f), today.plusDays(3).format(f)),
				service.getShowDate("N1"));
		assertEquals("queryParameter", sent().serviceId);
		// The deadline id is sent in the nubdlid field.
		assertEquals("N1", sent().fields.get("nubdlid"));
	}

	@Test
	public void getShowDateGivesNullWhenTheBranchCannotAnswer() {
		// With no reply for that service name and id, getShowDate returns null rather than
		// throwing.
		withoutReply("BusiNBookingServiceImpl", "queryParameter", () -> assertNull(service.getShowDate("N1")));
	}

	@Test
	public void doBookingSendsTheRecordAndReturnsTheReplyBean() {
		// The reply's first parameter bean carries the deadline limit 2, showing the reply is
		// parsed into the returned bean.
		assertEquals(2, service.doBooking(new NewRecordInfoVO()).getParameterBean().get(0).getDeadlineLimit());
		assertEquals("BusiNBookingServiceImpl", sent().serviceName);
		assertTrue(sent().fields.get("commonBookingParam").contains("<newRecordInfoVO/>"));
	}
}
