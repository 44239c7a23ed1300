/*
 * Turns a service code into a new Command instance. The code is looked up in the application
 * config to get a class name, and the Class is loaded once and then cached. A fresh object is
 * created through the class's four-argument constructor on every call. Lookup and reflection
 * failures are logged and rethrown as CommonException with a system error code.
 */
package com.platform.ecif.common.command;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.err.SystemError;
import com.platform.ecif.common.exception.CommonException;
import com.platform.ecif.common.log.file.FLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandFacory {
	private static FLog log=new FLog(CommandFacory.class);

	/**
	 * Maps a class name to its loaded class and is shared by all callers; only Class objects are
	 * kept here, never Command instances.
	 */
	private static Map<String,Class<Command>> classes=new ConcurrentHashMap<String,Class<Command>>();
	public static Command getCommand(String innerId,
			   						 String serviceCode, 
			   						 Map<String, String> header, 
			   						 Map<String, String> paramIn,
			   						 List<String> paramOut) throws CommonException{
		String className =  ApplicationContext.getInstance().config.getString(serviceCode);
		if(className==null){
			throw new CommonException(SystemError.NOT_CONFIG_SERVICE_CODE,
									  serviceCode+"--该交易码没有配置Command.");
		}
		try {
			Class<Command> clazz =null;
			if(classes.containsKey(className)){
				clazz=classes.get(className);
			}
			if(clazz==null){
				clazz = (Class<Command>) Class.forName(className);
				classes.put(className, clazz);
			}
			// The configured class itself must declare a (String, Map, Map, List) constructor;
			// otherwise NoSuchMethodException is raised and reported as OBJECT_CREATE_ERROR.
			Constructor<?> constructor =clazz.getDeclaredConstructor(String.class,
																   Map.class,
																   Map.class,
																   List.class);
			
			// Lets a non-public constructor be called as well.
			constructor.setAccessible(true);//设置访问权限
			// The cast is checked only here: a configured class that does not extend Command
			// throws ClassCastException, which none of the catch blocks below handle. Exceptions
			// thrown inside the constructor arrive wrapped as InvocationTargetException.
			return (Command)constructor.newInstance(innerId,header,paramIn,paramOut);
		} catch (ClassNotFoundException e) {
			// Only a missing class maps to CLASS_NOT_FOUND; every other reflective failure below
			// maps to OBJECT_CREATE_ERROR with the same message.
			log.error(e);
			throw new CommonException(SystemError.CLASS_NOT_FOUND,
									  className+"--没有找到对应的类.");
		} catch (InstantiationException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		} catch (IllegalAccessException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		} catch (SecurityException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		} catch (NoSuchMethodException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		} catch (IllegalArgumentException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		} catch (InvocationTargetException e) {
			log.error(e);
			throw new CommonException(SystemError.OBJECT_CREATE_ERROR,
									  className+"--对象实例化失败.");
		}
	}
}
