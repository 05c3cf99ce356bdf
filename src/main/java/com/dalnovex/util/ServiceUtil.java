/*
 * Loads the properties file from the classpath once, during class initialization, and answers
 * every lookup through get. Twelve keys are copied into public static fields at that time and
 * never reread by this class. The getters look their keys up on each call, so a system property
 * set later changes only what the getters return.
 */
package com.dalnovex.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取服务配置（serviceUtil.properties），同名的系统属性优先
 */
public class ServiceUtil {

	/**
	 * Declared before the static block so the block can load into it.
	 */
	private static final Properties props = new Properties();

	private static ServiceUtil serviceUtil = new ServiceUtil();

	public static String driver;
	public static String dataBaseUrl;
	public static String dataBaseUser;
	public static String dataBasePW;
	public static String workFlowServerUrl;
	public static String weblogicUser;
	public static String weblogicPassWord;
	public static String serviceServerUrl;
	public static String serviceDevelopKey;
	public static String serviceAppKey;
	public static String serviceSdkVersion;
	public static String serviceUdid;

	static {
		try {
			// If the resource is missing, in is null and reading or closing throws; the catch
			// turns any failure into ExceptionInInitializerError, after which the class can't be
			// used.
			InputStream in = ServiceUtil.class.getResourceAsStream("/serviceUtil.properties");
			try {
				props.load(new java.io.InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		driver = get("driver");
		dataBaseUrl = get("dataBaseUrl");
		dataBaseUser = get("dataBaseUser");
		dataBasePW = get("dataBasePW");
		workFlowServerUrl = get("workFlowServerUrl");
		weblogicUser = get("weblogicUser");
		weblogicPassWord = get("weblogicPassWord");
		serviceServerUrl = get("serviceServerUrl");
		serviceDevelopKey = get("serviceDevelopKey");
		serviceAppKey = get("serviceAppKey");
		serviceSdkVersion = get("serviceSdkVersion");
		serviceUdid = get("serviceUdid");
	}

	private ServiceUtil() {}

	private static String get(String key) {
		// A key missing from both places yields null.
		return System.getProperty(key, props.getProperty(key));
	}

	public static ServiceUtil getServiceUtilInstance() {
		return serviceUtil;
	}

	/** 网点服务地址 */
	public String getUrl() {
		return get("url");
	}

	/** 网点默认服务端口 */
	public int getPort() {
		// parseInt throws NumberFormatException when the key is missing or not a number.
		return Integer.parseInt(get("port"));
	}

	/** 网点协同事项服务端口 */
	public int getPort2() {
		return Integer.parseInt(get("port2"));
	}

	/** 调用方编号 */
	public String getServiceId() {
		return get("serviceId");
	}

	public String getUploadURL() {
		return get("uploadURL");
	}

	public String getDownLoadURL() {
		return get("downLoadURL");
	}

	public String getDownLoadURL4Exchange() {
		return get("downLoadURL4Exchange");
	}

	public String getServiceDataServiceURL() {
		return get("serviceDataServiceURL");
	}

	public String getWechat_bk_URL() {
		return get("wechat_bk_URL");
	}

	public static String getInstantMessagingURL() {
		return get("instantMessagingURL");
	}

	/** 按模板编号取模板内容（配置项 serviceTemp.编号） */
	public static String getServiceTempMapByTmpId(String tmpId) {
		// Example: tmpId "A1" reads the key serviceTemp.A1.
		return get("serviceTemp." + tmpId);
	}
}
