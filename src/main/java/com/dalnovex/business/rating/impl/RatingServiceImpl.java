/*
 * Sends customer rating requests to a backend handler and parses its XML replies with MyJaxbUtil;
 * the requests are to take part in a rating, rate again, or list ratings. Each method marshals the
 * given RatingBean to XML, places it as the CDATA text of a ratingParam data element, and stores
 * that with a serviceId in a parameter map. It then passes the map and a service name to
 * callHander. All three methods catch every exception, print its stack trace and return null, so a
 * null result is the only failure signal callers get.
 */
package com.dalnovex.business.rating.impl;

import com.dalnovex.business.rating.RatingService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.rating.RatingBean;
import com.dalnovex.common.transmission.bean.rating.RatingListResultBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户评比...
 * 
 * 
 */
public class RatingServiceImpl implements RatingService {

	/**
	 * Lazily created shared instance returned by getSysConfigServiceImpl.
	 */
	private static RatingServiceImpl ratingServiceImpl = null;

	public static RatingServiceImpl getSysConfigServiceImpl() {
		if (ratingServiceImpl == null) {
			ratingServiceImpl = new RatingServiceImpl();
		}
		return ratingServiceImpl;
	}

	/**
	 * 参评
	 * 
	 * @param ratingBean
	 */
	@Override
	public ResultInfo doRating(RatingBean ratingBean) {

		String serviceId = "ratingService_doRating";

		// 传入参数
		String str = MyJaxbUtil.convertToXml(ratingBean);
		StringBuilder data = new StringBuilder();
		// The whole RatingBean travels as one marshalled XML document placed unchanged inside this
		// single field, not as separate data elements.
		data.append("<data name=\"ratingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
				+ str + "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		try {
			// The service name passed here is the same literal as serviceId; changing one without
			// the other would make the name differ from the map entry.
			String resultInfo = callHander(params, "ratingService_doRating");
			ResultInfo resultInfoBean = MyJaxbUtil.converyToJavaBean(
					resultInfo, ResultInfo.class);
			return resultInfoBean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, including a null or unparsable reply.
		return null;
	}

	/**
	 * Here the caller supplies the service name explicitly, and the default handler receives it
	 * alongside the params map.
	 */
	private String callHander(Map<String, Object> params, String serviceName)
			throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * 重评
	 * 
	 * @param ratingBean
	 */
	@Override
	public ResultInfo reRating(RatingBean ratingBean) {

		// Builds the same request shape as doRating; only the service id differs.
		String serviceId = "ratingService_reRating";

		// 传入参数
		String str = MyJaxbUtil.convertToXml(ratingBean);
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"ratingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
				+ str + "]]></field></data>");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		try {
			String resultInfo = callHander(params, "ratingService_reRating");
			ResultInfo resultInfoBean = MyJaxbUtil.converyToJavaBean(
					resultInfo, ResultInfo.class);
			return resultInfoBean;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询
	 * 
	 * @param ratingBean
	 */
	@Override
	public RatingListResultBean listRating(RatingBean ratingBean) {

		String serviceId = "ratingService_listRating";
		// 传入参数
		String str = MyJaxbUtil.convertToXml(ratingBean);
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"ratingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
				+ str + "]]></field></data>");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		try {
			// The reply is parsed as RatingListResultBean, not as the ResultInfo that doRating and
			// reRating expect.
			String resultInfo = callHander(params, "ratingService_listRating");
			RatingListResultBean ratingListResultBean = MyJaxbUtil
					.converyToJavaBean(resultInfo, RatingListResultBean.class);
			return ratingListResultBean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
