package com.dalnovex.business.commonbooking;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.commonbooking.RootInfoBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbBlackList;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryInfo;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryNoSource;
import com.dalnovex.common.transmission.bean.commonbooking.UbDirectoryNoSourceParam;
import com.dalnovex.common.transmission.bean.commonbooking.UbNoSourceListResultBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbNoSourceParamBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbRecordInfoBean;
import com.dalnovex.common.transmission.bean.commonbooking.UbRecordParam;
import com.dalnovex.common.transmission.exception.ValidateException;

import java.util.List;

/**
 * 定义公共预约模块需要使用到的所有查询接口
 * 
 * 
 */
public interface CommonBookingService {
	/**
	 * 获取时段及号源数量
	 */
	public UbNoSourceListResultBean getSileceAndNum(UbNoSourceParamBean ubNoSourceParam);
	
	/**
	 * 获取指定编码下的部目录
	 */
	public UbDirectoryInfo getNextLevelDirectoryList(long directoryId);

	/**
	 * 获取所有部目录
	 */
	public UbDirectoryInfo getAllDirectoryInfo();

	/**
	 * 获取一级目录
	 */
	public List<UbDirectoryBean> getTopDirectoryList(String agentId);

	/**
	 * 获取黑名单
	 */
	public UbBlackList getBlacklist(String agentId);

	/**
	 * 获取预约记录
	 */
	public List<UbRecordInfoBean> getOrderRecordList(UbRecordParam recordParam);

	/**
	 * 提交预约
	 */
	public ResultInfo doBooking(UbRecordInfoBean paramBean);

	/**
	 * 获取指定渠道下的部门 return List<UbDirectoryNoSource> , Null
	 * 
	 * @param paramBean
	 * @return null 表示没有符合条件的渠道，防止数组越界
	 */
	public List<UbDirectoryNoSource> getDirectoryNoSource(UbDirectoryNoSourceParam paramBean)throws ValidateException;

	/**
	 * 客户取消预约
	 */
	public ResultInfo cancelBookingOrder(long id);

	/**
	 * 客户过号
	 */
	public ResultInfo doMiss(long orderId);

	/**
	 * 逻辑删除预约
	 */
	public ResultInfo doDropBookingOrder(long orderId);

	/**
	 * 办结预约
	 */
	public ResultInfo doBookingSuccess(long updateID);

	/**
	 * 获的营业厅列表清单
	 * 
	 */
	public RootInfoBean getHallList();

	/**
	 * 删除预约记录
	 * 
	 */
	public ResultInfo doDropRecord(String id);

	/**
	 * 恢复预约记录
	 * 
	 */
	public ResultInfo doRecoverRecord(String id,String optersource);
	
}
