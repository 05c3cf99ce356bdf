/*
 * Carries the base details of a complaint as a JAXB root element, one String per field, bound
 * through the annotated getters. Two transient methods copy chosen fields into name-to-value maps
 * in a fixed order. Such a map fits ValidateUtils.commonCheckForOpenAPI, which reports the first
 * entry that is null or blank. The adding check takes five fields and the listing check takes only
 * appid, and neither map appears in the XML.
 */
package com.dalnovex.common.transmission.bean.complaint;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 投诉主体基础信息
 */
@XmlRootElement
public class UcBaseinfoBean {
	/**
	 * All fields start null, and with JAXB defaults a null property is left out of the marshalled
	 * XML rather than written as an empty element.
	 */
	private String pucid;
	private String ucSourceType;
	private String appid;
	private String bdreictLaunched;
	private String ucType;
	private String ucpersonName;
	private String ucpersonCardNo;
	private String ucLoginId;
	private String ucLoginName;
	private String ucState;
	private String ucEventOrModuleId;
	private String thirdName;
	private String ucSubjectName;
	private String ucSubjectContent;
	private String ucEventOrModuleName;
	private String itemSerialNumber;

	@XmlElement
	public String getPucid() {
		return pucid;
	}

	public void setPucid(String pucid) {
		this.pucid = pucid;
	}

	@XmlElement
	public String getUcSourceType() {
		return ucSourceType;
	}

	public void setUcSourceType(String ucSourceType) {
		this.ucSourceType = ucSourceType;
	}

	@XmlElement
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	@XmlElement
	public String getBdreictLaunched() {
		return bdreictLaunched;
	}

	public void setBdreictLaunched(String bdreictLaunched) {
		this.bdreictLaunched = bdreictLaunched;
	}

	@XmlElement
	public String getUcType() {
		return ucType;
	}

	public void setUcType(String ucType) {
		this.ucType = ucType;
	}

	@XmlElement
	public String getUcpersonName() {
		return ucpersonName;
	}

	public void setUcpersonName(String ucpersonName) {
		this.ucpersonName = ucpersonName;
	}

	@XmlElement
	public String getUcpersonCardNo() {
		return ucpersonCardNo;
	}

	public void setUcpersonCardNo(String ucpersonCardNo) {
		this.ucpersonCardNo = ucpersonCardNo;
	}

	@XmlElement
	public String getUcLoginId() {
		return ucLoginId;
	}

	public void setUcLoginId(String ucLoginId) {
		this.ucLoginId = ucLoginId;
	}

	@XmlElement
	public String getUcLoginName() {
		return ucLoginName;
	}

	public void setUcLoginName(String ucLoginName) {
		this.ucLoginName = ucLoginName;
	}

	@XmlElement
	public String getUcState() {
		return ucState;
	}

	public void setUcState(String ucState) {
		this.ucState = ucState;
	}

	@XmlElement
	public String getUcEventOrModuleId() {
		return ucEventOrModuleId;
	}

	public void setUcEventOrModuleId(String ucEventOrModuleId) {
		this.ucEventOrModuleId = ucEventOrModuleId;
	}

	@XmlElement
	public String getThirdName() {
		return thirdName;
	}

	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	@XmlElement
	public String getUcSubjectName() {
		return ucSubjectName;
	}

	public void setUcSubjectName(String ucSubjectName) {
		this.ucSubjectName = ucSubjectName;
	}

	@XmlElement
	public String getUcSubjectContent() {
		return ucSubjectContent;
	}

	public void setUcSubjectContent(String ucSubjectContent) {
		this.ucSubjectContent = ucSubjectContent;
	}

	@XmlElement
	public String getUcEventOrModuleName() {
		return ucEventOrModuleName;
	}

	public void setUcEventOrModuleName(String ucEventOrModuleName) {
		this.ucEventOrModuleName = ucEventOrModuleName;
	}

	@XmlElement
	public String getItemSerialNumber() {
		return itemSerialNumber;
	}

	public void setItemSerialNumber(String itemSerialNumber) {
		this.itemSerialNumber = itemSerialNumber;
	}

	/**
	 * 添加投诉的必填字段（来源、回执、类别、状态须有值才能校验取值）
	 */
	@XmlTransient
	public Map<String, Object> getDoComplaintUcBaseinfoBeanMap() {
		// LinkedHashMap keeps insertion order, so a checker walking the entries meets appid, then
		// ucSourceType, bdreictLaunched, ucType and ucState, and null values stay in as entries.
		// Example: with appid set and both ucSourceType and ucState null, the message names
		// ucSourceType.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("appid", appid);
		map.put("ucSourceType", ucSourceType);
		map.put("bdreictLaunched", bdreictLaunched);
		map.put("ucType", ucType);
		map.put("ucState", ucState);
		return map;
	}

	/**
	 * 查询投诉列表的必填字段
	 */
	@XmlTransient
	public Map<String, Object> getListComplaintUcBaseinfoBeanMap() {
		// Only appid is required for listing, and a fresh map is built on each call, so a caller
		// may change it without touching the bean.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("appid", appid);
		return map;
	}
}
