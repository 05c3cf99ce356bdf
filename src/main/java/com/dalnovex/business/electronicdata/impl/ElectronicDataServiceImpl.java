/*
 * Implements the electronic data operations by building an XML data fragment from the arguments.
 * It passes that fragment, together with a serviceId for each operation, to one fixed handler
 * service. Each method returns the code 2001 without calling the handler when a required argument
 * is null or empty. Plain values are XML-escaped into field text, while free-form condition and
 * file-info strings are placed in CDATA sections. The handler's string reply is returned as is,
 * and its exceptions propagate to the caller.
 */
package com.dalnovex.business.electronicdata.impl;

import com.dalnovex.business.electronicdata.ElectronicDataService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class ElectronicDataServiceImpl implements ElectronicDataService {
	/**
	 * Created on first use by getElectronicDataServiceInstance; the private constructor leaves
	 * that method as the only way to obtain an instance.
	 */
	private static ElectronicDataServiceImpl electronicDataServiceImpl = null;

	private ElectronicDataServiceImpl() {

	}

	/**
	 * Every operation goes to this same handler service name. The operations differ only by the
	 * serviceId entry placed in params.
	 */
	private String callHander(Map<String, Object> params)throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiElectronicDataServiceImpl";
		
		String reData = hander.handlerService(params, serviceName);

		return reData;
	}

	/**
	 * Escapes the five XML special characters so a value placed as element text cannot close the
	 * field or add elements. For example, a<b&c becomes a&lt;b&amp;c. The value must be non-null;
	 * every caller rejects null first.
	 */
	private static String escapeXml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits any ]]> so it cannot end the surrounding CDATA section early. For example, a]]>b
	 * becomes a]]]]><![CDATA[>b, which parses as the sections a]] and >b and rejoins to a]]>b.
	 */
	private static String cdataContent(String value) {
		return value.replace("]]>", "]]]]><![CDATA[>");
	}

	/**
	 * Creates the single instance on the first call and returns it on every later call.
	 */
	public static ElectronicDataServiceImpl getElectronicDataServiceInstance() {
		if (electronicDataServiceImpl == null) {
			electronicDataServiceImpl = new ElectronicDataServiceImpl();
		}
		return electronicDataServiceImpl;
	}

	/**
	 * 根据业务事项编号获取该事项所有的电子资料列表
	 * 如果传递参数不满足,则返回错误码2001
	 * 
	 * @param matterNo
	 *            业务事项编号
	 * @return 错误码加上格式化的json串
	 * @throws Exception
	 */
	@Override
	public String queryElectronicDataByBusinessId(String matterNo) throws Exception {
		// An empty matterNo is rejected like null, returning 2001 as a plain string rather than
		// throwing.
		if (matterNo == null || "".equals(matterNo)) {
			return "2001";
		}
		// Escaping keeps a matterNo such as 1<2 as text, giving 1&lt;2 inside the field.
		String data = "<data name=\"matterNo\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeXml(matterNo)
				+ "</field></data>";
		String serviceId = "queryElectronicDataByBusinessId";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);

		return callHander(params);
	}

	/**
	 * 该函数作用为根据fileId编辑电子资料的eventNo字段,并将工单状态修改为已关联 如果传递参数不满足,则返回错误码2001
	 * 
	 * @param matterNo
	 *            业务事项编号
	 * @param electronicDataId
	 *            电子资料编号
	 * @return 错误码
	 */
	@Override
	public String editEventNoByFileId(String matterNo, String electronicDataId) throws Exception {
		// Both identifiers are required; if either is null or empty, the handler is not called.
		if (matterNo == null || "".equals(matterNo) || electronicDataId == null || "".equals(electronicDataId)) {
			return "2001";
		}
		String data = "<data name=\"matterNo\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeXml(matterNo)
				+ "</field></data>" + "<data name=\"electronicDataId\"><field type=\"string\" length=\"1000\" scale=\"0\">"
				+ escapeXml(electronicDataId) + "</field></data>";
		String serviceId = "editEventNoByFileId";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);

		return callHander(params);
	}

	/**
	 * 根据业务事项和纸质号码来查询该纸质号码的电子资料是否存在 如果传递参数不满足,则返回错误码2001
	 * 
	 * @param matterNo
	 *            业务事项编号
	 * @param paperNo
	 *            纸质号码
	 * @return 成功返回纸质号码和可用状态
	 * @throws Exception
	 */
	@Override
	public String queryElectronicDataByFiled(String matterNo, String paperNo) throws Exception {
		// Same rule as editEventNoByFileId: both matterNo and paperNo must be non-empty.
		if (matterNo == null || "".equals(matterNo)||paperNo == null || "".equals(paperNo)) {
			return "2001";
		}
		String data = "<data name=\"matterNo\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeXml(matterNo)
				+ "</field></data>" + "<data name=\"paperNo\"><field type=\"string\" length=\"1000\" scale=\"0\">"
				+ escapeXml(paperNo) + "</field></data>";
		String serviceId = "queryElectronicDataByFiled";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);

		return callHander(params);
	}
	
	/**
	 * 根据传递一个条件来查询电子资料表
	 * @param condition
	 * @return
	 */
	@Override
	public String queryElectronicDataByCondition(String condition) throws Exception{
		if (condition == null || "".equals(condition)) {
			return "2001";
		}
		// The condition goes into a CDATA section rather than being escaped, so its markup reaches
		// the handler verbatim. cdataContent only splits any ]]> inside it.
		String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(condition)
				+ "]]></field></data>";
		String serviceId = "queryElectronicDataByCondition";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);

		return callHander(params);
	}
	
	/**
	 * 删除指定电子资料
	 * @param fileInfo
	 * @return
	 */
	@Override
	public String delElectronicDataByFid(String fileInfo) throws Exception{
		if (fileInfo == null || "".equals(fileInfo)) {
			return "2001";
		}
		// The data element is named data here, as in queryElectronicDataByCondition, and carries
		// fileInfo unescaped inside CDATA.
		String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(fileInfo)
				+ "]]></field></data>";
		String serviceId = "delElectronicDataByFid";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);

		return callHander(params);
	}
}
