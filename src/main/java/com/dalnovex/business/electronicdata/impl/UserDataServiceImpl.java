/*
 * Forwards a user-data query. data checks that the XML is well formed, posts it as a multipart
 * field named requestInfo to the URL from ServiceUtil, and returns the reply body as text. One
 * lazily created instance is reached through the static getter.
 */
package com.dalnovex.business.electronicdata.impl;

import com.dalnovex.business.electronicdata.UserDataService;
import com.dalnovex.util.ServiceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.log4j.Logger;
import org.dom4j.io.SAXReader;

/**
 * 用户数据服务实现
 */
public class UserDataServiceImpl implements UserDataService {
	private static UserDataServiceImpl userDataServiceImpl = null;
	public static ServiceUtil serviceUtil = null;

	static Logger logger = Logger.getLogger(UpLoadElectronicDataServiceImpl.class
			.getName());

	private UserDataServiceImpl() {}

	/**
	 * Lazily creates the single instance on first call; the constructor is private, so this is the
	 * only way to obtain one.
	 */
	public static UserDataServiceImpl getUserDataServiceImpl() {
		if (userDataServiceImpl == null) {
			userDataServiceImpl = new UserDataServiceImpl();
		}
		return userDataServiceImpl;
	}



	/**
	 * 查询用户数据
	 * 
	 * @param xml 请求信息
	 * @return xml Object
	 * @throws Exception
	 */
	public String data(String xml) throws Exception {
		try {
			// Validity check only. Malformed XML or a DOCTYPE returns the code "2001" instead of
			// XML.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.read(new StringReader(xml));
		} catch (Exception e) {
			return "2001";
		}
		// The whole XML goes as one UTF-8 multipart text field, named "requestInfo" rather than
		// the "fileinfo" used by the download calls.
		Part part = new StringPart("requestInfo", xml, "UTF-8");
		Part[] parts = { part };
		// The target URL is read from the ServiceUtil instance on each call.
		String REMOTE_FILE_URL = ServiceUtil.getServiceUtilInstance().getServiceDataServiceURL();
		HttpClient httpclient = new HttpClient();
		PostMethod httpPost = new PostMethod(REMOTE_FILE_URL);
		InputStreamReader reader = null;
		// xml存放流文件中的xml字符串
		StringBuffer xmlString = new StringBuffer();
		try {
			httpPost.setRequestEntity(new MultipartRequestEntity(parts, httpPost
					.getParams()));
			httpclient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
			httpclient.getHttpConnectionManager().getParams()
					.setConnectionTimeout(5000);
			// Any status but 200 is thrown, as is a failure to connect or read.
			if (httpclient.executeMethod(httpPost) != HttpStatus.SC_OK) {
				throw new HttpException(String.valueOf(httpPost.getStatusCode()));
			}
			InputStream entityInStream = httpPost.getResponseBodyAsStream();
			reader = new InputStreamReader(entityInStream, "utf-8");
			// 定义 缓冲区 char类型的数组
			char[] buf = new char[1024];
			int num = -1;
			// The reply is decoded as UTF-8 and collected in chunks of up to 1024 chars.
			while ((num = reader.read(buf)) != -1) {
				xmlString.append(buf, 0, num);
			}
			entityInStream.close();
		} catch (HttpException e) {
			// Errors are printed and rethrown, so only malformed XML yields the "2001" code.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The connection is released on every path, then the reader is closed if it was
			// opened.
			httpPost.releaseConnection();
			if (reader != null) {
				reader.close();
			}
		}
		return xmlString.toString();
	}
}
