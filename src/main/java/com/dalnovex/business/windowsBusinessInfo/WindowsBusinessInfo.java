package com.dalnovex.business.windowsBusinessInfo;

import com.dalnovex.common.transmission.bean.MatterType;
import com.dalnovex.common.transmission.bean.MatterTypeAndMMSMatter;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.WindowInfo;
import com.dalnovex.common.transmission.bean.WindowInfo_MatterType;
import com.dalnovex.common.transmission.bean.Window_Person;
import com.dalnovex.common.transmission.bean.window.MatterInfoListResultBean;
import com.dalnovex.common.transmission.bean.window.MatterTypeInfoListResultBean;
import com.dalnovex.common.transmission.bean.window.SearchMatterTypeInfoParamBean;

import java.util.List;

/**
 * In WindowsBusinessInfoImpl, each write method answers a null or empty list with result code 2001
 * instead of an exception, but throws when any entry lacks a required id or name, and sends
 * nothing until every entry passes. The two queries print transport failures and throw them with
 * their cause.
 */
public interface WindowsBusinessInfo {
	
	
	
	/**
	 * 修改窗口人员数据
	 * @param windwoPersons
	 * @return
	 */
	public ResultInfo modifyWindows_persons(List<Window_Person> windwoPersons) throws Exception;
	
	/**
	 * 增加物理窗口和业务类型记录
	 * @param windows
	 * @return
	 */
	public ResultInfo addWindowInfo_MatterType(List<WindowInfo_MatterType> windows) throws Exception;
	
	/**
	 * 删除物理窗口和业务类型记录
	 * @param windows
	 * @return
	 */
	public ResultInfo delWindowInfo_MatterType(List<WindowInfo_MatterType> windows) throws Exception;
	
	/**
	 * 增加或者修改窗口类型
	 * @param matterTypes
	 * @return
	 */
	public ResultInfo addOrModifyMatterType(List<MatterType> matterTypes) throws Exception;
	
	/**
	 * 增加或者修改窗口信息
	 * @param windows
	 * @return
	 */
	public ResultInfo addOrModifyWindowInfos(List<WindowInfo> windows) throws Exception;
	
	
	/**
	 * 增加窗口类型和事项数据
	 * @param matters
	 * @return
	 */
	public ResultInfo addMatterTypeAndMMSMatters(List<MatterTypeAndMMSMatter> matters) throws Exception;
	
	/**
	 * 删除窗口类型和事项数据
	 * @param matters
	 * @return
	 */
	public ResultInfo delMatterTypeAndMMSMatters(List<MatterTypeAndMMSMatter> matters) throws Exception;
	
	/**
	 * 获取窗口类型信息
	 * @param searchMatterTypeInfoParamBean
	 * @return
	 */
	public MatterTypeInfoListResultBean getMatterTypeInfo(SearchMatterTypeInfoParamBean searchMatterTypeInfoParamBean);
	
	/**
	 * 获取窗口事项信息
	 * @param matterTypeNo
	 * @return
	 */
	public MatterInfoListResultBean getMatterInfoByTypeNo(String matterTypeNo);

}
