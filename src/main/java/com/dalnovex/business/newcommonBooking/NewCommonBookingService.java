package com.dalnovex.business.newcommonBooking;

import com.dalnovex.common.transmission.bean.nub.NewRecordInfoVO;
import com.dalnovex.common.transmission.bean.nub.NewRootInfoBean;

import java.util.List;

/**
 * Booking operations: halls, departments by hall, matters by department, number sources by date or
 * date range, parameters, bookable dates, cancelling and submitting. Most return a NewRootInfoBean
 * built from the service reply; getShowDate returns date strings.
 */
public interface NewCommonBookingService {
    /**
     * 获得大厅列表
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getHallList();

    /**
     * 获得大厅列表
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getHallList2();

    /**
     * 通过大厅id获得部门列表
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getDeptList(String hallid);

    /**
     * 通过部门ID获得事项列表
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getMatterList(String deptId);

    /**
     * 获得号源列表
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getSourceList(String date, String nubdlid);

    /**
     * 获得号源列表(开始时间，截止时间)
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getSourceListBystartDateAndEndDate(String startDate, String endDate, String nubdlid);

    /**
     * 获得参数
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean getParam(String nubdlid);

    /**
     * 获得日期
     *
     * @return StringList<BR>
     */
    List<String> getShowDate(String nubdlid);

    /**
     * 取消预约
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean cancelOrder(String commonBookingService_bsid);

    /**
     * 提交预约
     *
     * @return NewRootInfoBean<BR>
     */
    NewRootInfoBean doBooking(NewRecordInfoVO info);
}
