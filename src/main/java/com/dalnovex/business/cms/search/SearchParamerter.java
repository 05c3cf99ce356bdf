/*
 * One search parameter: the field to match, the text to search for, and whether the text is
 * analysed, which is false until set.
 */
package com.dalnovex.business.cms.search;

/**
 * 检索参数：字段、检索内容、是否分词
 */
public class SearchParamerter {
	private String field;
	private String text;
	private boolean analysis;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isAnalysis() {
		return analysis;
	}

	public void setAnalysis(boolean analysis) {
		this.analysis = analysis;
	}
}
