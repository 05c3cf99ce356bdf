/*
 * Checks that the equipment service sends its parameter bean to the branch as XML and builds a
 * result bean from the reply. A null parameter bean is answered with code 2000 and a message, not
 * sent to the branch.
 */
package com.dalnovex.business.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.equipment.impl.EquipmentServiceImpl;
import com.dalnovex.common.transmission.bean.equipment.EquipmentParamBean;

public class EquipmentServiceTest extends BranchTestSupport {

	private final EquipmentService service = EquipmentServiceImpl.getSysConfigServiceImpl();

	@Test
	public void queryEquipmentListSendsTheBeanAndParsesTheReply() {
		assertEquals("equipmentServiceImpl_queryEquipmentList",
				service.queryEquipmentList(new EquipmentParamBean()).getResultInfo().getResultMessage());
		// A default bean gives only an empty root element after the XML declaration. So endsWith
		// checks the whole body while ignoring the declaration's attributes.
		assertTrue(sent().fields.get("equipmentParam").endsWith("?><equipmentParamBean/>"));
	}

	@Test
	public void aNullParameterBeanIsAnswered2000() {
		assertEquals("2000", service.queryEquipmentList(null).getResultInfo().getResultCode());
		// queryTemplateIdList rejects null with its own message, which names TemplateParamBean.
		assertEquals("查询接口失败,TemplateParamBean不能为null!",
				service.queryTemplateIdList(null).getResultInfo().getResultMessage());
	}
}
