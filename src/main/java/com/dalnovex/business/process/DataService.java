/*
 * Declares adding a project or module and updating a module or matter info, each from one string.
 */
package com.dalnovex.business.process;

public interface DataService {
	
	public String addProject(String projectInfo) throws Exception;

	public String addModule(String moduleInfo) throws Exception;

	public String updateModule(String moduleInfo) throws Exception;

	public String updateMatterInfo(String matterInfo) throws Exception;
}
