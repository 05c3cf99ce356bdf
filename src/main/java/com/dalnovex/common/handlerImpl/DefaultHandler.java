/*
 * Performs the same socket exchange as CooperateEventHandler, but on ServiceUtil's getPort, and
 * prints the host and port to standard output. beforeHandler builds the body XML from the map.
 * handler wraps it in a service envelope, sends it and reads the full UTF-8 reply. afterHandler
 * extracts the resultInfo field text and removes every "null" substring from it. A single lazily
 * created instance is shared, and it keeps no per-call state.
 */
package com.dalnovex.common.handlerImpl;

import com.dalnovex.common.AbstractHandler;
import com.dalnovex.util.ServiceUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * 
 * 默认处理方式
 */


public class DefaultHandler extends AbstractHandler {
	
	/**
	 * Created on the first call to getDefaultHandlerInstance and returned by every later call.
	 */
	private static DefaultHandler defaultHandler;

	
	private DefaultHandler(){}
	
	public static DefaultHandler getDefaultHandlerInstance(){
		if(DefaultHandler.defaultHandler == null){
			defaultHandler = new DefaultHandler();
		}
		return defaultHandler;
	}
	/**
	 * 
	 * 将输入参数重新定义为xml
	 * 
	 * <data name="参数名" > <field type="string" length="30" scale="0">具体值</field>
	 * 
	 * 
	 */
	protected String beforeHandler(Map<String, Object> params) {
		String serviceId = (String)params.get("serviceId");
		String data = (String)params.get("data");
		// A missing or empty data value falls back to a userId fragment with value 1; a non-empty
		// value is used as raw XML without escaping.
		if(data == null || "".equals(data)){
			data = "<data name=\"userId\"><field type=\"string\" length=\"1000\" scale=\"0\">"
					+ "1" + "</field></data>";
		}
		// serviceId is escaped, but a null serviceId becomes the literal text null through string
		// concatenation.
		return data + "<data name=\"serviceId\"><field type=\"string\" length=\"1000\" scale=\"0\">"+ escapeXml(serviceId) + "</field></data>";
	}

	/**
	 * 
	 * 与相应网点进行交互
	 * 
	 * 
	 */
	protected String handler(String params,String serviceName) throws Exception {
		//获取返回值
		String receiveStr = "";
		InputStreamReader ir = null;
		Socket s = null;
		try {
			//取出ip和端口
			ServiceUtil su = ServiceUtil.getServiceUtilInstance();
			String url = su.getUrl();
			int port = su.getPort();
			// userServiceId fills MESSAGE_TYPE in the header, next to the escaped service name in
			// MESSAGE_CODE; params goes into the body unchanged.
			String userServiceId = su.getServiceId();
			//启动客户端
			s = new Socket(url, port);
			// Prints a fixed message with the host and port once the connection has succeeded.
			System.out.println("\u5f53\u524d\u8c03\u7528\u7684branch\u63a5\u53e3ip\u4e3a\uff1a"+url+"\u7aef\u53e3\u4e3a\uff1a"+port);
			//发送消息
			String str = "<service><sys-header>"
				    + "<data name=\"SYS_HEAD\">"
					+ "<struct>"
					+ "<data name=\"MESSAGE_TYPE\">"
					+ "<field length=\"4\" type=\"string\">"
					+ userServiceId
					+ "</field>" 
					+ "</data>"
					+ "<data name=\"MESSAGE_CODE\">"
				    + "<field length=\"100\" type=\"string\">" + escapeXml(serviceName) + "</field>"
					+ "</data>" 
					+ "</struct>"
					+ "</data>"
					+ "</sys-header>"
					+ "<body>" 
					+ params + "</body>"
					+ "</service>";
					OutputStream os = s.getOutputStream();
					byte[] bytes = str.getBytes("UTF-8");
					os.write(bytes);
					os.flush();
					// shutdownOutput sends end of stream so the server knows the request is over,
					// while the socket stays open for the reply.
					s.shutdownOutput();
					// 接受服务端的信息      输入的是一个服务的流 得到的是一个客户端的流
					InputStream inputStream = s.getInputStream();
					ir = new InputStreamReader(inputStream, "UTF-8");
					char[] tmp = new char[8192];
					StringBuffer sb = new StringBuffer();
					int byteRead = 0;
					// The loop ends only when the server closes the connection; no timeout is set
					// on this socket, so a server that keeps it open blocks this read.
					while ((byteRead = ir.read(tmp)) != -1) {
						sb.append(tmp, 0, byteRead);
					}
					receiveStr = sb.toString();
					
					s.shutdownInput();
					s.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Wraps every failure in a plain Exception whose message is the original one plus a
			// fixed suffix.
			throw new Exception(e.getMessage()+"----\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff01");
		}finally{
			// Closes the reader and socket however the try ends.
			if(ir != null){
				ir.close();
			}
			if(s != null){
				s.close();
			}
		}
		return receiveStr;
	}

	/**
	 * Same five-character entity escaping as in CooperateEventHandler, e.g. <x> becomes &lt;x&gt;;
	 * null passes through.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 * 取出网点返回xml中resultInfo的值，并去掉其中的"null"
	 */
	protected String afterHandler(String params) throws Exception {
			
		//取出resultInfo内的值，即中间结果
		String tempString="";
		try {
			//转成xml，不允许DOCTYPE声明
			SAXReader reader = new SAXReader();
			// Disallowing DOCTYPE makes any reply with a document type declaration fail to parse.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document document = reader.read(new StringReader(params));
			List<Node> list = document.selectNodes("/service/body/data[@name=\"resultInfo\"]/field");
			// No resultInfo field means the raw reply is returned; otherwise only the last matched
			// field's text survives the loop.
			if(list==null||list.size()<=0){
				return params;
			}
			for (Node node : list) {
				tempString = node.getText();
			}
			// Removes every occurrence of null, even inside words: nullable becomes able, and
			// nullnull becomes an empty string.
			tempString= tempString.replace("null", "");
			//返回数据
			return tempString;
		} catch (DocumentException e) {
			// A parse failure throws a DocumentException whose message is the whole raw reply, not
			// the parser's message.
			throw new DocumentException(params);
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
}
