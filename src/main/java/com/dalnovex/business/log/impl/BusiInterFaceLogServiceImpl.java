/*
 * Checks that a log entry parses as XML, wraps it in one CDATA data field, and forwards it with
 * serviceId "addLog" to the "BusiInterFaceLog" service through the default handler. The handler's
 * reply string is returned unchanged. Null or empty input returns "2001", and unparsable input
 * returns "2002"; neither reaches the handler. A single shared instance is handed out by
 * getBusiInterFaceLogService.
 */
package com.dalnovex.business.log.impl;

import com.dalnovex.business.log.BusiInterFaceLogService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.io.SAXReader;

public class BusiInterFaceLogServiceImpl implements BusiInterFaceLogService {

    /**
     * Created on the first getBusiInterFaceLogService call and reused by every later call.
     */
    private static BusiInterFaceLogService busiInterFaceLogService = null;

    private BusiInterFaceLogServiceImpl() {
    }


    /**
     * @param params
     * @return String-jaxb
     * @Description: 调用对应的服务处理类
     */
    private String callHander(Map<String, Object> params) throws Exception {
        // Any exception the handler throws is not caught here, so it propagates through addLogInfo
        // to its caller.
        IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
        String serviceName = "BusiInterFaceLog";
        String reData = hander.handlerService(params, serviceName);
        return reData;
    }

    private static String cdata(String value) {
        // Splits every "]]>" so it cannot end the wrapping CDATA early: "a]]>b" becomes
        // "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
        return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
    }

    public static BusiInterFaceLogService getBusiInterFaceLogService() {

        if (busiInterFaceLogService == null) {
            busiInterFaceLogService = new BusiInterFaceLogServiceImpl();
        }
        return busiInterFaceLogService;
    }

    @Override
    public String addLogInfo(String logInfo) throws Exception {
        if (logInfo != null && !"".equals(logInfo)) {
            try{
                //只校验是否为合法XML，不加载外部实体
                SAXReader reader = new SAXReader();
                // These setFeature calls sit inside the try, so a parser that rejects any of the
                // features also ends in the "2002" return.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // The parsed document is discarded; only the absence of an exception matters.
                reader.read(new StringReader(logInfo));
            }catch(Exception e){
                return "2002";//无效的日志信息
            }
            String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdata(logInfo) + "]]></field></data>";
            String serviceId = "addLog";
            Map<String, Object> params = new HashMap<>();
            params.put("data", data);
            params.put("serviceId", serviceId);
            return callHander(params);
        } else {
            return "2001";
        }
    }


}
