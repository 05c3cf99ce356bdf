/*
 * Maps a version-1 upload request to a fileInfo root element with eleven string children, one per
 * property, bound through the annotated getters and their setters.
 */
package com.dalnovex.business.electronicdata.upload.v1;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 上传请求（接口版本1），UpLoadElectronicDataServiceImpl 将其转为接口版本2的请求
 */
@XmlRootElement(name = "fileInfo")
public class Request {
	/**
	 * A property left null is left out of the marshalled XML, since none of these elements is
	 * nillable.
	 */
	private String represent;
	private String fileType;
	private String appId;
	private String type;
	private String userCardId;
	private String userCardType;
	private String userType;
	/**
	 * Kept as plain text; this class neither parses nor checks a date format.
	 */
	private String disableDate;
	private String worflowId;
	private String paperNo;
	private String matterPaperId;

	@XmlElement
	public String getRepresent() {
		return represent;
	}

	public void setRepresent(String represent) {
		this.represent = represent;
	}

	@XmlElement
	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	@XmlElement
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@XmlElement
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlElement
	public String getUserCardId() {
		return userCardId;
	}

	public void setUserCardId(String userCardId) {
		this.userCardId = userCardId;
	}

	@XmlElement
	public String getUserCardType() {
		return userCardType;
	}

	public void setUserCardType(String userCardType) {
		this.userCardType = userCardType;
	}

	@XmlElement
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@XmlElement
	public String getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(String disableDate) {
		this.disableDate = disableDate;
	}

	/**
	 * The element name follows the getter as it stands, so it is written and read as worflowId.
	 */
	@XmlElement
	public String getWorflowId() {
		return worflowId;
	}

	public void setWorflowId(String worflowId) {
		this.worflowId = worflowId;
	}

	@XmlElement
	public String getPaperNo() {
		return paperNo;
	}

	public void setPaperNo(String paperNo) {
		this.paperNo = paperNo;
	}

	@XmlElement
	public String getMatterPaperId() {
		return matterPaperId;
	}

	public void setMatterPaperId(String matterPaperId) {
		this.matterPaperId = matterPaperId;
	}
}
