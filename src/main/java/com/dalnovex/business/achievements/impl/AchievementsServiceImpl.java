package com.dalnovex.business.achievements.impl;

import com.dalnovex.business.achievements.AchievementsService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class AchievementsServiceImpl implements AchievementsService {

    /**
     * Holds the shared instance; the private constructor leaves the getter as the only way to
     * obtain one.
     */
    private static AchievementsServiceImpl achievementsServiceImpl = null;

    private AchievementsServiceImpl() {

    }

    public static AchievementsServiceImpl getAchievementsServiceInstance() {
        if (achievementsServiceImpl == null) {
        	achievementsServiceImpl = new AchievementsServiceImpl();
        }
        return achievementsServiceImpl;
    }

	@SuppressWarnings("unchecked")
	@Override
	public String excuteBusinessAchievementsInsert(String xml) throws Exception {
		// The caller's XML goes inside a CDATA section, any "]]>" of its own split so that it
		// cannot end the section, so the handler receives it as one string field named data.
		String datas = "<data name=\"data\">"
				+ "<field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + String.valueOf(xml).replace("]]>", "]]]]><![CDATA[>")
				+ "]]></field></data>";
		String serviceId = "excuteBusinessAchievementsInsert";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		return callHander(params);
	}
	
	/**
	 * 调用dcits底层服务
	 * @param params
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		// This service name is passed separately from the serviceId carried inside params.
		String serviceName = "BusiAchievementsServiceImpl";
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

}
