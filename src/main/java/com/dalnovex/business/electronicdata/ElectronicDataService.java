package com.dalnovex.business.electronicdata;

/**
 * In the shown implementation, null or empty arguments return the code 2001 instead of throwing.
 * Other results are the handler's reply string, passed back unchanged.
 */
public interface ElectronicDataService {

	/**
	 * 根据业务事项编号获取该事项所有的电子资料列表
	 * @param matterNo 业务事项编号
	 * @return 错误码加上格式化的json串
	 */
	String queryElectronicDataByBusinessId(String matterNo) throws Exception;
	
	/**
	 * 该函数作用为根据fileId编辑电子资料的eventNo字段,并将工单状态修改为已关联
	 * @param matterNo 业务事项编号
	 * @param electronicDataId 电子资料编号
	 * @return 错误码加上格式化的json串
	 */
	String editEventNoByFileId(String matterNo,String electronicDataId) throws Exception;
	
	/**
	 *  根据业务事项和纸质号码来查询该纸质号码的电子资料是否存在
	 * @param matterNo 业务事项编号
	 * @param paperNo 纸质号码
	 * @return 成功返回纸质号码和可用状态
	 */
	String queryElectronicDataByFiled(String matterNo,String paperNo) throws Exception;
	
	/**
	 * 	根据传递一个条件来查询电子资料表
	 * @param condition 查询条件
	 * @return 错误码
	 */
	String queryElectronicDataByCondition(String condition) throws Exception;
	
	/**
	 * 删除指定电子资料
	 * @param fileInfo 
	 * @return 0 操作成功
	 */
	String delElectronicDataByFid(String fileInfo) throws Exception;
	
}
