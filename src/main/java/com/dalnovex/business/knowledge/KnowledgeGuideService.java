/*
 * Declares one call that takes a tags string and returns the next guide result.
 */
package com.dalnovex.business.knowledge;

import com.dalnovex.common.transmission.bean.knowledge.KnowledgeGuideResultBean;

/**
 * 知识库指引服务接口
 * 
 */
public interface KnowledgeGuideService {
	
	public KnowledgeGuideResultBean next(String tags);

}
