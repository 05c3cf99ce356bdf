/*
 * Checks the electronic data service's calls through the branch server: the query by business id
 * keeps the ampersand in the reply, the edit sends both ids, and empty or null arguments are
 * answered 2001.
 */
package com.dalnovex.business.electronicdata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.electronicdata.impl.ElectronicDataServiceImpl;

public class ElectronicDataServiceTest extends BranchTestSupport {

	private final ElectronicDataService service = ElectronicDataServiceImpl.getElectronicDataServiceInstance();

	@Test
	public void queryByBusinessIdLosesJsonNulls() throws Exception {
		// DefaultHandler removes every "null" from the reply
		assertEquals("0{\"matterNo\":\"M&1\",\"file\":}", service.queryElectronicDataByBusinessId("M&1"));
		assertEquals("BusiElectronicDataServiceImpl", sent().serviceName);
	}

	@Test
	public void editEventNoSendsBothIds() throws Exception {
		// The reply 0 M1 F1 shows that both ids reached the branch in argument order.
		assertEquals("0 M1 F1", service.editEventNoByFileId("M1", "F1"));
	}

	@Test
	public void emptyArgumentsAnswer2001() throws Exception {
		assertEquals("2001", service.queryElectronicDataByFiled("M1", ""));
		assertEquals("2001", service.queryElectronicDataByCondition(null));
		assertEquals("2001", service.editEventNoByFileId("", "F1"));
		assertEquals("2001", service.delElectronicDataByFid(""));
	}
}
