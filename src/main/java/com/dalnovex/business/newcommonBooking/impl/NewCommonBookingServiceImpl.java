/*
 * Client for an appointment-booking back end. Each public method packs its arguments into <data>
 * elements whose values sit in CDATA sections escaped by cdata, then sends them with a serviceId
 * through callHander to the "BusiNBookingServiceImpl" service. MyJaxbUtil unmarshals the XML reply
 * into NewRootInfoBean. No fields are kept, so the methods can be called in any order and share
 * nothing between calls. getShowDate reuses the queryParameter request of getParam and turns the
 * returned deadline limit into a list of upcoming dates. doBooking first serialises the whole
 * NewRecordInfoVO to XML and sends it as one field.
 */
package com.dalnovex.business.newcommonBooking.impl;

import com.dalnovex.business.newcommonBooking.NewCommonBookingService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.nub.NewRecordInfoVO;
import com.dalnovex.common.transmission.bean.nub.NewRootInfoBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*预约服务对接nub架构*/
public class NewCommonBookingServiceImpl implements NewCommonBookingService {

    /**
     * Every method here follows one pattern: build the request fields, call the
     * "BusiNBookingServiceImpl" service with a serviceId, and map the XML reply onto
     * NewRootInfoBean. Any exception inside the try is printed and the freshly created empty bean
     * is returned instead (getShowDate returns null).
     */
    @Override
    public NewRootInfoBean getHallList() {

        // queryHalls takes no arguments, so the "data" entry is put with a null value rather than
        // left out; HashMap accepts the null.
        String serviceId = "queryHalls";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("data", null);
            params.put("serviceId", serviceId);

            // The service name is passed on each call here, unlike the log services, which fix it
            // inside their own callHander.
            resultInfo = callHander(params, "BusiNBookingServiceImpl");

            // A reply that fails to unmarshal is handled like a failed call: the catch prints it
            // and the empty bean created above is returned.
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;

    }

    @Override
    public NewRootInfoBean getDeptList(String hallId) {

        String serviceId = "queryDepts";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            // The hall id goes out in a field declared with length 1000, while the other request
            // fields in this class declare 100.
            String datas = "<data name=\"hallId\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["
                    + cdata(hallId) + "]]></field></data>";
            Map<String, Object> params = new HashMap<>();
            params.put("data", datas);
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            // Same call-and-unmarshal step as every other method; only the request payload
            // differs.
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;

    }

    @Override
    public NewRootInfoBean getMatterList(String deptId) {
        String serviceId = "queryMatters";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            // cdata keeps a "]]>" inside the id from closing this section; a null id is
            // concatenated into the field as the text "null".
            data.append("<data name=\"deptId\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(deptId)
                    + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }

    /**
     * @param params
     * @return String-jaxb
     * @Description: 调用对应的服务处理类
     */
    private String callHander(Map<String, Object> params, String serviceName) throws Exception {
        // Every call fetches the default handler afresh from HandlerFactory; whatever it throws is
        // caught by the calling method's catch.
        IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
        String reData = hander.handlerService(params, serviceName);
        return reData;
    }

    /**
     * Splits each "]]>" across two CDATA sections: "x]]>y" becomes "x]]]]><![CDATA[>y", which
     * reads back as "x]]>y". Null passes through unchanged and ends up as "null" once
     * concatenated.
     */
    private static String cdata(String value) {
        return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
    }

    @Override
    public NewRootInfoBean getHallList2() {
        // Same empty request as getHallList; only the serviceId differs.
        String serviceId = "queryHalls2";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("data", null);
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }


    @Override
    public NewRootInfoBean getSourceList(String date, String nubdlid) {
        String serviceId = "querySources";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            // Fields are appended one after another, so the request holds two sibling data
            // elements, timestr then nubdlid, with no wrapping element.
            data.append("<data name=\"timestr\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(date)
                    + "]]></field></data>");
            data.append("<data name=\"nubdlid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(nubdlid)
                    + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }

    @Override
    public NewRootInfoBean getSourceListBystartDateAndEndDate(String startDate, String endDate, String nubdlid) {
        String serviceId = "querySourcesByStartTimeAndEndTime";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            // startTime, endTime and nubdlid are sent as given; nothing here checks their format
            // or that the start comes before the end.
            data.append("<data name=\"startTime\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(startDate)
                    + "]]></field></data>");
            data.append("<data name=\"endTime\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(endDate)
                    + "]]></field></data>");
            data.append("<data name=\"nubdlid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(nubdlid)
                    + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }

    /**
     * 获得预约需要的参数
     *
     * @return NewRootInfoBean<BR>
     */
    @Override
    public NewRootInfoBean getParam(String nubdlid) {
        // Returns the whole reply. getShowDate sends this same request but keeps only the deadline
        // limit from it.
        String serviceId = "queryParameter";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            data.append("<data name=\"nubdlid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(nubdlid)
                    + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }

    /**
     * 获得预约日期
     */
    @Override
    public List<String> getShowDate(String nubdlid) {
        // Same serviceId and payload as getParam, so both see the same parameter reply.
        String serviceId = "queryParameter";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            data.append("<data name=\"nubdlid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + cdata(nubdlid)
                    + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other methods, a failure here yields null instead of an empty bean.
            return null;
        }
        // A reply that carries no parameter bean gives null as well.
        if (newRootInfoBean.getParameterBean() == null || newRootInfoBean.getParameterBean().isEmpty()) {
            return null;
        }
        // Only the first parameter bean's deadline limit is used; it sets how many days the list
        // holds.
        int deadlineLimit = newRootInfoBean.getParameterBean().get(0).getDeadlineLimit();
        // Calendar.getInstance uses the default time zone and locale, so the starting day is the
        // server's current date.
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
        List<String> dateList = new ArrayList<String>();
        // Each pass moves the calendar one day forward before formatting, so today is excluded.
        // With a limit of 3, the list holds the next three days as yyyyMMdd strings, and Calendar
        // carries over month and year ends. A limit of zero or less gives an empty list.
        for (int i = 0; i < deadlineLimit; i++) {
            rightNow.add(Calendar.DAY_OF_MONTH, 1);
            String date = sim.format(rightNow.getTime());
            dateList.add(date);
        }
        return dateList;
    }

    /**
     * 取消预约
     */
    @Override
    public NewRootInfoBean cancelOrder(String commonBookingService_bsid) {
        String serviceId = "cancelOrder";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        try {
            StringBuilder data = new StringBuilder();
            // The booking id is sent under the field name commonBookingService_bsid, escaped like
            // the other values.
            data.append("<data name=\"commonBookingService_bsid\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
                    + cdata(commonBookingService_bsid) + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;
    }

    /**
     * 提交预约
     *
     * @return NewRootInfoBean<BR>
     */
    @Override
    public NewRootInfoBean doBooking(NewRecordInfoVO info) {
        String serviceId = "doBooking";
        NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
        String resultInfo = "";
        // Serialisation runs outside the try, so a runtime exception from convertToXml reaches the
        // caller instead of producing the empty bean.
        String xmlInfo = MyJaxbUtil.convertToXml(info);
        try {
            StringBuilder data = new StringBuilder();
            // The whole booking record travels as one XML string inside a CDATA section; cdata
            // splits any "]]>" in it so the record's own markup stays text.
            data.append("<data name=\"commonBookingParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["
                    + cdata(xmlInfo) + "]]></field></data>");
            Map<String, Object> params = new HashMap<>();
            params.put("data", data.toString());
            params.put("serviceId", serviceId);
            resultInfo = callHander(params, "BusiNBookingServiceImpl");
            newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, NewRootInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRootInfoBean;

    }


}
