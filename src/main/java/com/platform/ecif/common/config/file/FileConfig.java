/*
 * Loads properties files from a config folder under a root path into the application context's
 * param store. The singleton's constructor already loads once with an empty root, which falls back
 * to the working directory. ApplicationConfig then calls initApplicationContext again with its own
 * root. Each file path comes from getConfigFile, which returns null for a missing file, and
 * configToContext skips a null path, so a missing file only produces a log line. BaseConfig holds
 * the static helpers that read files and streams.
 */
package com.platform.ecif.common.config.file;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.context.Context;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.util.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 类名称：FileConfig
 * 类描述：系统相关参数配置
 */
public class FileConfig {
	/**
	 * 配置文件目录相对路径：根目录 + /config/
	 */
	public static final String config_path = "/config/";
	
	/**
	 * 被配置的配置文件名
	 */
	public static final String config_db = "database.properties";
	public static final String config_log = "log.properties";
	public static final String config_param = "rdss.properties";
	public static final String config_parser = "parser.properties";
	/**
	 * The command, channel and parser files are not loaded by initApplicationContext; of these,
	 * only getParserConfig exposes a path.
	 */
	public static final String config_command = "command.properties";
	public static final String config_channel = "channel.properties";
	

	private static FLog log= new FLog(FileConfig.class);
	
	
	private String rootPath;
    /**
     * Static fields initialize in order, so log already exists when this constructor runs and
     * loads files; declaring instance above log would leave log null during that first load.
     */
    private static FileConfig instance = new FileConfig();;
    public static FileConfig getInstance(){
        return instance;
    }
    private FileConfig(){
    	initApplicationContext("");
    }
    
    public String getDatabaseConfig(){
    	return BaseConfig.getConfigFile(getRootPath(), config_db);
    }
    
    public String getLogConfig(){
    	return BaseConfig.getConfigFile(getRootPath(), config_log);
    }
    
    public String getParserConfig(){
    	return BaseConfig.getConfigFile(getRootPath(), config_parser);
    }
    
    public String getParamConfig(){
    	return BaseConfig.getConfigFile(getRootPath(), config_param);
    }
    
    
    
    private String getRootPath(){
    	 // An empty root, such as the "" passed by the constructor, is replaced by the user.dir
    	 // system property whenever CommonUtil.isEmpty reports it as empty.
    	 return CommonUtil.isEmpty(rootPath)?System.getProperty("user.dir"):rootPath;
    }
    
    public void initApplicationContext(String path){
    	// rootPath must be set before the getters below run, because each of them builds its path
    	// from it; the files then load in the order database, log, rdss.
    	rootPath=path;
    	/**初始化数据库配置参数到应用上下文*/
    	BaseConfig.configToContext(ApplicationContext.getInstance().param, getDatabaseConfig());
    	/**初始化LOG配置参数到应用上下文*/
    	BaseConfig.configToContext(ApplicationContext.getInstance().param, getLogConfig());
    	/**初始化程序配置参数到上下文*/
    	BaseConfig.configToContext(ApplicationContext.getInstance().param, getParamConfig());
    }

    
    
    
    /**
     * 类名称：BaseConfig
     * 类描述：系统相关参数配置
     */
    public static class BaseConfig {
    	/**
    	 * Throws FileNotFoundException, an IOException, when the file is absent. The file is closed
    	 * after loading, also when loading fails.
    	 */
    	public static Properties getProperties(String fileName) throws IOException{
            Properties  properties = new Properties();
            try (FileInputStream fis = new FileInputStream(fileName)) {
                properties.load(fis);    
            }
            return properties;
        }
    	
    	public static void configToContext(Context context,String config){
    		// 配置文件不存在时路径为null
    		if(config==null){
    			return;
    		}
    		Properties  properties=null;
			try {
				properties = getProperties(config);
			} catch (IOException e) {
				log.error(e);
	            return;
	        }
    		
	      	for(Map.Entry<?, ?> entry:properties.entrySet()){
	      		// A Properties object loaded from a file holds only String keys and values, so
	      		// these casts succeed.
	      		String key = (String)entry.getKey();
			    String value = (String)entry.getValue();
			    context.put(key, value);
		    }
    	}
    	public static void configToContext(Context context,
        		InputStream config){
    		Properties  properties=new Properties();
			try {
				// Any exception during loading, including one caused by a null stream, is logged
				// and nothing is added; the stream is not closed here, so closing it is the
				// caller's job.
				properties.load(config);
			} catch (Exception e) {
				log.error(e);
	            return;
	        }
  		
		  	for(Map.Entry<?, ?> entry:properties.entrySet()){
				String key = (String)entry.getKey();
				String value = (String)entry.getValue();
				context.put(key, value);
			}
        }
    	

	    public static String getConfigFile(String path,String fileName) {
	    	// With path "/app/" and database.properties, the result is
	    	// "/app//config/database.properties", because config_path itself starts with a slash.
	    	String filePath=path + config_path + fileName;
			File file=new File(filePath);
			if(file.exists()){
				return file.getPath();
			}else{
				String err="not found config file["+fileName+"]";
				
				log.error(err);
				
				System.out.println(err);
				
				// Callers must handle null, which configToContext treats as "no file".
				return null;
			}
            
    }
	
	}

}
