/*
 * Reports a call's outcome as a string code and message under resultInfo, used as a root element
 * or nested inside RootBean and the list result beans; neither value is checked here.
 */
package com.dalnovex.common.transmission.bean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 调用结果：结果代码与结果说明
 */
@XmlRootElement(name = "resultInfo")
public class ResultInfo {
	private String resultCode;
	private String resultMessage;

	@XmlElement
	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@XmlElement
	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
