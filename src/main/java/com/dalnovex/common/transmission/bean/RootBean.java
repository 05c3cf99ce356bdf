/*
 * Wraps window-business data in a rootBean element: five lists of window, person, type and matter
 * records, plus a ResultInfo for the reply. Every field starts null, and a null list or result is
 * left out of the XML, so the marshalled document shows only what was set.
 */
package com.dalnovex.common.transmission.bean;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 窗口业务信息的传输根节点：每次写入只带一种列表，返回时带调用结果
 */
@XmlRootElement
public class RootBean {
	private List<Window_Person> window_persons;
	private List<WindowInfo_MatterType> windowInfo_MatterType;
	private List<WindowInfo> windowInfos;
	private List<MatterTypeAndMMSMatter> matterTypeAndMMSMatters;
	private List<MatterType> matterTypes;
	private ResultInfo resultInfo;

	/**
	 * A list property has no wrapper element: each entry is written as its own window_persons
	 * element, and the same holds for the other four lists.
	 */
	@XmlElement
	public List<Window_Person> getWindow_persons() {
		return window_persons;
	}

	public void setWindow_persons(List<Window_Person> window_persons) {
		this.window_persons = window_persons;
	}

	@XmlElement
	public List<WindowInfo_MatterType> getWindowInfo_MatterType() {
		return windowInfo_MatterType;
	}

	public void setWindowInfo_MatterType(List<WindowInfo_MatterType> windowInfo_MatterType) {
		this.windowInfo_MatterType = windowInfo_MatterType;
	}

	@XmlElement
	public List<WindowInfo> getWindowInfos() {
		return windowInfos;
	}

	public void setWindowInfos(List<WindowInfo> windowInfos) {
		this.windowInfos = windowInfos;
	}

	@XmlElement
	public List<MatterTypeAndMMSMatter> getMatterTypeAndMMSMatters() {
		return matterTypeAndMMSMatters;
	}

	public void setMatterTypeAndMMSMatters(List<MatterTypeAndMMSMatter> matterTypeAndMMSMatters) {
		this.matterTypeAndMMSMatters = matterTypeAndMMSMatters;
	}

	@XmlElement
	public List<MatterType> getMatterTypes() {
		return matterTypes;
	}

	public void setMatterTypes(List<MatterType> matterTypes) {
		this.matterTypes = matterTypes;
	}

	/**
	 * Filled on replies; left null on a write, it produces no resultInfo element.
	 */
	@XmlElement
	public ResultInfo getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}
}
