/*
 * Accepts raw XML strings for project and matter operations and forwards them to an intermediate
 * platform through the cooperate-event handler under the service name BusiDataService. Each public
 * method rejects null or empty input with "2001" and input that fails checkXml with a fixed
 * message string. It then wraps the XML in a CDATA data element, pairs it with its own serviceId
 * and sends it through callHander. The handler's reply string is returned unchanged. As with the
 * other services, callers obtain the shared instance from the static getter.
 */
package com.dalnovex.business.process.impl;

import com.dalnovex.business.process.DataService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.io.SAXReader;

public class DataServiceImpl implements DataService {

	private static DataServiceImpl dataServiceImpl = null;

    /**
     * 构造方法私有化
     */
    private DataServiceImpl() {

    }

    /**
     * 创建此接口的一个实例
     * 
     * @return 此接口实例
     */
    public static DataServiceImpl getDataServiceImpl() {
		// Lazily created on first call and reused after that.
		if (dataServiceImpl == null) {
			dataServiceImpl = new DataServiceImpl();
		}
		return dataServiceImpl;
	}
    /**
     * 调用Handler类
     * 
     * @return 返回数据
     */
    private String callHander(Map<String, Object> params) throws Exception {
        // 获取handler
        IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.cooperateEventHander);
        String serviceName = "BusiDataService";
        String reData = hander.handlerService(params, serviceName);// 发送至中间平台
        return reData;
    }

    // well-formedness only; a DOCTYPE is refused, so no entity is resolved
    private static void checkXml(String xml) throws Exception {
        // The parsed document is discarded; only whether read throws matters to callers.
        SAXReader reader = new SAXReader();
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        reader.read(new StringReader(xml));
    }

    private static String cdataContent(String value) {
        // Splits any "]]>" so the CDATA wrapper is not closed early; "x]]>y" becomes
        // "x]]]]><![CDATA[>y".
        return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
    }
    /**
     * 新增项目
     */
	@Override
	public String addProject(String xml) throws Exception {
		// Only null and "" are rejected here; whitespace-only input is passed on and fails in
		// checkXml instead.
		if (xml == null || "".equals(xml)) {
			return "2001";
		} else {
			try {
				// Validation runs on the raw XML before wrapping, so only well-formed input
				// reaches the handler.
				checkXml(xml);
			} catch (Exception e) {
				// Any parse failure, including a refused DOCTYPE, becomes this message string
				// rather than an exception.
				return "不是有效xml文档";
			}
			// The field declares length 100, while the other services declare 1000 for the same
			// data element.
			String data = "<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
			String serviceId = "addProject";
			Map<String, Object> params = new HashMap<String, Object>();
	        params.put("data", data);
	        params.put("serviceId", serviceId);
			 return callHander(params);

		}
	}
	/**
	 * 新增事项
	 */
	@Override
	public String addModule(String xml) throws Exception {
		// Same checks and wrapping as addProject; only the serviceId differs.
		if (xml == null || "".equals(xml)) {
			return "2001";
		} else {
			try {
				checkXml(xml);
			} catch (Exception e) {
				return "不是有效xml文档";
			}
			String data = "<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
			String serviceId = "addModule";
			Map<String, Object> params = new HashMap<String, Object>();
	        params.put("data", data);
	        params.put("serviceId", serviceId);
			 return callHander(params);
		}
	}
	/**
	 * 修改事项
	 */
	@Override
	public String updateModule(String xml) throws Exception {
		if (xml == null || "".equals(xml)) {
			return "2001";
		} else {
			try {
				checkXml(xml);
			} catch (Exception e) {
				return "不是有效xml文档";
			}
			String data = "<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
			String serviceId = "updateModule";
			Map<String, Object> params = new HashMap<String, Object>();
	        params.put("data", data);
	        params.put("serviceId", serviceId);
			 return callHander(params);
		}
	}
	/**
	 * 事项材料信息修改下发
	 */
	@Override
	public String updateMatterInfo(String xml) throws Exception {
		if (xml == null || "".equals(xml)) {
			return "2001";
		} else {
			try {
				checkXml(xml);
			} catch (Exception e) {
				return "不是有效xml文档";
			}
			String data = "<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
			String serviceId = "updateMatterInfo";
			Map<String, Object> params = new HashMap<String, Object>();
	        params.put("data", data);
	        params.put("serviceId", serviceId);
			 return callHander(params);
		}
	}

}
