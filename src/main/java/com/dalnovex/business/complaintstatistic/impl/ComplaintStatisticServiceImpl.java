/*
 * Implements the complaint statistics operations by sending each request to a service handler as
 * XML and decoding the reply. Each public method checks the request fields it needs and serializes
 * the whole input bean with MyJaxbUtil. It wraps that XML in a CDATA field inside a data element
 * named complaintStatisticParam and calls callHander with a service id for that method. The
 * handler's string reply is converted back into a bean of the input's type. Validation errors
 * reach the caller as ValidateException, while any failure during conversion or the handler call
 * is logged and yields an empty bean.
 */
package com.dalnovex.business.complaintstatistic.impl;

import com.dalnovex.business.complaintstatistic.ComplaintStatisticService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintCountBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintHourCountBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintListBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintWindowClassCountBean;
import com.dalnovex.common.transmission.exception.ValidateException;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ComplaintStatisticServiceImpl implements ComplaintStatisticService {
	/**
	 * Shared by all four methods to log swallowed exceptions, with the method name as the message.
	 */
	private Log log = LogFactory.getLog(ComplaintStatisticServiceImpl.class);
	/**
	 * Holds the instance handed out by getSysConfigServiceImpl; it is null until that method's
	 * first call.
	 */
	private static ComplaintStatisticServiceImpl complaintStatisticServiceImpl = null;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static ComplaintStatisticServiceImpl getSysConfigServiceImpl() {
		if (complaintStatisticServiceImpl == null) {
			complaintStatisticServiceImpl = new ComplaintStatisticServiceImpl();
		}
		return complaintStatisticServiceImpl;
	}

	@Override
	public ComplaintCountBean getTotal(ComplaintCountBean cmplaintCountBean) throws ValidateException {
		// Pre-built empty result, returned unchanged if serialization, the handler call or
		// decoding throws.
		ComplaintCountBean returnComplaintCountBean = new ComplaintCountBean();
		try {
			// This id is sent both inside params and as the service name given to the handler.
			String serviceId = "complaintStatisticServiceImpl_getTotal";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(cmplaintCountBean);
			StringBuilder data = new StringBuilder();
			// The serialized bean goes inside a CDATA section, so its own angle brackets do not
			// become elements of the data wrapper.
			data.append("<data name=\"complaintStatisticParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
							+ str + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnComplaintCountBean = MyJaxbUtil.converyToJavaBean(resultInfo,ComplaintCountBean.class);
		} catch (Exception e) {
			// Catches every Exception from the steps above, so callers get an empty bean rather
			// than an error.
			log.error("getTotal", e);
		}
		return returnComplaintCountBean;
	}

	@Override
	public ComplaintHourCountBean anlysisInCycle(ComplaintHourCountBean complaintHourCountBean) throws ValidateException {
		ComplaintHourCountBean returnComplaintHourCountBean = new ComplaintHourCountBean();
		
		// These checks run before the try block, so a ValidateException reaches the caller instead
		// of being logged. For example, cycle 5 fails the second test and throws the cycle
		// message, while cycle 2 with start 0 and limit 10 passes all four.
		if(complaintHourCountBean.getRequest() == null){
			throw new ValidateException("参数不正确,请检查参数!");
		}else if(complaintHourCountBean.getRequest().getCycle() != 1&&
				complaintHourCountBean.getRequest().getCycle() != 2&&
				complaintHourCountBean.getRequest().getCycle() != 3&&
				complaintHourCountBean.getRequest().getCycle() != 4){
			throw new ValidateException("参数不正确,cycle不正确!");
		}else if(complaintHourCountBean.getRequest().getStart() < 0){
			// A start of 0 is accepted; only negative offsets are rejected.
			throw new ValidateException("参数不正确,start不正确!");
		}else if(complaintHourCountBean.getRequest().getLimit() <= 0){
			// limit must be at least 1, so 0 is rejected along with negative values.
			throw new ValidateException("参数不正确,limit不正确!");
		}
		
		try {
			String serviceId = "complaintStatisticServiceImpl_anlysisInCycle";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(complaintHourCountBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"complaintStatisticParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
							+ str + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnComplaintHourCountBean = MyJaxbUtil.converyToJavaBean(resultInfo,ComplaintHourCountBean.class);
		} catch (Exception e) {
			log.error("anlysisInCycle", e);
		}
		return returnComplaintHourCountBean;
	}

	@Override
	public ComplaintWindowClassCountBean anlysisInWindowClass(ComplaintWindowClassCountBean complaintWindowClassCountBean) throws ValidateException {
		ComplaintWindowClassCountBean returnComplaintWindowClassCountBean = new ComplaintWindowClassCountBean();
		
		// Checks run in the same order as in anlysisInCycle but with no cycle check; a date must
		// be present instead. The first failing test decides the message.
		if(complaintWindowClassCountBean.getRequest() == null){
			throw new ValidateException("参数不正确,请检查参数!");
		}else if(complaintWindowClassCountBean.getRequest().getStart() <0){
			throw new ValidateException("参数不正确,start不正确!");
		}else if(complaintWindowClassCountBean.getRequest().getLimit() <= 0){
			throw new ValidateException("参数不正确,limit不正确!");
		}else if(complaintWindowClassCountBean.getRequest().getDate() == null){
			throw new ValidateException("参数不正确,Date不正确!");
		}
		
		try {
			String serviceId = "complaintStatisticServiceImpl_anlysisInWindowClass";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(complaintWindowClassCountBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"complaintStatisticParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
							+ str + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnComplaintWindowClassCountBean = MyJaxbUtil.converyToJavaBean(resultInfo,ComplaintWindowClassCountBean.class);
		} catch (Exception e) {
			log.error("anlysisInWindowClass", e);
		}
		return returnComplaintWindowClassCountBean;
	}

	@Override
	public ComplaintListBean listComplaint(ComplaintListBean complaintListBean) throws ValidateException {
		ComplaintListBean returnComplaintListBean = new ComplaintListBean();
		
		// Requires, in order, a request, a start of at least 0, a limit of at least 1, a date, and
		// a clazzId that is neither null nor empty. Only the first failure is reported.
		if(complaintListBean.getRequest() == null){
			throw new ValidateException("参数不正确,请检查参数!");
		}else if(complaintListBean.getRequest().getStart() < 0){
			throw new ValidateException("参数不正确,start不正确!");
		}else if(complaintListBean.getRequest().getLimit() <= 0){
			throw new ValidateException("参数不正确,limit不正确!");
		}else if(complaintListBean.getRequest().getDate() == null){
			throw new ValidateException("参数不正确,Date不正确!");
		}else if(complaintListBean.getRequest().getClazzId() == null || "".equals(complaintListBean.getRequest().getClazzId())){
			throw new ValidateException("参数不正确,clazzId不正确!");
		}
		
		try {
			// The id ends in lowercase listcomplaint, unlike the method name, and is sent as
			// written.
			String serviceId = "complaintStatisticServiceImpl_listcomplaint";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(complaintListBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"complaintStatisticParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
							+ str + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnComplaintListBean = MyJaxbUtil.converyToJavaBean(resultInfo,ComplaintListBean.class);
		} catch (Exception e) {
			log.error("listComplaint", e);
		}
		return returnComplaintListBean;
	}

	/**
	 * Looks up the default handler from HandlerFactory on every call and returns its reply
	 * unchanged. Any exception it throws goes to the calling method's catch block.
	 */
	private String callHander(Map<String, Object> params, String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}
}
