/*
 * Ties a paper to a matter by carrying the id and number of each alongside the record's own id,
 * plus a nested ResultInfo, all as one JAXB root element bound through the getters.
 */
package com.dalnovex.common.transmission.bean.matterMaper;

import com.dalnovex.common.transmission.bean.ResultInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 事项材料
 */
@XmlRootElement
public class MatterPaperBean {
	/**
	 * All six properties are optional to JAXB; any that stay null are left out of the XML, so a
	 * reader must not expect every element to be present.
	 */
	private String id;
	private String paperId;
	private String paperNo;
	private String matterId;
	private String matterNo;
	private ResultInfo resultInfo;

	@XmlElement
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlElement
	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	@XmlElement
	public String getPaperNo() {
		return paperNo;
	}

	public void setPaperNo(String paperNo) {
		this.paperNo = paperNo;
	}

	@XmlElement
	public String getMatterId() {
		return matterId;
	}

	public void setMatterId(String matterId) {
		this.matterId = matterId;
	}

	@XmlElement
	public String getMatterNo() {
		return matterNo;
	}

	public void setMatterNo(String matterNo) {
		this.matterNo = matterNo;
	}

	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
