/*
 * Holds one unified booking record as a JAXB element: twelve properties, three of them ints, plus
 * a transient map of the fields a booking must carry. getValidateFields builds a new LinkedHashMap
 * per call, so its six keys keep a fixed order and editing the map leaves the bean unchanged.
 */
package com.dalnovex.common.transmission.bean.commonbooking;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 统一预约记录
 */
@XmlRootElement
public class UbRecordInfoBean {
	/**
	 * source, status and isOtherPut are ints, so they read 0 until set and are always marshalled.
	 */
	private int source;
	private String appid;
	private String bookerName;
	private String userLoginId;
	private String identityType;
	private String identityNo;
	private String bookerMobile;
	private int status;
	private int isOtherPut;
	private String bplace;
	private String otherName;
	private String otherId;

	/**
	 * 预约必填字段：doBooking校验长度前要读取的字段，为空时不能提交
	 */
	@XmlTransient
	public Map<String, Object> getValidateFields() {
		// Only six of the string fields go in; identityNo, otherName, otherId and the int fields
		// are not checked through this map.
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		// Unset fields still add their key with a null value: a record with only appid X1 set
		// gives appid=X1 and five null entries, in this order.
		fields.put("appid", appid);
		fields.put("bookerName", bookerName);
		fields.put("userLoginId", userLoginId);
		fields.put("identityType", identityType);
		fields.put("bookerMobile", bookerMobile);
		fields.put("bplace", bplace);
		return fields;
	}

	@XmlElement
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	@XmlElement
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	@XmlElement
	public String getBookerName() {
		return bookerName;
	}

	public void setBookerName(String bookerName) {
		this.bookerName = bookerName;
	}

	@XmlElement
	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	@XmlElement
	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	@XmlElement
	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	@XmlElement
	public String getBookerMobile() {
		return bookerMobile;
	}

	public void setBookerMobile(String bookerMobile) {
		this.bookerMobile = bookerMobile;
	}

	@XmlElement
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@XmlElement
	public int getIsOtherPut() {
		return isOtherPut;
	}

	public void setIsOtherPut(int isOtherPut) {
		this.isOtherPut = isOtherPut;
	}

	@XmlElement
	public String getBplace() {
		return bplace;
	}

	public void setBplace(String bplace) {
		this.bplace = bplace;
	}

	@XmlElement
	public String getOtherName() {
		return otherName;
	}

	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}

	@XmlElement
	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}
}
