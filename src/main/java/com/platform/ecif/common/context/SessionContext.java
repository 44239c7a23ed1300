/*
 * An empty subclass of Context<Object> that adds no behavior of its own.
 */
package com.platform.ecif.common.context;

public class SessionContext  extends Context<Object>{
	
}
