package com.dalnovex.business.complaint;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.complaint.BusinessMatterListResultBean;
import com.dalnovex.common.transmission.bean.complaint.ComplaintBean;
import com.dalnovex.common.transmission.bean.complaint.ComplaintListResultBean;
import com.dalnovex.common.transmission.bean.complaint.UcBaseinfoBean;

import java.util.Map;

public interface ComplaintService {

	/**
	 * 提单接口
	 * @param complaintBean
	 * @return
	 */
	public ResultInfo doComplaint(ComplaintBean complaintBean) ;
	
	/**
	 * 撤单接口
	 * @param map
	 * @return
	 */
	public ResultInfo delComplaint(Map<String, String> map);
	
	/**
	 * 修改投诉记录的同步状态
	 * @param ucId
	 * @return
	 */
	public ResultInfo updateSyncTypeByUcId(String ucId);
	
	/**
	 * 获取投诉记录列表
	 * @param ucBaseinfoBean
	 * @return
	 */
	public ComplaintListResultBean listComplaint(UcBaseinfoBean ucBaseinfoBean);
	
	/**
	 * 根据证件流水号查询所投诉事项的信息
	 * @param businessNo
	 * @return
	 */
	public BusinessMatterListResultBean getMatterInfoByCardId(String businessNo);
	
	/**
	 * 根据业务流水号查询所投诉事项的信息
	 * @param businessNo
	 * @return
	 */
	public BusinessMatterListResultBean getMatterInfoByBusinessNo(String businessNo);
	
}
