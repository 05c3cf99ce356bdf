/*
 * Wraps each booking operation in a call to a backend service handler and turns the XML reply into
 * result beans. Each public method builds one or more elements of the form data, field, CDATA,
 * puts them in a map under the key data together with a serviceId, and passes the map to
 * callHander, which hands it to the default handler from HandlerFactory. Parameter beans are
 * marshalled to XML with MyJaxbUtil and passed through escapeCdata before being embedded, and the
 * reply string is unmarshalled into the method's return type. Each method handles failure in its
 * own way: a ResultInfo with code 5000, an empty bean, null, or a ValidateException from
 * getDirectoryNoSource.
 */
package com.dalnovex.business.commonbooking.impl;

import com.dalnovex.business.commonbooking.CommonBookingService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.commonbooking.RootInfoBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbBlackList;
import com.dalnovex.common.transmission.bean.commonbooking.UbCommonParamBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryInfo;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryNoSource;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryNoSourceParam;
import com.dalnovex.common.transmission.bean.commonbooking.UbNoSourceListResultBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbNoSourceParamBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbRecordInfoBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbRecordParam;
import com.dalnovex.common.transmission.exception.ValidateException;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;
import com.dalnovex.common.transmission.utils.MyValidateUtil;
import com.dalnovex.common.transmission.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 统一预约
 */
public class CommonBookingServiceImpl implements CommonBookingService {

	/**
	 * Filled on the first call to getCommonBookingServiceImpl and returned unchanged on every
	 * later call.
	 */
	private static CommonBookingServiceImpl commonBookingServiceImpl = null;

	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * Creates the instance only while the static field is still null, so the first caller creates
	 * it and later callers share it.
	 */
	public static CommonBookingServiceImpl getCommonBookingServiceImpl() {
		if (commonBookingServiceImpl == null) {
			commonBookingServiceImpl = new CommonBookingServiceImpl();
		}
		return commonBookingServiceImpl;
	}

	/**
	 * 查询预约资源
	 */
	@Override
	public UbNoSourceListResultBean getSileceAndNum(UbNoSourceParamBean ubNoSourceParamBean) {
		// This bean is returned when the call or parsing throws, with a result info of code 5000.
		UbNoSourceListResultBean returnUbNoSourceListResultBean = new UbNoSourceListResultBean();
		// This header is only used on the rejection and failure paths; on success the bean parsed
		// from the reply replaces the whole return value, along with its result info.
		ResultInfo resultInfoBean = new ResultInfo();// 返回结果head
		// 判断时间间隔InterVal不能小于等于0
		if (ubNoSourceParamBean.getInterval() <= 0) {
			// Code 2000 marks input rejected before any service call, for example an interval of 0
			// or -5.
			resultInfoBean.setResultCode("2000");
			resultInfoBean.setResultMessage("查询信息失败,参数interval不正确!");
			returnUbNoSourceListResultBean.setResultInfo(resultInfoBean);
			return returnUbNoSourceListResultBean;
		}
		// 判断资源器类型是否符合
		if (ubNoSourceParamBean.getNsType().equals("E") || ubNoSourceParamBean.getNsType().equals("P")) {

		} else {
			// Any type other than E or P, such as X or an empty string, is replaced with S on the
			// caller's own bean before it is marshalled, so the caller sees the change. nsType
			// must be non-null here, because equals is called on it outside the try block.
			ubNoSourceParamBean.setNsType("S");// 默认类型为S
		}

		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_getSileceAndNum";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			// 预约参数bean
			String str = MyJaxbUtil.convertToXml(ubNoSourceParamBean);
			// The marshalled parameter bean is escaped and embedded as the CDATA of a single data
			// element named commonBookingParam; the length attribute is fixed text and the XML is
			// not cut to it.
			data.append("<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(str) + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			// The reply is unmarshalled as a whole, so on success every field, including the
			// result info, comes from the service.
			returnUbNoSourceListResultBean = MyJaxbUtil.converyToJavaBean(
					resultInfo,
                    UbNoSourceListResultBean.class);
		} catch (Exception e) {
			log.error("getSileceAndNum", e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("查询信息失败");
			returnUbNoSourceListResultBean.setResultInfo(resultInfoBean);
		}
		return returnUbNoSourceListResultBean;

	}

	@Override
	public UbDirectoryInfo getNextLevelDirectoryList(long pid) {
		UbDirectoryInfo returnUbDirectoryInfoBean = new UbDirectoryInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_getNextLevelDirectoryList";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			// pid is a long and is appended as decimal digits, for example 42 becomes CDATA[42],
			// so it needs no escaping.
			data.append("<data name=\"pidForBooking\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ pid + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnUbDirectoryInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, UbDirectoryInfo.class);
		} catch (Exception e) {
			// The exception is only logged, and the empty UbDirectoryInfo created above is
			// returned with nothing set on it.
			log.error(e);
		}

		return returnUbDirectoryInfoBean;
	}

	@Override
	public UbDirectoryInfo getAllDirectoryInfo() {
		UbDirectoryInfo returnUbDirectoryInfoList = new UbDirectoryInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_getAllDirectoryInfo";
			String resultInfo = "";
			Map<String, Object> params = new HashMap<String, Object>();
			// No parameter is sent for this service; the map carries only the serviceId.
			params.put("data", null);
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			returnUbDirectoryInfoList = MyJaxbUtil.converyToJavaBean(resultInfo, UbDirectoryInfo.class);
		} catch (Exception e) {
			log.error(e);
		}
		return returnUbDirectoryInfoList;
	}

	@Override
	public UbBlackList getBlacklist(String bookerName) {
		UbBlackList ubBlackList = new UbBlackList();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_getBlacklist";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			// A null bookerName passes escapeCdata as null, and string concatenation writes it as
			// the text null.
			data.append("<data name=\"bookerNameForBooking\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(bookerName) + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			ubBlackList = MyJaxbUtil.converyToJavaBean(resultInfo, UbBlackList.class);
		} catch (Exception e) {
			log.error(e);
		}
		return ubBlackList;
	}

	/**
	 * Looks up the default handler on every call and passes the serviceName through as the service
	 * to run; any exception goes up to the caller's catch block.
	 */
	private String callHander(Map<String, Object> params, String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Splits each CDATA terminator so the value cannot close the surrounding section early: a]]>b
	 * becomes a]]]]><![CDATA[>b, which closes after a]], opens a new section holding >b, and so
	 * still reads back as a]]>b.
	 */
	private static String escapeCdata(String value) {
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}

	@Override
	public List<UbDirectoryBean> getTopDirectoryList(String hallId) {
		String serviceId = "commonBookingService_getTopDirectoryList";
		String resultInfo = "";
		RootInfoBean rootBean = new RootInfoBean();
		try {
			// A null or empty hall id returns null without calling the service, so the caller gets
			// the same null for bad input, an error reply or an exception.
			if (hallId == null || hallId.length() == 0) {
				return null;
			}
			UbCommonParamBean commonParamBean = new UbCommonParamBean();
			// The hall id is sent wrapped in a UbCommonParamBean and marshalled to XML, not as
			// bare text.
			commonParamBean.setHallidforbooking(hallId);
			String otherStr = MyJaxbUtil.convertToXml(commonParamBean);
			String datas = "<data name=\"commonBookingCommonParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
					+ escapeCdata(otherStr) + "]]>" + "</field>" + "</data>";
			// 数据入hashmap参数
			Map<String, Object> params = new HashMap<>();
			params.put("data", datas);
			params.put("serviceId", serviceId);

			resultInfo = callHander(params, serviceId);
			rootBean = MyJaxbUtil.converyToJavaBean(resultInfo, RootInfoBean.class);
			// 如果返回非null说明运行错误
			if (rootBean.getResultInfo() != null) {
				// The reply carries a ResultInfo only on error, so the list of beans is returned
				// only when none is present.
				return null;
			}
			// 返回结果正确
			else {
				return rootBean.getBeans();
			}
		} catch (Exception e) {
			// After the trace is printed, control falls through to the null return below.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<UbDirectoryNoSource> getDirectoryNoSource(UbDirectoryNoSourceParam ubDirectoryNoSourceParam)
			throws ValidateException {
		String serviceId = "commonBookingService_getDirectoryNoSource";
		String resultInfo = "";
		RootInfoBean rootBean = new RootInfoBean();
		try {
			String str = MyJaxbUtil.convertToXml(ubDirectoryNoSourceParam);
			String datas = "<data name=\"ubDirectoryNoSourceParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
					+ escapeCdata(str) + "]]></field></data>";
			// 数据入hashmap参数
			Map<String, Object> params = new HashMap<>();
			params.put("data", datas);
			params.put("serviceId", serviceId);

			resultInfo = callHander(params, serviceId);

			// Unmarshals into RootInfoBean; only its ResultInfo and nosources are read here.
			rootBean = MyJaxbUtil.converyToJavaBean(resultInfo, RootInfoBean.class);
			// 如果返回非null说明运行错误
			if (rootBean.getResultInfo() != null) {
				// The catch below passes this exception on; any other failure reaches the caller as a
				// ValidateException too.
				throw new ValidateException(rootBean.getResultInfo().getResultMessage().toString());
			}
			// 返回结果正确
			else {
				if (rootBean.getNosources() == null) {
					return null;
				} else {
					return rootBean.getNosources();
				}
			}
		} catch (Exception e) {
			throw e instanceof ValidateException ? (ValidateException) e : new ValidateException(e.toString());
		}
	}

	@Override
	public ResultInfo doBooking(UbRecordInfoBean ubRecordInfoBean) {
		ResultInfo resultInfoBean = new ResultInfo();
		String serviceId = "commonBookingService_doBooking";
		try {
			// 添加联动校验调用器
			String resultValidate = ValidateUtils.commonCheckForOpenAPI("CommonBookingServiceImpl", "doBooking",
					ubRecordInfoBean.getValidateFields());
			// A non-empty string from the linkage check is put into the message, for example a
			// result X gives the text 添加统一预约记录失败,X!.
			if (resultValidate != null && resultValidate.length() > 0) {
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加统一预约记录失败," + resultValidate + "!");
				return resultInfoBean;
			}
			// 扩展字段input 校验
			List<String> validateFieldList = new ArrayList<String>();
			// Each entry is label, actual length and maximum length, separated by commas, for
			// validateLength below; a source whose string form is 12 gives the entry
			// 预约来源字段[source],2,4.
			validateFieldList.add("预约来源字段[source]," + String.valueOf(ubRecordInfoBean.getSource()).length() + ",4");
			// Only identityNo tolerates null, where it is counted as 0. The other string fields
			// must be non-null, or the length call throws into the catch, which returns the fresh
			// ResultInfo with code 5000.
			validateFieldList.add("系统ID字段[appid]," + ubRecordInfoBean.getAppid().length() + ",36");
			validateFieldList.add("预约人姓名字段[bookerName]," + ubRecordInfoBean.getBookerName().length() + ",100");
			validateFieldList.add("预约人外部系统账号ID字段[userLoginId]," + ubRecordInfoBean.getUserLoginId().length() + ",100");
			validateFieldList.add("预约人证件类型字段[identityType]," + ubRecordInfoBean.getIdentityType().length() + ",2");
			validateFieldList.add("预约人证件号码字段[identityNo],"
					+ (ubRecordInfoBean.getIdentityNo() == null ? 0 : ubRecordInfoBean.getIdentityNo().length()) + ",100");
			validateFieldList.add("预约人手机号字段[bookerMobile]," + ubRecordInfoBean.getBookerMobile().length() + ",20");
			// status and isOtherPut are measured by their string form, the same way as source.
			validateFieldList.add("状态 字段[status]," + String.valueOf(ubRecordInfoBean.getStatus()).length() + ",4");

			validateFieldList
					.add("是否本人亲自录入字段[isOtherPut]," + String.valueOf(ubRecordInfoBean.getIsOtherPut()).length() + ",4");
			validateFieldList.add("预约地点字段[bplace]," + ubRecordInfoBean.getBplace().length() + ",255");

			// Only when isOtherPut is 1 must otherName and otherId be non-empty, and only then are
			// their lengths checked; any other value skips both.
			if (ubRecordInfoBean.getIsOtherPut() == 1) {
				if (ubRecordInfoBean.getOtherName() == null || ubRecordInfoBean.getOtherName().equals("")) {
					resultInfoBean.setResultCode("2000");
					resultInfoBean.setResultMessage("添加统一预约记录失败,OtherName不能为空!");
					return resultInfoBean;
				}
				if (ubRecordInfoBean.getOtherId() == null || ubRecordInfoBean.getOtherId().equals("")) {
					resultInfoBean.setResultCode("2000");
					resultInfoBean.setResultMessage("添加统一预约记录失败,OtherId不能为空!");
					return resultInfoBean;
				}
				validateFieldList.add("代录人姓名 字段[otherName]," + ubRecordInfoBean.getOtherName().length() + ",100");
				validateFieldList.add("代录人ID字段[otherId]," + ubRecordInfoBean.getOtherId().length() + ",100");

			}

			// A non-empty result names the fields that exceed their limits and is tested below
			// with code 2000.
			resultValidate = MyValidateUtil.validateLength(validateFieldList);

			UbCommonParamBean commonParamBean = new UbCommonParamBean();
			// Only the identity number is set; this bean is sent as the second data element of the
			// request.
			commonParamBean.setIdentityNo(ubRecordInfoBean.getIdentityNo());

			if ((resultValidate != null) && (resultValidate.length() > 0)) {
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加统一预约记录失败," + resultValidate);
				return resultInfoBean;
			}

			// 预约
			String str = MyJaxbUtil.convertToXml(ubRecordInfoBean);
			String otherStr = MyJaxbUtil.convertToXml(commonParamBean);
			// Two data elements are joined: commonBookingParam holds the record XML and
			// commonBookingCommonParam holds the identity number bean.
			String datas = "<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(str) + "]]></field>" + "</data>"
					+ "<data name=\"commonBookingCommonParam\">"
					+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + escapeCdata(otherStr) + "]]></field>" + "</data>";
			// 数据入hashmap参数
			Map<String, Object> params = new HashMap<>();
			params.put("data", datas);
			params.put("serviceId", serviceId);

			// 调用交易
			String resultInfo = callHander(params, serviceId);
			// The reply's ResultInfo replaces the local one, so on success the code and message
			// come from the service.
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error("");
			e.printStackTrace();
			// Only failures after the early returns get here, so code 5000 never overwrites a 2000
			// rejection.
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("添加统一预约记录失败");
		}
		return resultInfoBean;
	}

	@Override
	public List<UbRecordInfoBean> getOrderRecordList(UbRecordParam ubRecordParam) {
		String serviceId = "commonBookingService_getOrderRecordList";
		String resultInfo = "";
		RootInfoBean rootBean = new RootInfoBean();
		try {
			String str = MyJaxbUtil.convertToXml(ubRecordParam);
			String datas = "<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(str) + "]]></field></data>";
			// 数据入hashmap参数
			Map<String, Object> params = new HashMap<>();
			params.put("data", datas);
			params.put("serviceId", serviceId);

			resultInfo = callHander(params, serviceId);

			rootBean = MyJaxbUtil.converyToJavaBean(resultInfo, RootInfoBean.class);
			// 如果返回非null说明运行错误
			if (rootBean.getResultInfo() != null) {
				// An error reply returns null rather than the root's ResultInfo, so the caller
				// cannot read the service's message.
				return null;
			}
		} catch (Exception e) {
			log.error("");
			e.printStackTrace();
		}
		// After an exception this returns the record list of the empty root created above.
		return rootBean.getRecordBeans();
	}

	@Override
	public ResultInfo doDropBookingOrder(long bsid) {
		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_doDropBookingOrder";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			// The long id is sent as digits under the name commonBookingService_bsid;
			// doBookingSuccess, cancelBookingOrder and doMiss build the same request and differ
			// only in serviceId and failure message.
			data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ bsid + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			// Reached when the call or the parsing throws; the local ResultInfo is returned with
			// code 5000.
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("删除预约失败");
		}

		return resultInfoBean;
	}

	@Override
	public ResultInfo doBookingSuccess(long bsid) {
		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_doBookingSuccess";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ bsid + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("办结预约失败");
		}
		return resultInfoBean;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalnovex.business.commonbooking.CommonBookingService#getHallList()
	 */

	@Override
	public RootInfoBean getHallList() {
		String serviceId = "commonBookingService_getHallList";
		// The whole root is returned, ResultInfo included, so the caller has to inspect it. After
		// an exception it is the empty root created here, with a ResultInfo of code 5000.
		RootInfoBean rootBean = new RootInfoBean();
		String resultInfo = "";
		try {
			// 数据入hashmap参数
			Map<String, Object> params = new HashMap<>();
			// No parameter is sent; the map holds only the serviceId.
			params.put("data", null);
			params.put("serviceId", serviceId);

			resultInfo = callHander(params, serviceId);

			rootBean = MyJaxbUtil.converyToJavaBean(resultInfo, RootInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			ResultInfo resultInfoBean = new ResultInfo();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("获取营业厅列表失败");
			// The error ResultInfo is attached to the empty root created above.
			rootBean.setResultInfo(resultInfoBean);
		}
		return rootBean;
	}

	@Override
	public ResultInfo cancelBookingOrder(long bsid) {

		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_CancelBookingOrder";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ bsid + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("取消预约失败");
		}

		return resultInfoBean;
	}

	@Override
	public ResultInfo doMiss(long bsid) {
		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_doMiss";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ bsid + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("过号失败");
		}
		return resultInfoBean;

	}

	@Override
	public ResultInfo doDropRecord(String drKey) {

		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_doDropRecord";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			// drKey is escaped and sent as the CDATA of a single commonBookingParam element.
			data.append("<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(drKey) + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("删除预约记录失败");
		}

		return resultInfoBean;
	}

	@Override
	public ResultInfo doRecoverRecord(String drKey, String recordId) {
		ResultInfo resultInfoBean = new ResultInfo();
		try {
			// 初始化调用交易相关信息
			String serviceId = "commonBookingService_doRecoverRecord";
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(drKey) + "]]></field></data>");
			// The record id is sent under the same element name the bsid methods use, but as
			// escaped text after the drKey element.
			data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
					+ escapeCdata(recordId) + "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			resultInfo = callHander(params, serviceId);
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			log.error(e);
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("恢复预约记录失败");
		}

		return resultInfoBean;
	}

}
