/*
 * Checks that syncReseveRecord forwards its XML unchanged in the xml field, including the CDATA
 * end sequence, and returns the branch reply, which prefixes that XML.
 */
package com.dalnovex.business.commonbooking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.commonbooking.impl.CommonBookingServiceImpl_DR;

public class CommonBookingService_DRTest extends BranchTestSupport {

	@Test
	public void syncKeepsCdataEndInTheRecord() {
		assertEquals("synced <r>]]></r>", CommonBookingServiceImpl_DR.getCommonBookingServiceImpl_DR()
				.syncReseveRecord("<r>]]></r>"));
		assertEquals("Busi_Neusoft_CommonBookingService", sent().serviceName);
		assertEquals("<r>]]></r>", sent().fields.get("xml"));
	}
}
