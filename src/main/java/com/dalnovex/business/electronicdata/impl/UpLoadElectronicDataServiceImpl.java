/*
 * Bridges a version-1 upload interface onto a version-2 one: upload unmarshals the v1 request XML,
 * copies its fields and the files' names and sizes into a v2 request, sends it through
 * InterfaceV2, and marshals a v1 response from the reply. The two download methods check that the
 * request XML is well formed, post it as one multipart field to a URL read from ServiceUtil, and
 * return the reply body as text. The recognition method signs an image with an MD5 over secret,
 * date, task config and a slice of the image, then posts the raw bytes. One lazily created
 * instance is reached through the static getter.
 */
package com.dalnovex.business.electronicdata.impl;

import com.dalnovex.business.electronicdata.UpLoadElectronicDataService;
import com.dalnovex.business.electronicdata.upload.InterfaceV1;
import com.dalnovex.business.electronicdata.upload.InterfaceV2;
import com.dalnovex.util.MD5;
import com.dalnovex.util.ServiceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.log4j.Logger;
import org.dom4j.io.SAXReader;

/**
 * 上传服务具体实现
 */
public class UpLoadElectronicDataServiceImpl implements UpLoadElectronicDataService {

	/**
	 * Shared instance, created on the first call to the getter; the constructor is private, so the
	 * getter is the only way to obtain it.
	 */
	private static UpLoadElectronicDataServiceImpl upLoadElectronicDataServiceImpl = null;
	public static ServiceUtil serviceUtil = null;
	static Logger logger = Logger.getLogger(UpLoadElectronicDataServiceImpl.class
			.getName());
	private UpLoadElectronicDataServiceImpl() {

	}
	public static UpLoadElectronicDataServiceImpl getUpLoadElectronicDataServiceImpl() {
		if (upLoadElectronicDataServiceImpl == null) {
			// ServiceUtil's instance is fetched before the first creation; its return value is not
			// kept here.
			ServiceUtil.getServiceUtilInstance();
			upLoadElectronicDataServiceImpl = new UpLoadElectronicDataServiceImpl();
		}
		return upLoadElectronicDataServiceImpl;
	}

	/**
	 * 上传服务接口
	 * 
	 * @param filePathNames 文件路径，文件要在服务器上存在
	 * @param xml 文件信息顺序要和File的信息一致
	 * @return xml Response Object
	 * @throws HttpException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws Exception
	 */
	public String uploadElectronicData(String[] filePathNames, String xml)
			throws HttpException, FileNotFoundException, IOException,
			Exception {
		// A null or empty path is skipped, so the files keep the order of the other paths and
		// an array of only such paths gives no files.
		File[] files = new File[filePathNames.length];
		int n = 0;
		for (int i = 0; i < filePathNames.length; i++) {
			if (filePathNames[i] != null && !"".equals(filePathNames[i])) {
				files[n++] = new File(filePathNames[i]);
			}
		}
		// Trims the array to the n paths kept, e.g. {"a.pdf", "", "b.doc"} gives two files, so
		// upload never sees null entries.
		return upload(Arrays.copyOf(files, n), xml);
	}
	/**
	 * 上传服务接口
	 * 
	 * @param f 文件File对象
	 * @param xml 文件信息顺序要和File的信息一致
	 * @return xml Response Object
	 * @throws HttpException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws Exception
	 */
	public String uploadElectronicData(File[] f, String xml)
			throws HttpException, FileNotFoundException, IOException,
			Exception {
		return upload(f, xml);
	}
	private String upload(File[] f, String xml) throws IOException, HttpException,
			FileNotFoundException, Exception {
		// Missing files or XML return the code "2001" before any parsing or network call.
		if (f == null || f.length==0 || xml==null || "".equals(xml)) {
			return "2001";
		}
		// The v1 XML is unmarshalled into the v1 request, whose fields are then copied one by one
		// into a fresh v2 request.
		com.dalnovex.business.electronicdata.upload.v1.Request requestV1=
			InterfaceV1.unmarshal(com.dalnovex.business.electronicdata.upload.v1.Request.class, xml);
		com.dalnovex.business.electronicdata.upload.v2.Request requestV2=
			new com.dalnovex.business.electronicdata.upload.v2.Request();
		//接口版本1属性设置成接口版本2相应属性
		requestV2.setDesc(requestV1.getRepresent());
		requestV2.setFileType(requestV1.getFileType());
		requestV2.setSystemId(requestV1.getAppId());
		requestV2.setType(requestV1.getType());
		requestV2.setUserCardId(requestV1.getUserCardId());
		requestV2.setUserCardType(requestV1.getUserCardType());
		requestV2.setUserType(requestV1.getUserType());
		requestV2.setValidityTime(requestV1.getDisableDate());
		requestV2.setEventNo(requestV1.getWorflowId());
		// The paper number falls back to the matter paper id when the v1 value is null or empty.
		requestV2.setPaperNo(StringUtils.isEmpty(requestV1.getPaperNo())?
				requestV1.getMatterPaperId():requestV1.getPaperNo());
		// The request name is the first file's name cut at its last dot, e.g. "scan.v2.pdf" gives
		// "scan.v2"; here and in the loop each file name must contain a dot, or substring throws
		// StringIndexOutOfBoundsException.
		requestV2.setName(f[0].getName().substring(0,f[0].getName().lastIndexOf('.')));
		for(File ff:f){
			com.dalnovex.business.electronicdata.upload.v2.Request.File fileV2=
				new com.dalnovex.business.electronicdata.upload.v2.Request.File();
			// Name and extension split at the last dot: "report.pdf" gives "report" and "pdf".
			fileV2.setFileName(ff.getName().substring(0,ff.getName().lastIndexOf('.')));
			fileV2.setFileExtension(ff.getName().substring(ff.getName().lastIndexOf('.')+1));
			// The size comes from File.length, which is 0 for a path that does not exist.
			fileV2.setFileSize(ff.length());
			// Every file entry gets the same fixed sort and online-read values.
			fileV2.setFileSort("1");
			fileV2.setIsOnlineRead("0");
			requestV2.getFiles().getFile().add(fileV2);
		}
		// InterfaceV2 receives both the metadata and the File objects themselves.
		com.dalnovex.business.electronicdata.upload.v2.Response responseV2=InterfaceV2.upload(requestV2, f);
		com.dalnovex.business.electronicdata.upload.v1.Response responseV1=
			new com.dalnovex.business.electronicdata.upload.v1.Response();
		//接口版本2属性设置成接口版本1相应属性
		responseV1.setSystemCode(responseV2.getSystemCode());
		responseV1.setSystemMsg(responseV2.getSystemMsg());
		com.dalnovex.business.electronicdata.upload.v1.Response.File fileV1=
			new com.dalnovex.business.electronicdata.upload.v1.Response.File();
		// The v1 response always carries exactly one file entry, filled after it is added; its
		// path is taken from the first v2 file only, however many files were sent.
		responseV1.getFiles().getFile().add(fileV1);
		fileV1.setFid(responseV2.getDataId());
		fileV1.setFilePath(responseV2.getFiles().getFile().get(0).getFilePath());
		// Callers get v1 XML, never the v2 response object.
		return InterfaceV1.marshal(responseV1);
	}
	/**
	 * 下载服务接口
	 * 
	 * @param xml 文件信息
	 * @return xml Object
	 * @throws Exception
	 */
	public String downloadElectronicData(String xml) throws Exception {
		try {
			// Parsed only to check the XML is well formed. The document is discarded, and
			// malformed input or a DOCTYPE returns "2001".
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.read(new StringReader(xml));
		} catch (Exception e) {
			return "2001";
		}
		// The whole XML is sent as a single UTF-8 multipart text field named "fileinfo".
		Part part = new StringPart("fileinfo", xml, "UTF-8");
		Part[] parts = { part };
		String REMOTE_FILE_URL = ServiceUtil.getServiceUtilInstance().getDownLoadURL();
		HttpClient httpclient = new HttpClient();
		PostMethod httpPost = new PostMethod(REMOTE_FILE_URL);
		InputStreamReader reader = null;
		// xml存放流文件中的xml字符串
		StringBuffer xmlString = new StringBuffer();
		try {
			httpPost.setRequestEntity(new MultipartRequestEntity(parts, httpPost
					.getParams()));
			httpclient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
			// Connection attempts give up after 5000 ms.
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
			// The body is decoded as UTF-8 and appended in chunks of up to 1024 chars until end of
			// stream.
			while ((num = reader.read(buf)) != -1) {
				xmlString.append(buf, 0, num);
			}
			entityInStream.close();
		} catch (HttpException e) {
			// Transport and status errors are printed and rethrown, so the caller gets the
			// exception, not a code.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The connection is released on every path, before the reader, if one was opened, is
			// closed.
			httpPost.releaseConnection();
			if (reader != null) {
				reader.close();
			}
		}
		return xmlString.toString();
	}
	
	/**
	 * 依ID下载，不返回下载URL，以流方式返回客户端。
	 * 
	 * @param xml 文件信息
	 * @return xml Object
	 * @throws Exception
	 */
	public String downloadElectronicData4Exchange(String xml) throws Exception {
		// The only difference from downloadElectronicData is the URL, taken from
		// getDownLoadURL4Exchange.
		try {
			// Same check as the plain download: malformed XML or a DOCTYPE returns "2001".
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			reader.read(new StringReader(xml));
		} catch (Exception e) {
			return "2001";
		}
		Part part = new StringPart("fileinfo", xml, "UTF-8");
		Part[] parts = { part };
		String REMOTE_FILE_URL = ServiceUtil.getServiceUtilInstance().getDownLoadURL4Exchange();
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
			if (httpclient.executeMethod(httpPost) != HttpStatus.SC_OK) {
				throw new HttpException(String.valueOf(httpPost.getStatusCode()));
			}
			InputStream entityInStream = httpPost.getResponseBodyAsStream();
			reader = new InputStreamReader(entityInStream, "utf-8");
			// 定义 缓冲区 char类型的数组
			char[] buf = new char[1024];
			int num = -1;
			while ((num = reader.read(buf)) != -1) {
				xmlString.append(buf, 0, num);
			}
			entityInStream.close();
		} catch (HttpException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			httpPost.releaseConnection();
			if (reader != null) {
				reader.close();
			}
		}
		return xmlString.toString();
	}
	
	/**
	 * 图像识别接口
	 */
	public String autoRegnizeService(byte[] image, String taskcfg, Date reqdate) {
		// The date is formatted once, and the same string goes into the x-request-date header and
		// into the signature, so the two always agree.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String reqdatestr = df.format(reqdate);
		String url = ServiceUtil.serviceServerUrl;
		String appsecert = ServiceUtil.serviceDevelopKey;
		String appkey = ServiceUtil.serviceAppKey;
		String version = ServiceUtil.serviceSdkVersion;
		String udid = ServiceUtil.serviceUdid;
		// The incoming value is treated as a template id and replaced by what ServiceUtil maps it
		// to before it is sent and signed.
		taskcfg = ServiceUtil.getServiceTempMapByTmpId(taskcfg);
		// Parameter appkey receives serviceAppKey and appsecert receives serviceDevelopKey.
		String xml = AutoRegnizeDao(url, image, appkey, appsecert, reqdatestr,
				taskcfg, version, udid);
		return xml;
	}

	/**
	 * Returns the UTF-8 reply body on HTTP 200, and null on any other status or on a transport
	 * error, which is only logged.
	 */
	private String AutoRegnizeDao(String url, byte[] image, String appkey,
			String appsecert, String reqdatestr, String taskcfg,
			String version, String udid) {
		PostMethod method = null;
		int state = 0;
		String xml = null;
		HttpClient client = null;
		try {
			client = new HttpClient();
			// Connection and socket read timeouts are both 30 seconds.
			client.getHttpConnectionManager().getParams()
					.setConnectionTimeout(30 * 1000);
			client.getHttpConnectionManager().getParams().setSoTimeout(
					30 * 1000);

			method = new PostMethod(url);// 请求URL
			method.setRequestHeader("x-app-key", appkey);// 应用密钥
			method.setRequestHeader("x-request-date", reqdatestr);// 请求时间
			method.setRequestHeader("x-task-config", taskcfg);// 任务配置

			method.setRequestHeader("x-sdk-version", version);// SDK版本
			method.setRequestHeader("x-udid", udid);// 终端id
			// 签名：密钥+请求时间+任务配置，再加图像中部最多256字节
			String strauth = appsecert + reqdatestr + taskcfg;
			// An image of at most 256 bytes is signed whole. A longer image contributes 256 bytes
			// starting at length/2 - 128: for 1000 bytes the start is 372, 628 bytes remain and
			// are capped to 256, giving bytes 372 to 627; for 257 bytes the start is 0 and 256
			// bytes are used.
			int alllen = image.length;
			int startIndex = 0;
			int calllen = alllen;
			if (alllen > 256) {
				startIndex = alllen / 2 - 128;
				calllen = alllen - startIndex;
				if (calllen > 256)
					calllen = 256;
			}
			// The secret, date and config are encoded with the platform default charset, and the
			// image slice is appended after them.
			byte[] byt1 = strauth.getBytes();
			byte[] byt2 = new byte[byt1.length + calllen];
			int i = 0;
			for (i = 0; i < byt1.length; i++) {
				byt2[i] = byt1[i];
			}
			for (i = 0; i < calllen; i++) {
				byt2[byt1.length + i] = image[startIndex + i];
			}
			// The MD5 of the combined bytes is sent as the x-auth header.
			String auth = MD5.getMD5CodeByBytes(byt2);
			method.setRequestHeader("x-auth", auth);

			method.setRequestHeader("Accept", "application/xml");

			try {
				// The raw image bytes form the request body.
				RequestEntity re = new ByteArrayRequestEntity(image);
				method.setRequestEntity(re);
			} catch (Exception e0) {
				logger.error(e0.getMessage());
				e0.printStackTrace();
			}

			StopWatch sw = new StopWatch();
			sw.start();
			state = client.executeMethod(method);
			sw.stop();
		} catch (HttpException e) {
			logger.error(e.getMessage());
		} catch (IOException e1) {
			logger.error(e1.getMessage());
			e1.printStackTrace();
		} finally {
			// state stays 0 when executeMethod throws, so that case reaches the error-log branch
			// and xml stays null.
			if (state == HttpStatus.SC_OK) {
				try {
					byte[] responseBody = method.getResponseBody();
					xml = new String(responseBody, "utf-8");
				} catch (IOException e) {
					logger.error(e.getMessage());
					e.printStackTrace();
				}
			} else {
				logger.error("----|----返回状态码：" + state);
			}
			// The method is aborted and released on every path, after any body has been read.
			method.abort();
			method.releaseConnection();
		}
		return xml;
	}
}
