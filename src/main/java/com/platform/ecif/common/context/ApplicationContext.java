/*
 * Holds the process-wide context: three sub-contexts for config, runtime params and errors, each
 * also stored under its own key in this context. It also records the time at which the singleton
 * was created.
 */
package com.platform.ecif.common.context;

import java.util.Date;

public class ApplicationContext extends Context<Object>{
	private final static String CONTEXT_KEY_PARAM  ="KEY_PARAM"; 
	private final static String CONTEXT_KEY_CONFIG ="KEY_CONFIG"; 
	private final static String CONTEXT_KEY_ERROR  ="KEY_ERROR"; 
	private final static String context_key_start_time="key_start_time";
	private static ApplicationContext instance = new ApplicationContext();
	
	public static ApplicationContext getInstance(){
		return instance;
	}
	
	public Context<Object> config = null;//应用配置参数
	public Context<Object> param  = null;//系统运行参数
	public Context<Object> error  = null;//错误信息

	private ApplicationContext(){
		config = new Context<Object>();
		param  = new Context<Object>();
		error  = new Context<Object>();
		this.put(CONTEXT_KEY_PARAM, param);
		this.put(CONTEXT_KEY_CONFIG, config);
		this.put(CONTEXT_KEY_ERROR, error);
		// Recorded once, when the class initializes this singleton.
		this.put(context_key_start_time,new Date());
	}
	
	@Override
	public void clear(){
		// Only the three sub-contexts are emptied; the keys that point to them and the start time
		// stay, so getServerStartTime still works after ApplicationConfig.reset.
		config.clear();
		param.clear();
		error.clear();
	}
	
	public Date getServerStartTime(){
		return (Date) get(context_key_start_time);
	}
}
