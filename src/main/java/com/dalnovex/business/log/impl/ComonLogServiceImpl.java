/*
 * Submits a log entry to the "BusiComonLogServiceImpl" service with serviceId "addLogInfo". Before
 * sending, it flattens the entry's CDATA markers and checks that the unmodified entry parses as
 * XML. Null or empty input returns "2001" and a parse failure returns "2002", both without calling
 * the handler; otherwise the handler's reply is returned. A single shared instance comes from
 * getComonLogServiceInstance.
 */
package com.dalnovex.business.log.impl;

import com.dalnovex.business.log.ComonLogService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.io.SAXReader;

public class ComonLogServiceImpl implements ComonLogService {

    private static ComonLogServiceImpl comonLogServiceImpl = null;

    private ComonLogServiceImpl() {
    }

    /**
     * @param params
     * @return String-jaxb
     * @Description: 调用对应的服务处理类
     */
    private String callHander(Map<String, Object> params) throws Exception {
        // The handler is fetched afresh on each call, and its exceptions are not caught, so they
        // reach the caller of addLogInfo.
        IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
        String serviceName = "BusiComonLogServiceImpl";
        String reData = hander.handlerService(params, serviceName);
        return reData;
    }

    public static ComonLogServiceImpl getComonLogServiceInstance() {

        if (comonLogServiceImpl == null) {
            // Built only on the first call; each later call gets this same object.
            comonLogServiceImpl = new ComonLogServiceImpl();
        }
        return comonLogServiceImpl;
    }

    @Override
    public String addLogInfo(String logInfo) throws Exception {
        // Keeps the caller's exact text for the parse check, because logInfo is rewritten just
        // below.
        String entry = logInfo;
        //去掉cdata
        if (logInfo != null) {
            // The check below reads the entry as given; the flattened value is what is sent, and it
            // holds no "]]>" to close the wrapping CDATA early: "<a><![CDATA[x]]></a>" becomes "<a>[x]</a>".
            logInfo = logInfo.replace("<![CDATA[", "[");
            logInfo = logInfo.replace("]]>", "]");
        }
        // Flattening never turns a non-empty string into an empty one, since each marker is
        // replaced by a bracket. So this test fails only for null or "" input.
        if (logInfo != null && !"".equals(logInfo)) {
            try {
                //只校验是否为合法XML，不加载外部实体
                SAXReader reader = new SAXReader();
                // A parser that rejects any of these features throws inside the try, which also
                // yields "2002".
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                reader.read(new StringReader(entry));
            } catch (Exception e) {
                return "2002";//无效的日志信息
            }
            String data = "<data name=\"logInfo\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
                    + logInfo + "]]></field></data>";
            String serviceId = "addLogInfo";
            Map<String, Object> params = new HashMap<>();
            params.put("data", data);
            params.put("serviceId", serviceId);
            return callHander(params);
        }
        return "2001";
    }


}
