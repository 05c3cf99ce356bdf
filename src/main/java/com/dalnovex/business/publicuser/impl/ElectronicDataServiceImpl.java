/*
 * Sends electronic file and data sharing requests for a user to a backend handler and returns the
 * handler's reply as a raw string. Each public method builds an XML fragment of named data
 * elements, with the text escaped by cdataText, and stores it with a serviceId in a parameter map.
 * It then passes the map to callHander, which reads that same serviceId back as the service name.
 * No reply is parsed here, and handler exceptions pass straight to the caller. Instances come only
 * from getEletronicDataServiceImpl, because the constructor is private.
 */
package com.dalnovex.business.publicuser.impl;

import com.dalnovex.business.publicuser.ElectronicDataService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 电子文件、数据分享
 * 
 *
 */
public class ElectronicDataServiceImpl implements ElectronicDataService {

	public static void main(String[] args) {

	}

	private ElectronicDataServiceImpl() {
		super();
	}

	/**
	 * Created on the first call to getEletronicDataServiceImpl and reused on every later call.
	 */
	private static ElectronicDataServiceImpl eletronicDataServiceImpl = null;

	/**
	 * 单例获取ElectronicDataServiceImpl
	 * 
	 * @return ElectronicDataServiceImpl
	 */
	public static ElectronicDataServiceImpl getEletronicDataServiceImpl() {
		if (eletronicDataServiceImpl == null) {
			eletronicDataServiceImpl = new ElectronicDataServiceImpl();
		}
		return eletronicDataServiceImpl;
	}

	/**
	 * 生成共享
	 * 
	 * @param userId
	 * @param targetUserIds
	 * @param paperNos
	 * @return
	 * @throws Exception
	 */
	@Override
	public String makeShare(String userId, Collection<String> targetUserIds,
			Collection<String> paperNos) throws Exception {
		// Serves both as the map entry and, through callHander, as the service name handed to the
		// handler.
		String serviceId = "publicUserEletronicDataShare_makeShare";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		// Each collection is sent as one comma-joined string, so [u1, u2] becomes u1,u2; an empty
		// collection gives an empty field, and a null one throws NullPointerException at toArray.
		data.append("<data name=\"targetUserIds\"><field><![CDATA["
				+ cdataText(StringUtils.join(targetUserIds.toArray(), ","))
				+ "]]></field></data>");
		data.append("<data name=\"paperNos\"><field><![CDATA["
				+ cdataText(StringUtils.join(paperNos.toArray(), ","))
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 取消共享
	 * 
	 * @param userId
	 * @param targetUserIds
	 * @param paperNos
	 * @return
	 * @throws Exception
	 */
	@Override
	public String removeShare(String userId, Collection<String> targetUserIds,
			Collection<String> paperNos) throws Exception {
		// Sends the same three fields as makeShare; only this service id tells the handler to
		// remove the share rather than create it.
		String serviceId = "publicUserEletronicDataShare_removeShare";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		data.append("<data name=\"targetUserIds\"><field><![CDATA["
				+ cdataText(StringUtils.join(targetUserIds.toArray(), ","))
				+ "]]></field></data>");
		data.append("<data name=\"paperNos\"><field><![CDATA["
				+ cdataText(StringUtils.join(paperNos.toArray(), ","))
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 我共享的
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Override
	public String listMyShare(String userId) throws Exception {
		// listMyShare and listShareMe send the identical single userId field and differ only in
		// service id.
		String serviceId = "publicUserEletronicDataShare_listMyShare";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 共享我的
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@Override
	public String listShareMe(String userId) throws Exception {
		String serviceId = "publicUserEletronicDataShare_listShareMe";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 共享目录
	 * 
	 * @param userId
	 * @param path
	 * @param create
	 * @return
	 */
	@Override
	public String shareDirectory(String userId, String path, boolean create)
			throws Exception {
		String serviceId = "publicUserEletronicDataShare_shareDirectory";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		data.append("<data name=\"path\"><field><![CDATA[" + cdataText(path)
				+ "]]></field></data>");
		// The create flag is sent under the name plus as the text true or false; it skips
		// cdataText because a boolean's text cannot contain "]]>".
		data.append("<data name=\"plus\"><field><![CDATA[" + create
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 通过key和random生成共享
	 * 
	 * @see com.dalnovex.business.publicuser.ElectronicDataService#makeShareByKeyRandom(String, String, String)
	 */
	@Override
	public String makeShareByKeyRandom(String userId, String key, String random)
			throws Exception {
		String serviceId = "publicUserEletronicDataShare_makeShareByKeyRandom";
		// 传入参数
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"userId\"><field><![CDATA[" + cdataText(userId)
				+ "]]></field></data>");
		// key and random go as two separate fields, each escaped by cdataText in the same way as
		// userId.
		data.append("<data name=\"key\"><field><![CDATA[" + cdataText(key)
				+ "]]></field></data>");
		data.append("<data name=\"random\"><field><![CDATA[" + cdataText(random)
				+ "]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * Reads the service name back out of params, so every caller must put serviceId into the map
	 * before calling; a missing entry would give the handler a null name.
	 */
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = (String) params.get("serviceId");
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Splits every "]]>" so the surrounding CDATA section is not closed early: x]]>y becomes
	 * x]]]]><![CDATA[>y, which an XML parser reads back as x]]>y. A null value is sent as the text
	 * null.
	 */
	private static String cdataText(String value) {
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}
}
