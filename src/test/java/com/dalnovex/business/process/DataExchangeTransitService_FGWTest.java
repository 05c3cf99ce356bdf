/*
 * Checks the FGW exchange service, which serializes a project bean or a project list into the data
 * field and returns a result parsed from the reply. An empty list is answered with code 2000 in
 * the returned result, not by an exception.
 */
package com.dalnovex.business.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.process.impl.DataExchangeTransitServerImpl_FGW;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectCodeBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectListBean;

public class DataExchangeTransitService_FGWTest extends BranchTestSupport {

	private final DataExchangeTransitService_FGW service = DataExchangeTransitServerImpl_FGW
			.getInitDataExchangeTransitServerImpl_FGW();

	@Test
	public void alterProjectCodeSendsTheBeanAndReturnsTheResult() throws Exception {
		ProjectCodeBean bean = new ProjectCodeBean();
		bean.setProjectCode("P1");
		// The service id alterProjectCode and the serialized projectCode element both show the
		// bean went to the right branch method.
		assertEquals("altered", service.alterProjectCode(bean).getResultInfo().getResultMessage());
		assertEquals("alterProjectCode", sent().serviceId);
		assertTrue(sent().fields.get("data").contains("<projectCode>P1</projectCode>"));
	}

	@Test
	public void sendProListQxSendsTheListAndPathAndReturnsTheResult() throws Exception {
		ProjectListBean list = new ProjectListBean();
		ProjectBean project = new ProjectBean();
		project.setProjectCode("P2");
		// getList returns the list held by the bean, so adding to it fills the bean that is sent.
		list.getList().add(project);
		// The reply message names the path qx1, showing the second argument reached the branch.
		assertEquals("sent to qx1", service.sendProListQx(list, "qx1").getResultMessage());
		assertTrue(sent().fields.get("data").contains("<projectCode>P2</projectCode>"));
	}

	@Test
	public void anEmptyProjectListIsAnswered2000() throws Exception {
		// A list with no projects gives result code 2000, checked on the returned bean.
		assertEquals("2000", service.sendProListQx(new ProjectListBean(), "qx1").getResultCode());
	}
}
