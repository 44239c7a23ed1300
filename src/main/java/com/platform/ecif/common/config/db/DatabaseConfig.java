package com.platform.ecif.common.config.db;

import com.platform.ecif.common.log.file.FLog;

/**
 * 类名称：DatabaseConfig
 * 类描述：系统相关参数配置
 */
public class DatabaseConfig{
	private static String PARAM_SQL = "SELECT * FROM ECIF_PARAM";
    private static DatabaseConfig instance = new DatabaseConfig();;

    public static DatabaseConfig getInstance(){
        return instance;
    }

    private static FLog fLog = new FLog(DatabaseConfig.class);
    
    /**
     * Private constructor; the single instance is reached only through getInstance.
     */
    private DatabaseConfig(){}
    
    public void initApplicationContext() {
    }
}
