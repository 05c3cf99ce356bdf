/*
 * Carries one consultation record's eleven fields as a JAXB element and builds the field maps that
 * two operations require. Each map method makes a new LinkedHashMap on every call, so its keys
 * come out in insertion order and editing the map never changes the bean. Both map methods are
 * @XmlTransient, so they stay out of the XML.
 */
package com.dalnovex.common.transmission.bean.advisory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 咨询信息
 */
@XmlRootElement
public class UaBaseInfoBean {
	private String pid;
	private String type;
	private String recorderId;
	private String recorderName;
	private String contactorName;
	/**
	 * An int, not a string, so it is 0 until set and always appears in the XML.
	 */
	private int isManualReply;
	private String appId;
	private String state;
	private String title;
	private String filegroupId;
	private String keyWord;

	@XmlElement
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	@XmlElement
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlElement
	public String getRecorderId() {
		return recorderId;
	}

	public void setRecorderId(String recorderId) {
		this.recorderId = recorderId;
	}

	@XmlElement
	public String getRecorderName() {
		return recorderName;
	}

	public void setRecorderName(String recorderName) {
		this.recorderName = recorderName;
	}

	@XmlElement
	public String getContactorName() {
		return contactorName;
	}

	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}

	@XmlElement
	public int getIsManualReply() {
		return isManualReply;
	}

	public void setIsManualReply(int isManualReply) {
		this.isManualReply = isManualReply;
	}

	@XmlElement
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@XmlElement
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@XmlElement
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@XmlElement
	public String getFilegroupId() {
		return filegroupId;
	}

	public void setFilegroupId(String filegroupId) {
		this.filegroupId = filegroupId;
	}

	@XmlElement
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	/**
	 * 添加咨询的必填字段
	 */
	@XmlTransient
	public Map<String, Object> getDoAdvisoryUaBaseInfoBeanMap() {
		// Values are put in as they are, so an unset title still yields the key title with a null
		// value; a bean with only appId A1 gives {appId=A1, title=null}.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("appId", appId);
		map.put("title", title);
		return map;
	}

	/**
	 * 查询咨询列表的必填字段
	 */
	@XmlTransient
	public Map<String, Object> getTaskListAdvisoryUaBaseInfoBeanMap() {
		// Only appId is required here, so the map always has exactly one key, possibly with a null
		// value.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("appId", appId);
		return map;
	}
}
