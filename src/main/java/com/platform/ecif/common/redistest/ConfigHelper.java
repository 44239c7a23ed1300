/*
 * Loads Redis settings once, during class initialization, into one shared Properties table: the
 * file beside this class in its package supplies the base values, then a same-named file at the
 * classpath root, when present, overwrites matching keys. The getters read that table and parse a
 * caller-given string default the same way as a stored value.
 */
package com.platform.ecif.common.redistest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigHelper {
    public static final String SYSTEM_REDIS_PROPERTIES_FILE = "project-redis.properties";
    public static final Properties props = new Properties();

    
    static {//优先读取用户配置文件，
        // Both streams are closed when loading ends; a null one is skipped.
        try (
    	InputStream config = ConfigHelper.class.getClassLoader().getResourceAsStream(SYSTEM_REDIS_PROPERTIES_FILE);
        InputStream defaultConfig = ConfigHelper.class.getResourceAsStream(SYSTEM_REDIS_PROPERTIES_FILE)) {
        	props.load(defaultConfig);
			if (config != null) {
				Properties userProps = new Properties();
				userProps.load(config);
				props.putAll(userProps);// 用户配置覆盖系统配置

			}
		} catch (IOException e) {
			throw new ConfigurationException(e);
		}
        
       
    }
    
    public static String getPropStr(String key,String defaultvalue){
    	return props.getProperty(key,defaultvalue);
    }
    
    public static int getPropInt(String key,String defaultvalue){
    	// A non-numeric stored value or default throws NumberFormatException.
    	return Integer.parseInt(props.getProperty(key,defaultvalue));
    }

    
    public static boolean getPropBoolean(String key,String defaultvalue){
    	return Boolean.parseBoolean(props.getProperty(key,defaultvalue));
    }

}
