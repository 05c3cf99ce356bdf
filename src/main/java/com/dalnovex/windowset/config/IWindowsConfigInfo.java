/*
 * Supplies reference lists for window setup: floor names, and window types as key-value maps.
 */
package com.dalnovex.windowset.config;

import java.util.List;
import java.util.Map;

public interface IWindowsConfigInfo {

	/*
	 * 获取楼层集合
	 */
	public List<String> getFloorList();

	/**
	 * 获取窗口列表
	 * 
	 * @return 窗口类别
	 */
	public abstract List<Map<String, Object>> getWindowType();

}
