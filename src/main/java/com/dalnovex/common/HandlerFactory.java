/*
 * Picks a shared handler by integer code: 1 gives the DefaultHandler instance, 2 the
 * CooperateEventHandler instance, and any other code null.
 */
package com.dalnovex.common;

import com.dalnovex.common.handlerImpl.CooperateEventHandler;
import com.dalnovex.common.handlerImpl.DefaultHandler;

public class HandlerFactory {
	private HandlerFactory() {}
	public static int defaultHander = 1;
	public static int cooperateEventHander = 2;
	public static IServiceHandler getServiceHandler(int handlerName){
		IServiceHandler handler = null;
		// The cases match the literals 1 and 2, so changing the public fields does not change
		// which handler a code selects.
		switch (handlerName) {
		case 1:
			handler = DefaultHandler.getDefaultHandlerInstance();
			break;
		case 2:
			handler = CooperateEventHandler.getCooperateEventHandlerInstance();
			break;
		default:
			break;
		}
		return handler;
	}
}
