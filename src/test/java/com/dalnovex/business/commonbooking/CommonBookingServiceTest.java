/*
 * Runs the common booking service against the branch server: directory lookup, booking,
 * cancellation, a branch-reported error and input refused without a call. record() returns a
 * booking that passes validation, and mistakesAreAnswered2000 changes its fields one step at a
 * time to reach each refusal.
 */
package com.dalnovex.business.commonbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.commonbooking.impl.CommonBookingServiceImpl;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryNoSourceParam;
import com.dalnovex.common.transmission.bean.commonbooking.UbNoSourceParamBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbRecordInfoBean;
import com.dalnovex.common.transmission.exception.ValidateException;

public class CommonBookingServiceTest extends BranchTestSupport {

	private final CommonBookingService service = CommonBookingServiceImpl.getCommonBookingServiceImpl();

	private static UbRecordInfoBean record() {
		UbRecordInfoBean record = new UbRecordInfoBean();
		record.setAppid("app");
		record.setBookerName("Li");
		record.setUserLoginId("li1");
		record.setIdentityType("1");
		record.setIdentityNo("110");
		record.setBookerMobile("139");
		record.setBplace("hall");
		return record;
	}

	@Test
	public void topDirectoryListSendsTheHallAndReturnsTheDirectories() {
		// The branch reply lists two directories; the hall id travels in commonBookingCommonParam.
		assertEquals(2, service.getTopDirectoryList("H1").size());
		assertTrue(sent().fields.get("commonBookingCommonParam").contains("<hallidforbooking>H1</hallidforbooking>"));
	}

	@Test
	public void doBookingSendsTheRecordAndReturnsTheResult() {
		ResultInfo info = service.doBooking(record());
		assertEquals("0000", info.getResultCode());
		assertEquals("booked", info.getResultMessage());
		// bookerName is checked in commonBookingParam and identityNo in commonBookingCommonParam,
		// so doBooking must send both fields.
		assertTrue(sent().fields.get("commonBookingParam").contains("<bookerName>Li</bookerName>"));
		assertTrue(sent().fields.get("commonBookingCommonParam").contains("<identityNo>110</identityNo>"));
	}

	@Test
	public void aBookingTheBranchCannotAnswerIsAnswered5000() {
		// The reply file is moved aside so the branch answers nothing, and doBooking reports that
		// as code 5000 rather than throwing.
		withoutReply("commonBookingService_doBooking", "commonBookingService_doBooking",
				() -> assertEquals("5000", service.doBooking(record()).getResultCode()));
	}

	@Test
	public void getDirectoryNoSourceThrowsTheServiceError() {
		// An empty parameter bean makes getDirectoryNoSource throw a ValidateException with
		// exactly this message.
		assertEquals("无此渠道", assertThrows(ValidateException.class,
				() -> service.getDirectoryNoSource(new UbDirectoryNoSourceParam())).getMessage());
	}

	@Test
	public void cancelBookingOrderSendsTheIdAndReturnsTheResult() {
		assertEquals("cancelled 7", service.cancelBookingOrder(7).getResultMessage());
		// serviceName is matched exactly, including the capital C that the doBooking name lacks.
		assertEquals("commonBookingService_CancelBookingOrder", sent().serviceName);
	}

	@Test
	public void mistakesAreAnswered2000() {
		assertEquals("2000", service.getSileceAndNum(new UbNoSourceParamBean()).getResultInfo().getResultCode());
		UbRecordInfoBean record = record();
		// isOtherPut 1 makes otherName required, so an empty name is refused even though otherId
		// is set.
		record.setIsOtherPut(1);
		record.setOtherName("");
		record.setOtherId("o1");
		assertEquals("添加统一预约记录失败,OtherName不能为空!", service.doBooking(record).getResultMessage());
		// With appid also missing, the appid message is returned, so appid is checked before the
		// other-person fields.
		record.setAppid(null);
		assertEquals("添加统一预约记录失败,appid不能为空!", service.doBooking(record).getResultMessage());
	}
}
