/*
 * Declares the event, matter, module, department, duty and paper lookups, with no implementation
 * here. Most operations take string identifiers or codes and return their whole result as one
 * String, so callers must parse whatever format the implementing class produces. The last four
 * instead exchange PaperBean, PaperListBean and MatterPaperBean objects. Every method declares
 * throws Exception, so callers must catch or pass on a checked failure rather than expect a null
 * or an error code. The interface itself needs no call order and holds no shared state.
 */
package com.dalnovex.business.event;

import com.dalnovex.common.transmission.bean.matterMaper.MatterPaperBean;
import com.dalnovex.common.transmission.bean.matterMaper.PaperBean;
import com.dalnovex.common.transmission.bean.matterMaper.PaperListBean;

public interface EventService {

	String queryEventInfoForShow(String tpId, String detailNo)
			throws Exception;

	String queryEventInfo(String eventCode) throws Exception;

	String queryEventMaterialListByEventCode(String eventCode, String userId) throws Exception;

	String queryEventListByUserId(String userId) throws Exception;

	/**
	 * isPersonal, channelNo and eventType are all plain strings, so any flag or code values must
	 * already be encoded as text by the caller.
	 */
	String queryEventListByType(String isPersonal, String channelNo, String eventType, String userId) throws Exception;

	String getSubjectList(String userId) throws Exception;

	String getModuleListByCode(String subjectCode, String userId) throws Exception;

	String getServiceEventListByCode(String moduleNo, String userId) throws Exception;

	String getEventListByEntrustDeptId(String entrustDepId, String userId) throws Exception;

	String getEventListByEntrustDeptIdForWECHAT(String deptId, String queType) throws Exception;

	String getEventListByUserId_TypeId(String tpId, String userId, String queType) throws Exception;

	String getMattersByMatterType(String searchText) throws Exception;

	String getEventTypeListById(String rootId, String tpId) throws Exception;

	String getEventListByTpId(String tpId, String queType) throws Exception;

	String getEventListBySomeId(String sysId, String elementId, String rootId) throws Exception;

	String getMatterPaperList(String flag, String paperType, String code) throws Exception;

	String getMatterPaperByPaperNo(String sourceType, String paperNo) throws Exception;

	String getDutyList(String sysId, String dutyId, String tpId) throws Exception;

	String getMatterLimit(String materId) throws Exception;

	/**
	 * This and the next declaration differ only in their name's second letter before the
	 * underscore; both take sysId, elementId and rootId in the same order, so a call picks one by
	 * name alone.
	 */
	String getmatterBymId_eId(String sysId, String elementId, String rootId) throws Exception;

	String getmatterBytId_eId(String sysId, String elementId, String rootId) throws Exception;

	String getItemListBySystemId_UserId(String sysId, String queType) throws Exception;

	String getEventListByRoleId_EntrustDeptId_SysId(String dutyId, String tpId, String orgTreeId) throws Exception;

	String getOrgListBySysId_RoleId(String edc, String edc22) throws Exception;

	String getMatterSituationListByEventNo(String eventNo) throws Exception;

	/**
	 * Overloads the one-argument method above by arity; despite the shared name it takes a
	 * situation number and a matter number, so any two-string call resolves here.
	 */
	String getMatterSituationListByEventNo(String matterSituationNo, String matterNo) throws Exception;

	String getEntrustDeptByEventIdAndModuleId(String flag, String rootId) throws Exception;

	String getMatterByEventIdAndModuleIdAndItemId(String sysId, String servId, String matNo) throws Exception;

	String getSituationPaperBySituationId(String tpId, String sourceType) throws Exception;

	String getEntrustDeptList() throws Exception;

	String getEntrustDeptByModuleNoOrModuleId(String sysId, String edc) throws Exception;

	String getMatterBySubjectNoAndModuleNoAndEventNo(String subjectNo, String moduleNo, String eventNo) throws Exception;

    String queryMatterInfoAllList(String matterCode) throws Exception;

	/**
	 * Takes and returns a PaperBean; whether the result is the argument itself or a new object is
	 * up to the implementation.
	 */
	PaperBean andPaper(PaperBean fields) throws Exception;

	PaperListBean queryPaper(PaperBean fields) throws Exception;

	/**
	 * Both MatterPaperBean methods take and return the same bean type, so a caller can pass the
	 * returned bean straight into the other call.
	 */
	MatterPaperBean modfiyMatterPaper(MatterPaperBean map) throws Exception;

	MatterPaperBean addMatterPaper(MatterPaperBean map) throws Exception;
}
