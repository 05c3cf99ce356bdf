/*
 * Queries business progress from a backend handler, either for a person by ID card number or for
 * an enterprise by approval number and enterprise name. Each query method builds an XML fragment
 * of data elements and puts it, with a serviceId, into a parameter map. The map goes to
 * callHander, and MyJaxbUtil turns the returned XML into a result bean. Both queries go through
 * the one service name fixed in callHander, so only the serviceId entry in the map tells them
 * apart.
 */
package com.dalnovex.business.progess.impl;

import com.dalnovex.business.progess.BusinessProgressService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.progess.PersonalProgressListBean;
import com.dalnovex.common.transmission.bean.progess.QyslProgressListBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessProgressServiceImpl implements BusinessProgressService {

	/**
	 * Lazily created shared instance returned by getSysConfigServiceImpl; the class keeps its
	 * public default constructor, so other instances can still be made directly.
	 */
	private static BusinessProgressServiceImpl businessProgressServiceImpl = null;

	public static BusinessProgressServiceImpl getSysConfigServiceImpl() {
		if (businessProgressServiceImpl == null) {
			businessProgressServiceImpl = new BusinessProgressServiceImpl();
		}
		return businessProgressServiceImpl;
	}

	/**
	 * Looks up the default handler from HandlerFactory and calls it with the fixed service name
	 * BusiBusinessProgressService; the query's serviceId travels inside the params map, not as the
	 * name. Any handler exception propagates to the caller.
	 */
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiBusinessProgressService";
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Prepares text to sit inside a CDATA section by splitting each "]]>" so the section closes
	 * after "]]" and reopens before ">": a]]>b becomes a]]]]><![CDATA[>b, which an XML parser
	 * reads back as a]]>b. String.valueOf turns null into the text null.
	 */
	private static String cdataText(String value) {
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}

	@Override
	public PersonalProgressListBean queryProgressByPersonal(String cardNo) {
		PersonalProgressListBean returnPersonalProgressListBean = new PersonalProgressListBean();
		// A null or empty card number never reaches the handler; the caller gets result code 2000
		// instead.
		if (cardNo != null && !"".equals(cardNo)) {
			try {
				String resultInfo = "";
				String serviceId = "queryProgressByPersonal";
				// 传入参数
				StringBuilder data = new StringBuilder();
				data.append("<data name=\"progressCardNo\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
						+ cdataText(cardNo) + "]]></field></data>");
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", data.toString());
				params.put("serviceId", serviceId);
				resultInfo = callHander(params);
				// The handler's reply must be XML that maps onto PersonalProgressListBean; the
				// parsed bean replaces the fresh one, together with whatever result info the reply
				// carries.
				returnPersonalProgressListBean = MyJaxbUtil
						.converyToJavaBean(resultInfo,
								PersonalProgressListBean.class);
			} catch (Exception e) {
				// On a handler or parsing exception the caller gets the fresh bean created above,
				// with result code "5000", instead of an exception.
				e.printStackTrace();
				ResultInfo resultInfo = new ResultInfo();
				resultInfo.setResultCode("5000");
				resultInfo.setResultMessage("查询失败");
				returnPersonalProgressListBean.setResultInfo(resultInfo);
			}
		} else {
			ResultInfo resultInfo = new ResultInfo();
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("身份证号不能为空！");
			returnPersonalProgressListBean.setResultInfo(resultInfo);
		}
		return returnPersonalProgressListBean;
	}

	@Override
	public QyslProgressListBean queryQyslProgress(String approvedNo,
			String enterpriseName) {
		QyslProgressListBean returnQyslProgressListBean = new QyslProgressListBean();
		// Unlike the personal query, neither argument is checked first, so a null approved number
		// or enterprise name is sent as the text null.
		try {

			String resultInfo = "";
			String serviceId = "queryQyslProgress";
			// 传入参数
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"progressApprovedNo\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
					+ cdataText(approvedNo) + "]]></field></data>");

			data.append("<data name=\"progressEnterpriseName\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
					+ cdataText(enterpriseName) + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params);
			returnQyslProgressListBean = MyJaxbUtil
					.converyToJavaBean(resultInfo, QyslProgressListBean.class);
		} catch (Exception e) {
			// On any exception the fresh bean made before the try is returned with no result info
			// set, whereas the personal query sets code 5000 in that case.
			e.printStackTrace();
		}
		return returnQyslProgressListBean;
	}
}
