/*
 * Implements the equipment queries. Each method serializes its parameter bean to XML, wraps it in
 * a CDATA data/field envelope, and passes it with a service ID to the default service handler from
 * HandlerFactory. The handler's XML reply is parsed back into the result bean. Both methods follow
 * the same steps and differ only in bean types and service ID. Failures are reported in ResultInfo
 * rather than thrown: code 2000 for a null parameter and 5000 for any exception.
 */
package com.dalnovex.business.equipment.impl;

import com.dalnovex.business.equipment.EquipmentService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.equipment.EquipmentInfoListResultBean;
import com.dalnovex.common.transmission.bean.equipment.EquipmentParamBean;
import com.dalnovex.common.transmission.bean.equipment.TemplateInfoListResultBean;
import com.dalnovex.common.transmission.bean.equipment.TemplateParamBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EquipmentServiceImpl implements EquipmentService {
	private Log log = LogFactory.getLog(EquipmentServiceImpl.class);
	private static EquipmentServiceImpl equipmentServiceImpl = null;

	/**
	 * Returns the shared instance, creating it on the first call while the static field is still
	 * null.
	 */
	public static EquipmentServiceImpl getSysConfigServiceImpl(){
		if(equipmentServiceImpl == null){
			equipmentServiceImpl = new EquipmentServiceImpl();
		}
		return equipmentServiceImpl;
	}
	/* (non-Javadoc)
	 * @see com.dalnovex.business.equipment.EquipmentService#queryEquipmentList(com.dalnovex.common.transmission.bean.equipment.EquipmentParamBean)
	 */
	@Override
	public EquipmentInfoListResultBean queryEquipmentList(EquipmentParamBean equipmentParamBean) {
		EquipmentInfoListResultBean returnEquipmentInfoListResultBean=new EquipmentInfoListResultBean();
		ResultInfo resultInfoBean=new ResultInfo();
		// A null parameter is rejected before any serialization, returning a fresh result bean
		// with code 2000 and no other data.
		if(equipmentParamBean==null){
			resultInfoBean.setResultCode("2000");
			resultInfoBean.setResultMessage("查询接口失败,EquipmentParamBean不能为null!");
			returnEquipmentInfoListResultBean.setResultInfo(resultInfoBean);
			return returnEquipmentInfoListResultBean;
		}
		try {
			String serviceId = "equipmentServiceImpl_queryEquipmentList";
			String resultInfo = "";
			String xml = MyJaxbUtil.convertToXml(equipmentParamBean);
			//参数准备
			StringBuilder data = new StringBuilder();
			// The parameter XML sits inside CDATA so its markup passes through the envelope as
			// text. The handler receives the whole envelope under the map key data.
			data.append("<data name=\"equipmentParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + xml
					+ "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			// serviceId is sent both in the map and as the callHander argument.
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			// Replaces the pre-built bean only on success. If the call or the conversion throws,
			// the catch fills the original empty bean instead.
			returnEquipmentInfoListResultBean=MyJaxbUtil.converyToJavaBean(resultInfo,
					EquipmentInfoListResultBean.class);
		}catch (Exception e) {
			log.error("EquipmentServiceImplEquipmentInfoListResultBean", e);
			// Code 5000 marks any failure after the null check, and the details go only to the
			// log.
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("查询接口失败");
			returnEquipmentInfoListResultBean.setResultInfo(resultInfoBean);
		}
		return returnEquipmentInfoListResultBean;
	}
	/* (non-Javadoc)
	 * @see com.dalnovex.business.equipment.EquipmentService#queryTemplateIdList(com.dalnovex.common.transmission.bean.equipment.TemplateParamBean)
	 */
	@Override
	public TemplateInfoListResultBean  queryTemplateIdList(TemplateParamBean templateParamBean) {
		TemplateInfoListResultBean returnTemplateInfoListResultBean=new TemplateInfoListResultBean();
		ResultInfo resultInfoBean=new ResultInfo();
		// Same null rule as queryEquipmentList: code 2000, and nothing is sent.
		if(templateParamBean==null){
			resultInfoBean.setResultCode("2000");
			resultInfoBean.setResultMessage("查询接口失败,TemplateParamBean不能为null!");
			returnTemplateInfoListResultBean.setResultInfo(resultInfoBean);
			return returnTemplateInfoListResultBean;
		}
		try {
			String serviceId = "equipmentServiceImpl_queryTemplateIdList";
			String resultInfo = "";
			String xml = MyJaxbUtil.convertToXml(templateParamBean);
			//参数准备
			StringBuilder data = new StringBuilder();
			// Same envelope, including the data name equipmentParam, with the template parameter
			// XML inside.
			data.append("<data name=\"equipmentParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + xml
					+ "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			// As above, the result bean is replaced only if the handler call and the parsing both
			// succeed.
			returnTemplateInfoListResultBean=MyJaxbUtil.converyToJavaBean(resultInfo,
					TemplateInfoListResultBean.class);
		}catch (Exception e) {
			log.error("EquipmentServiceImplTemplateInfoListResultBean", e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("查询接口失败");
			returnTemplateInfoListResultBean.setResultInfo(resultInfoBean);
		}
		return returnTemplateInfoListResultBean;
	}

	/**
	 * Looks up the default handler on every call and returns its reply string unchanged. Any
	 * exception it throws propagates to the calling query method's catch.
	 */
	private String callHander(Map<String, Object> params, String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData=hander.handlerService(params, serviceName);
		return reData;
    }

}
