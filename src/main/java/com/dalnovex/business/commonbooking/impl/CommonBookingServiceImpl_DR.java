/*
 * Forwards a raw XML string to one fixed backend service and returns the handler's reply text
 * without parsing it. The XML is escaped and wrapped as CDATA in a single data element, and on any
 * exception the empty string is returned.
 */
package com.dalnovex.business.commonbooking.impl;

import com.dalnovex.business.commonbooking.CommonBookingService_DR;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 统一预约
 */
public class CommonBookingServiceImpl_DR implements CommonBookingService_DR {

	/**
	 * Filled lazily by getCommonBookingServiceImpl_DR and returned on later calls.
	 */
	private static CommonBookingServiceImpl_DR commonBookingServiceImpl_DR = null;

	private Logger log = Logger.getLogger(this.getClass());

	public static CommonBookingServiceImpl_DR getCommonBookingServiceImpl_DR() {
		if (commonBookingServiceImpl_DR == null) {
			commonBookingServiceImpl_DR = new CommonBookingServiceImpl_DR();
		}
		return commonBookingServiceImpl_DR;
	}

	@Override
	public String syncReseveRecord(String xml) {
		String serviceId = "Busi_Neusoft_CommonBookingService";
		String returnInfo = "";
		try {
			StringBuilder data = new StringBuilder();
			// The escape keeps any CDATA terminator inside the incoming XML from closing the
			// wrapper early.
			data.append("<data name=\"xml\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + escapeCdata(xml)
					+ "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			returnInfo = callHander(params, serviceId);
		} catch (Exception e) {
			// After the trace is printed, the method returns the empty string set above.
			e.printStackTrace();
		}
		return returnInfo;
	}

	private String callHander(Map<String, Object> params, String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	private static String escapeCdata(String value) {
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}



}
