/*
 * Declares the storage operations for service-hall windows and the settings tied to each window,
 * all keyed by string IDs. One group reads and updates the window record itself. It also filters
 * windows by eight string criteria such as hall, department, floor and a window-number range. The
 * same group lists a hall's categories and its current or next partitions. Three further groups
 * manage records linked to one window: business items keyed by event number, departments keyed by
 * department number, and users keyed by user ID. Inserts, updates and deletes report their outcome
 * as a Boolean.
 */
package com.dalnovex.windowset.config;

import com.dalnovex.windowset.bean.WindowDeptInfoBean;
import com.dalnovex.windowset.bean.WindowPartitionBean;
import com.dalnovex.windowset.bean.WindowsBaseInfoBean;
import com.dalnovex.windowset.bean.WindowsBussInfoBean;
import com.dalnovex.windowset.bean.WindowsCategoryInfoBean;
import com.dalnovex.windowset.bean.WindowsUsersInfoBean;

import java.util.List;

/**
 * Each linked-record group offers four calls: a list by window ID, a single lookup by window ID
 * plus its second key, a delete of every record for the window, and an insert of one bean. The
 * business and department groups can also delete a single pair, while users can only be removed
 * all at once for a window. Window status is changed separately through updateWindowsStatus with a
 * bare status string.
 */
public interface IWindowsConfig {

	/**
	 * 更新窗口状态
	 */
	public abstract void updateWindowsStatus(String windowsId, String status);

	/******************************************************************************************************/
	/** 窗口配置相关方法 **/
	/**
	 * 根据ID查询窗口实体
	 */
	public abstract WindowsBaseInfoBean getWinBeanById(String winId);

	/**
	 * 根据ID更新窗口
	 */
	public abstract Boolean updateWinBeanById(WindowsBaseInfoBean winbean);

	/**
	 * 查询所有窗口
	 */
	public abstract List<WindowsBaseInfoBean> queryAllWindows(String hallId,
			String deptNo, String theFloor, String windowsNoFirst, String windowsNoLast,
			String windowsType, String windowsStatus, String hallNo);

	/**
	 * 获取窗口类别列表
	 */
	public abstract List<WindowsCategoryInfoBean> getCategoryBeansByHallId(
			String hallId);

	/**
	 * 当前窗口分区 滚动 窗口信息查询
	 */
	public abstract List<WindowPartitionBean> getWinParttionBeansByHallId(
			String hallId);

	/**
	 * 下一个窗口分区 滚动 窗口信息查询
	 */
	public abstract List<WindowPartitionBean> getNextWinParttionBeansByHallId(
			String hallId);

	/** ------------------------------------------------------------------------ **/
	/** 窗口业务配置相关方法 **/
	/**
	 * 根据窗口ID获取配置的业务列表
	 */
	public abstract List<WindowsBussInfoBean> getWindowsBussInfoBeansByWindowId(
			String winId);

	/**
	 * 根据窗口ID和业务ID获取配置的业务
	 */
	public abstract WindowsBussInfoBean getWindowsBussInfoBeanByWindowIdAndEventNo(
			String winId, String eventNo);

	/**
	 * 根据窗口ID和业务ID删除配置业务
	 */
	public abstract Boolean deleteWindowsBussInfoBeanByWindowId(String winId,
			String eventNo);

	/**
	 * 根据窗口ID删除所有业务
	 */
	public abstract Boolean deleteWindowsBussInfoBeansByWindowId(String winId);

	/**
	 * 新增窗口业务实体
	 */
	public abstract Boolean insertWindowsBussInfoBean(WindowsBussInfoBean bean);

	/** ----------------------------------------------------------------------------------------- **/
	/** 窗口配置部门信息相关方法 **/
	/**
	 * 根据窗口ID获取窗口配置的部门信息
	 */
	public abstract List<WindowDeptInfoBean> getWindowDeptInfoBeansByWindowId(
			String winId);

	/**
	 * 根据窗口ID和部门编号获取单个部门实体
	 */
	public abstract WindowDeptInfoBean getWindowDeptInfoBeanByWindowId(
			String winId, String deptNo);

	/**
	 * 根据窗口ID和部门ID删除数据
	 */
	public abstract Boolean deleteWindowDeptInfoBeanByWindowIdAnddeptNo(
			String winId, String deptNo);

	/**
	 * 根据窗口ID删除窗口部门数据
	 */
	public abstract Boolean deleteWindowDeptInfoBeansByWindowId(String winId);

	/**
	 * 新增窗口部门记录
	 */
	public abstract Boolean insertWindowDeptInfoBean(WindowDeptInfoBean bean);

	/**---------------------------------------------------------------------------------*/
	/**窗口配置用户信息相关接口**/
	/**
	 * 根据窗口ID获取配置用户列表
	 */
	public abstract List<WindowsUsersInfoBean> getWindowsUsersInfoBeansByWindowId(String winId);
	
	/**
	 * 根据窗口ID和用户ID获取单个用户实体
	 */
	public abstract WindowsUsersInfoBean getWindowsUsersInfoBeanByWindowId(String winId,String userId);
	
	/**
	 * 根据窗口ID删除所有用户数据
	 */
	public abstract Boolean deleteWindowsUsersInfoBeanByWindowId(String winId);
	
	/**
	 * 新增用户实体
	 */
	public abstract Boolean insertWindowsUsersInfoBean(WindowsUsersInfoBean bean);
}
