/*
 * Declares two lookups, one by identity card number and one by a code, each returning reply text.
 */
package com.dalnovex.business.people;

public interface PeopleService {
	/*根据身份证号获取人口信息*/
	public String queryPopulation(String card)throws Exception;

	public String queryJD_SQ(String code)throws Exception;

}
