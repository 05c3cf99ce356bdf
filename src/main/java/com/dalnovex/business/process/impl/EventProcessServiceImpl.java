/*
 * Passes online-service and kiosk event data to an intermediate platform through the default
 * handler under the service name BusiEventProcessServiceImpl. Each public method builds one or two
 * data elements, adds a fixed serviceId and sends the map through callHander, returning the
 * handler's reply as-is. XML payloads go inside CDATA after cdataContent splits any "]]>", and
 * plain values go in as element text after escapeText. No method here checks its input before
 * sending. The shared instance comes from the static getter.
 */
package com.dalnovex.business.process.impl;

import com.dalnovex.business.process.EventProcessService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.util.ServiceUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * 事件处理服务实现类
 */
public class EventProcessServiceImpl implements EventProcessService {

    /**
     * Null until getEventProcessServiceInstance first runs.
     */
    private static EventProcessServiceImpl eventProcessServiceImpl = null;

    private EventProcessServiceImpl() {

    }

    /**
     * 调用Handler类
     * 
     * @return 返回数据
     */
    private String callHander(Map<String, Object> params) throws Exception {
        // 获取handler
        IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
        String serviceName = "BusiEventProcessServiceImpl";
        String reData = hander.handlerService(params, serviceName);// 发送至中间平台
        return reData;
    }

    private static String cdataContent(String value) {
        // "p]]>q" becomes "p]]]]><![CDATA[>q", which reads back as "p]]>q" once both CDATA
        // sections are joined.
        return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
    }

    private static String escapeText(String value) {
        if (value == null) {
            return null;
        }
        // Ampersands go first so entities added by later replacements are not escaped twice;
        // "a&b>c" becomes "a&amp;b&gt;c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * 创建此接口的一个实例
     * 
     * @return 此接口实例
     */
    public static EventProcessServiceImpl getEventProcessServiceInstance() {
        // Built on the first call; later calls return the same object.
        if (eventProcessServiceImpl == null) {
            eventProcessServiceImpl = new EventProcessServiceImpl();
        }
        return eventProcessServiceImpl;
    }

    /**
     * 网办预审数据接口
     */
    @Override
    public String excuteBusinessPermissionUpdate(String xml) throws Exception {

        // 构造 data 节点
        String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
        // The xml is not null-checked; a null makes cdataContent return null, and concatenation
        // writes the text "null" into the CDATA.
        String serviceId = "excuteBusinessPermissionUpdate";
        // 新建参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("data", datas);
        params.put("serviceId", serviceId);
        return callHander(params);
    }

    /**
     * 网办完成接口
     */
    @Override
    public String excuteBusinessPermissionComplete(String xml) throws Exception {

        // 构造 data 节点
        String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
        // Same wrapping as the update call; only the serviceId tells the platform to complete
        // rather than update.
        String serviceId = "excuteBusinessPermissionComplete";
        // 新建参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("data", datas);
        params.put("serviceId", serviceId);
        return callHander(params);
    }
    /**
     * 网办事项接口
     */
    @Override
    public String excuteNetWorkBusinessPermissionUpdate(String xml) throws Exception {
    	// 构造 data 节点
    	String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>";
		// Differs from excuteBusinessPermissionUpdate only by serviceId.
		String serviceId = "excuteNetWorkBusinessPermissionUpdate";
		// 新建参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		return callHander(params);
	}
    /**
     * 电子亭导报
     */
    @Override
    public String excuteNetWorkBusinessPermissionSave(String xml) throws Exception {
    	// 获取微信后台url
    	String url = ServiceUtil.getServiceUtilInstance().getWechat_bk_URL();
		// 构造 data 节点
		String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + cdataContent(xml) + "]]></field></data>"+
		               "<data name=\"userId\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeText(url) + "</field></data>";
		// The second data element sent with this call carries the WeChat backend URL under the
		// name userId.
		String serviceId = "excuteNetWorkBusinessPermissionSave";
		// 新建参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		return callHander(params);
	}
    /**
     * 微信后台获取网办事项信息
     */
    @Override
    public String queryNetBusinessInfo(String businessNo, String userId) throws Exception {
		// 构造 data 节点
		String datas = "<data name=\"matterNo\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeText(businessNo) + "</field></data>"+
					   "<data name=\"userId\"><field type=\"string\" length=\"1000\" scale=\"0\">" + escapeText(userId) + "</field></data>";
		String serviceId = "queryNetBusinessInfo";
		// 新建参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		// The raw reply is returned without parsing.
		return callHander(params);
	}


}
