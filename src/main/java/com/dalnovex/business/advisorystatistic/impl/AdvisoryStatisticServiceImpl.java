/*
 * Implements the advisory statistics operations by sending each request bean to a handler service
 * and turning its reply back into a bean. Each method except getTotal first checks the request
 * fields it needs. The bean is then marshalled to XML with MyJaxbUtil, wrapped in a CDATA field of
 * a data element named advisoryStatisticParam, and passed with a method-specific serviceId to
 * callHander. The handler's reply string is unmarshalled into a bean of the same type and
 * returned. Any failure after validation is logged and rethrown as ValidateException with the
 * original exception's text.
 */
package com.dalnovex.business.advisorystatistic.impl;

import com.dalnovex.business.advisorystatistic.AdvisoryStatisticService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryCountBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryHourCountBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryListBean;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryWindowClassCountBean;
import com.dalnovex.common.transmission.exception.ValidateException;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdvisoryStatisticServiceImpl implements AdvisoryStatisticService {

	private Log log = LogFactory.getLog(AdvisoryStatisticServiceImpl.class);

	private static AdvisoryStatisticServiceImpl advisoryStatisticServiceImpl = null;

	/**
	 * Returns the shared instance, creating it only while the static field is still null and
	 * reusing it afterwards.
	 */
	public static AdvisoryStatisticServiceImpl getSysConfigServiceImpl() {
		if (advisoryStatisticServiceImpl == null)
			advisoryStatisticServiceImpl = new AdvisoryStatisticServiceImpl();
		return advisoryStatisticServiceImpl;
	}

	/**
	 * No request field is checked here, unlike the other three methods, so the bean is marshalled
	 * and sent as given.
	 */
	public AdvisoryCountBean getTotal(AdvisoryCountBean advisoryCountBean)
			throws ValidateException {
		// Replaced by the parsed reply on success; on failure the method throws, so this empty
		// bean is never returned.
		AdvisoryCountBean returnAdvisoryCountBean = new AdvisoryCountBean();
		try {
			// The serviceId reaches the handler twice: as the serviceId entry of the parameter map
			// and as the service name argument.
			String serviceId = "advisoryStatisticServiceImpl_getTotal";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(advisoryCountBean);
			StringBuilder data = new StringBuilder();
			// The marshalled XML sits inside CDATA so its angle brackets stay text within the
			// outer field instead of becoming child elements.
			data.append("<data name=\"advisoryStatisticParam\">"
					+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ str + "]]></field></data>");

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnAdvisoryCountBean = MyJaxbUtil
					.converyToJavaBean(resultInfo, AdvisoryCountBean.class);
		} catch (Exception e) {

			log.error("getTotal", e);
			// Any exception from marshalling, the handler call or unmarshalling becomes a
			// ValidateException whose message is e.toString(), the exception class name followed
			// by its detail message.
			throw new ValidateException(e.toString());
		}

		return returnAdvisoryCountBean;
	}

	/**
	 * Rejects, in order, a missing request, a cycle outside 1 to 4 inclusive, a negative start and
	 * a limit of zero or less, before anything is sent. For example cycle 0 or 5 fails, while
	 * cycle 4 with start 0 and limit 1 passes.
	 */
	public AdvisoryHourCountBean anlysisInCycle(
			AdvisoryHourCountBean advisoryHourCountBean)
			throws ValidateException {
		if (advisoryHourCountBean.getRequest() == null)
			throw new ValidateException("参数不正确,请检查参数!");
		else if (advisoryHourCountBean.getRequest().getCycle() < 1
				|| advisoryHourCountBean.getRequest().getCycle() > 4)
			throw new ValidateException("参数不正确,cycle不正确!");
		else if (advisoryHourCountBean.getRequest().getStart() < 0)
			throw new ValidateException("参数不正确,start不正确!");
		else if (advisoryHourCountBean.getRequest().getLimit() <= 0)
			throw new ValidateException("参数不正确,limit不正确!");
		else {
			try {
				String serviceId = "advisoryStatisticServiceImpl_anlysisInCycle";
				String str = MyJaxbUtil.convertToXml(advisoryHourCountBean);
				StringBuilder data = new StringBuilder();
				data.append("<data name=\"advisoryStatisticParam\">"
						+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
						+ str + "]]></field></data>");

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", data.toString());
				params.put("serviceId", serviceId);
				String resultInfo = callHander(params, serviceId);
				// Rebinding the parameter changes only the local variable: the caller's bean is
				// left as it was and the parsed reply is returned instead.
				advisoryHourCountBean = MyJaxbUtil
						.converyToJavaBean(resultInfo,
								AdvisoryHourCountBean.class);
			} catch (Exception e) {

				log.error("anlysisInCycle", e);
				throw new ValidateException(e.toString());
			}
		}
		return advisoryHourCountBean;
	}

	public AdvisoryWindowClassCountBean anlysisInWindowClass(
			AdvisoryWindowClassCountBean advisoryWindowClassCountBean)
			throws ValidateException {
		AdvisoryWindowClassCountBean returnAdvisoryWindowClassCountBean = advisoryWindowClassCountBean;

		// The first failing check wins: request, then start, then limit, then a non-null date.
		if (returnAdvisoryWindowClassCountBean.getRequest() == null)
			throw new ValidateException("参数不正确,请检查参数!");
		else if (returnAdvisoryWindowClassCountBean.getRequest().getStart() < 0)
			throw new ValidateException("参数不正确,start不正确!");
		else if (returnAdvisoryWindowClassCountBean.getRequest().getLimit() <= 0)
			throw new ValidateException("参数不正确,limit不正确!");
		else if (returnAdvisoryWindowClassCountBean.getRequest().getDate() == null)
			throw new ValidateException("参数不正确,Date不正确!");
		else {
			try {
				String serviceId = "advisoryStatisticServiceImpl_anlysisInWindowClass";
				String resultInfo = "";
				String str = MyJaxbUtil
						.convertToXml(advisoryWindowClassCountBean);
				StringBuilder data = new StringBuilder();
				data.append("<data name=\"advisoryStatisticParam\">"
						+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
						+ str + "]]></field></data>");

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", data.toString());
				params.put("serviceId", serviceId);
				resultInfo = callHander(params, serviceId);
				returnAdvisoryWindowClassCountBean = MyJaxbUtil
						.converyToJavaBean(resultInfo,
								AdvisoryWindowClassCountBean.class);
			} catch (Exception e) {

				log.error("anlysisInWindowClass", e);
				throw new ValidateException(e.toString());
			}

		}
		return returnAdvisoryWindowClassCountBean;
	}

	/**
	 * Adds a clazzId test to the window-class checks: with start 0, limit 10, a date and clazzId
	 * "", the request is rejected at the last test.
	 */
	public AdvisoryListBean listAdvisory(AdvisoryListBean advisoryListBean)
			throws ValidateException {
		if (advisoryListBean.getRequest() == null)
			throw new ValidateException("参数不正确,请检查参数!");
		else if (advisoryListBean.getRequest().getStart() < 0)
			throw new ValidateException("参数不正确,start不正确!");
		else if (advisoryListBean.getRequest().getLimit() <= 0)
			throw new ValidateException("参数不正确,limit不正确!");
		else if (advisoryListBean.getRequest().getDate() == null)
			throw new ValidateException("参数不正确,Date不正确!");
		else if (advisoryListBean.getRequest().getClazzId() == null
				|| "".equals(advisoryListBean.getRequest().getClazzId()))
			throw new ValidateException("参数不正确,clazzId不正确!");
		else {
			try {
				String serviceId = "advisoryStatisticServiceImpl_listAdvisory";
				String resultInfo = "";
				String str = MyJaxbUtil.convertToXml(advisoryListBean);
				StringBuilder data = new StringBuilder();
				data.append("<data name=\"advisoryStatisticParam\">"
						+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
						+ str + "]]></field></data>");

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", data.toString());
				params.put("serviceId", serviceId);
				resultInfo = callHander(params, serviceId);
				advisoryListBean = MyJaxbUtil
						.converyToJavaBean(resultInfo, AdvisoryListBean.class);
			} catch (Exception e) {

				log.error("listAdvisory", e);
				throw new ValidateException(e.toString());
			}

		}

		return advisoryListBean;
	}

	/**
	 * Looks up the default handler from HandlerFactory on every call and returns its raw reply
	 * string, which each caller unmarshals.
	 */
	private String callHander(Map<String, Object> params, String serviceName)
			throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}
}
