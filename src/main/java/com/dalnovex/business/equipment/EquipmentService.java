/*
 * Declares two queries, one for equipment information and one for template IDs. Each takes a
 * parameter bean and returns a result bean that reports its status through a ResultInfo.
 */
package com.dalnovex.business.equipment;

import com.dalnovex.common.transmission.bean.equipment.EquipmentInfoListResultBean;
import com.dalnovex.common.transmission.bean.equipment.EquipmentParamBean;
import com.dalnovex.common.transmission.bean.equipment.TemplateInfoListResultBean;
import com.dalnovex.common.transmission.bean.equipment.TemplateParamBean;

public interface EquipmentService {
	
	/**
     * 设备信息集合查询
     * 
     * @param equipmentParamBean
     * @return EquipmentInfoListResultBean
     */
	public EquipmentInfoListResultBean  queryEquipmentList(EquipmentParamBean equipmentParamBean);
    /**
     * 模版ID集合查询
     * 
     * @param templateParamBean
     * @return TemplateInfoListResultBean
     */
	public TemplateInfoListResultBean  queryTemplateIdList(TemplateParamBean templateParamBean);
}
