/*
 * Checks that an invoking-log bean is serialized into invokingParam and that the reply becomes the
 * returned result.
 */
package com.dalnovex.business.webservicerecordlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.webservicerecordlog.impl.WebServiceRecordLogServiceImpl;
import com.dalnovex.common.transmission.bean.webserviceinvokinglog.WebserviceInvokingLog;

public class WebServiceRecordLogServiceTest extends BranchTestSupport {

	@Test
	public void zjInvokingLogSendsTheBeanAndReturnsTheReply() {
		WebServiceRecordLogService service = WebServiceRecordLogServiceImpl.getWebServiceRecordLogServiceImpl();
		// A message equal to the branch method name shows which branch method answered.
		assertEquals("BusiRecordLogService_ZJInvokingLog", service.ZJInvokingLog(new WebserviceInvokingLog()).getResultMessage());
		assertTrue(sent().fields.get("invokingParam").endsWith("?><webserviceInvokingLog/>"));
	}
}
