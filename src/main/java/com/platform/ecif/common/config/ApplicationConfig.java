/*
 * Eagerly builds a singleton that loads parameters into the shared application context, both when
 * it is created and on each reset. File parameters under the working directory are loaded first,
 * then parameter rows from the database.
 */
package com.platform.ecif.common.config;

import com.platform.ecif.common.config.db.DatabaseConfig;
import com.platform.ecif.common.config.file.FileConfig;
import com.platform.ecif.common.context.ApplicationContext;

import java.io.File;

/**
 * 类名称：ApplicationConfig
 * 类描述：  应用程序级别参数的管理
 */
public class ApplicationConfig {
    private static ApplicationConfig instance = new ApplicationConfig();;

    public static ApplicationConfig getInstance()
    {
        return instance;
    }

    private ApplicationConfig(){
    	initApplicationContext();
    }
    
    /**
     * 获取应用程序的根路径
     * @return
     */
    public String getRootPath(){
    	// For example, a working directory of /app gives "/app/" on Unix-like systems.
    	return System.getProperty("user.dir") + File.separator;
    }
    
    public void initApplicationContext() {
			FileConfig.getInstance().initApplicationContext(getRootPath());
			DatabaseConfig.getInstance().initApplicationContext();
	}
    
    
    public void reset(){
    	// Empties the config, param and error sub-contexts before reloading.
    	ApplicationContext.getInstance().clear();
    	initApplicationContext();
    }
}
