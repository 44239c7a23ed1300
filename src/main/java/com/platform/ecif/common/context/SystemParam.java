/*
 * Typed static accessors over the parameter table held by ApplicationContext.getInstance().param.
 * Each method maps one configuration key to a String, int or long, and some keys are built from a
 * suffix the caller supplies. Where the code passes a default, that default is used when the key
 * is absent. Nothing is cached here, so every call repeats the lookup. Keys cover the database
 * connection, the socket server and forwarding socket, flow-control limits, the message queue, the
 * thread pool, Redis and service timeouts. The message-queue server name and URL defaults come
 * from constants on the messagequeue ConnectionFactory.
 */
package com.platform.ecif.common.context;

import com.platform.ecif.common.messagequeue.ConnectionFactory;

/**
 * @Description: 获取参数表当中的参数配置
 */
public class SystemParam {

	/**
	 * 获取驱动类参数
	 * 
	 * @return
	 */
	public static String getDatabaseDriverClass() {
		// No default is passed, so an absent driver.class key yields whatever getString returns
		// for a missing key. Both the pooled and the unpooled connection paths load this driver.
		return  ApplicationContext.getInstance().param.getString("driver.class");
	}

	/**
	 * 获取数据库JDBCURL
	 * 
	 * @return
	 */
	public static String getDatabaseJdbcUrl() {
		return  ApplicationContext.getInstance().param.getString("jdbc.url");
	}

	/**
	 * 获取数据库USER
	 * 
	 * @return
	 */
	public static String getDatabaseUser() {
		return  ApplicationContext.getInstance().param.getString("user");
	}

	/**
	 * 获取数据库PASSWORD
	 * 
	 * @return
	 */
	public static String getDatabasePassword() {
		return  ApplicationContext.getInstance().param.getString("password");
	}


	/**
	 * 获取数据库测试SQL
	 * 
	 * @return
	 */
	public static String getDatabaseTestSql() {
		// Defaults to an empty string. DatabasePoolC3p0 installs a test query only when this value
		// is non-empty, while ConnectionFactory.test executes the value as it is.
		return  ApplicationContext.getInstance().param.getString("testQuery", "");
	}

	/**
	 * 获取数据库存储过程SHEMA
	 * 
	 * @return
	 */
	public static String getPsSchema() {
		return  ApplicationContext.getInstance().param.getString("ps.schema");
	}

	/**
	 * 获取SOCKET编码
	 * 
	 * @return
	 */
	public static String getSocketEncoding() {
		return  ApplicationContext.getInstance().param.getString("socket.encoding", "UTF-8");
	}

	/**
	 * 获取SOCKET端口号
	 * 
	 * @return
	 */
	public static int getSocketPort() {
		// Defaults to port 6880 when socket.port is absent.
		return  ApplicationContext.getInstance().param.getInt("socket.port", 6880);
	}

	/**
	 * 获取SOCKET长度缓冲区长度
	 * 
	 * @return
	 */
	public static int getSocketReadBufSize() {
		// Default 1024*4 = 4096.
		return  ApplicationContext.getInstance().param.getInt("socket.read.buf.size", 1024*4);
	}

	/**
	 * 获取SOCKET接收缓冲区长度
	 * 
	 * @return
	 */
	public static int getSocketReceiveBufSize() {
		// Default 1024*32-1 = 32767, one below 32 KiB.
		return  ApplicationContext.getInstance().param.getInt("socket.receive.buf.size", 1024*32-1);
	}

	/**
	 * 获取流程控制全局总计数器上限
	 * 
	 * @return
	 */
	public static int getGlobalFcGlobalCounterLimit() {
		// Default ceiling of 2000 for the global flow-control counter.
		return  ApplicationContext.getInstance().param.getInt("fc.global.counter.limit", 2000);
	}

	/**
	 * 获取流程控制计数器上限
	 * 
	 * @param type
	 * 
	 * @return
	 */
	public static int getFcTypeCounterLimit(String type) {
		// Two-level fallback: for type "X" the key fc.type.counter.limit.X is tried first, then
		// fc.type.counter.limit.default, then 1000. The default getter runs on every call, even
		// when the specific key exists, because it is evaluated as an argument.
		return  ApplicationContext.getInstance().param.getInt("fc.type.counter.limit." + type,
				getFcTypeDefaultCounterLimit());
	}

	/**
	 * 获取流程控制默认计数器上限
	 * 
	 * @return
	 */
	public static int getFcTypeDefaultCounterLimit() {
		return  ApplicationContext.getInstance().param.getInt("fc.type.counter.limit.default",
				1000);
	}

	/**
	 * 获取分发服务计数器上限
	 * 
	 * @return
	 */
	public static int getFcDispatchCounterLimit(String type) {
		// Uses the same two-level fallback as the flow-control limit, under the
		// fc.dispatch.counter.limit prefix, and ends at 1000.
		return  ApplicationContext.getInstance().param.getInt("fc.dispatch.counter.limit." + type,
				getFcDispatchDefaultCounterLimit());
	}

	/**
	 * 获取分发服务默认计数器上限
	 * 
	 * @return
	 */
	public static int getFcDispatchDefaultCounterLimit() {
		return  ApplicationContext.getInstance().param.getInt("fc.dispatch.counter.limit.default",
				1000);
	}

	/**
	 * 获取流程控制报文最大长度
	 * 
	 * @return
	 */
	public static int getGlobalFcGlobalMessageLengthLimit() {
		// Default (1 << 16) - 1 = 65535, the largest value an unsigned 16-bit length can hold.
		return  ApplicationContext.getInstance().param.getInt("fc.global.message.length.limit", (1 << 16) - 1);
	}

	/**
	 * 获取消息队列默认服务器名称
	 * 
	 * @return
	 */
	public static String getMqDefaultServerName() {
		// The default server name here and the default URL below both come from the message-queue
		// ConnectionFactory, not the database ConnectionFactory of the same simple name.
		return  ApplicationContext.getInstance().param.getString("mq.default.server.name", ConnectionFactory.mq_server_apache);
	}

	/**
	 * 获取消息队列默认服务器URL
	 * 
	 * @return
	 */
	public static String getMqDefaultServerUrl() {
		return ApplicationContext.getInstance().param.getString("mq.default.server.url", ConnectionFactory.mq_server_default_url);
	}

	/**
	 * 获取消息队列默认服务器登入用户
	 * 
	 * @return
	 */
	public static String getMqDefaultServerUser() {
		return ApplicationContext.getInstance().param.getString("mq.default.server.user", "");
	}

	/**
	 * 获取消息队列默认服务器密码
	 * 
	 * @return
	 */
	public static String getMqDefaultServerPassword() {
		return ApplicationContext.getInstance().param.getString("mq.default.server.password", "");
	}

	/**
	 * 获取服务器程序池大小
	 * 
	 * @return
	 */
	public static int getParseThreadPoolSize() {
		// Reads thread.pool.size, the same key getExecuteThreadPoolSize reads, so both methods
		// return the same value.
		return ApplicationContext.getInstance().param.getInt("thread.pool.size", 1000);
	}
	
	/**
	 * 获取服务器程序池大小
	 * 
	 * @return
	 */
	public static int getExecuteThreadPoolSize() {
		return ApplicationContext.getInstance().param.getInt("thread.pool.size", 1000);
	}

	
	/**
	 * 获取服务器程序池最大大小
	 * 
	 * @return
	 */
	public static int getThreadPoolMaxSize() {
		return ApplicationContext.getInstance().param.getInt("thread.max.pool.size", 1000);
	}

	
	/**
	 * 获取服务器程序池存活时间
	 * 
	 * @return
	 */
	public static long getThreadKeepAliveTime() {
		// Returned as a long with a default of 1200; no unit conversion is applied here.
		return ApplicationContext.getInstance().param.getLong("thread.keepalive.time", 1200L);
	}



	/**
	 * 获取报文类型
	 * 
	 * @return
	 */
	public static String getMessageType() {
		// Defaults to ESB. The result can serve as the messageType prefix for the two lookups
		// below.
		return ApplicationContext.getInstance().param.getString("message.type", "ESB");
	}
	
	/**
	 * 获取指定报文类型的服务码
	 * 
	 * @return
	 */
	public static String getMessageServiceCode(String messageType) {
		// For messageType "ESB" the key is ESB.SERVICE.CODE, with a dot before CODE. The scene key
		// below uses SERVICE_SCENE, with an underscore.
		return ApplicationContext.getInstance().param.getString(messageType+".SERVICE.CODE", "");
	}
	
	/**
	 * 获取指定报文类型的服务场景
	 * 
	 * @return
	 */
	public static String getMessageServiceScene(String messageType) {
		return ApplicationContext.getInstance().param.getString(messageType+".SERVICE_SCENE", "");
	}
	/**
	 * 获取流程控制全局计数器Redis存储超时时间
	 * 
	 * @return
	 */
	public static int getFcTotalCounterTimeOut() {
		// Default 60*60*2 = 7200, which is two hours if read as seconds.
		return ApplicationContext.getInstance().param.getInt("fc.global.counter.timeout", 60*60*2);
	}

	/**
	 * 获取系统模块Redis存储超时时间
	 * 
	 * @return
	 */
	public static int getMonitorModuleTimeOut() {
		return ApplicationContext.getInstance().param.getInt("monitor.global.module.timeout", 60);
	}
	
	/**
	 * 获取转发SOCKET IP
	 * 
	 * @return
	 */
	public static String getBackSocketIp() {
		// Of the back.socket keys, only back.socket.buf.size has a default here. The forwarding
		// IP, port, encoding and timeout are read without one.
		return ApplicationContext.getInstance().param.getString("back.socket.ip");
	}
	
	/**
	 * 获取转发SOCKET端口
	 * 
	 * @return
	 */
	public static int getBackSocketPort() {
		return ApplicationContext.getInstance().param.getInt("back.socket.port");
	}
	
	/**
	 * 获取转发SOCKET 长度缓冲区
	 * 
	 * @return
	 */
	public static int getBackSocketBufSize() {
		return ApplicationContext.getInstance().param.getInt("back.socket.buf.size", 1024*4);
	}
	
	/**
	 * 获取转发SOCKET 编码
	 * 
	 * @return
	 */
	public static String getBackSocketEncoding() {
		return ApplicationContext.getInstance().param.getString("back.socket.encoding");
	}
	
	/**
	 * 获取转发SOCKET 超时时间
	 * 
	 * @return
	 */
	public static int getBackSocketTimeout() {
		return ApplicationContext.getInstance().param.getInt("back.socket.timeout");
	}
	
	/**
	 * 获取等待休眠时间
	 * 
	 * @return
	 */
	public static int getWaitSleepTime() {
		return ApplicationContext.getInstance().param.getInt("wait.sleep.time", 10);
	}
	
	/**
	 * 获取等待超时时间（配置单位为分钟，返回毫秒）
	 * 
	 * @return
	 */
	public static long getWaitTimeOut() {
		// Configured in minutes and returned in milliseconds: the default of 30 gives 30*60*1000 =
		// 1,800,000.
		return ApplicationContext.getInstance().param.getInt("wait.time.out", 30) * 60 * 1000;
	}
	
	/**
	 * 获取数据汇总表Redis存储时间
	 * @return
	 */
	public static int getMonitorTotalCounterTimeOut() {
		// Default 60*60*24 = 86400, which is one day if read as seconds.
		return ApplicationContext.getInstance().param.getInt("monitor.global.counter.timeout", 60*60*24);
	}
	
	/**
	 * Redis host; defaults to the loopback address.
	 */
	public static String getRedisHost(){
		return ApplicationContext.getInstance().param.getString("redis.host","127.0.0.1");
	}
	
	/**
	 * Defaults to 6379.
	 */
	public static int getRedisPort(){
		return ApplicationContext.getInstance().param.getInt("redis.port",6379);
	}
	
	public static String getRedisPassword(){
		return ApplicationContext.getInstance().param.getString("redis.password","");
	}
	
	/**
	 * Defaults to 3000.
	 */
	public static int getRedisTimeout(){
		return ApplicationContext.getInstance().param.getInt("redis.timeout",3000);
	}
	
	/**
	 * Defaults to a pool size of 100.
	 */
	public static int getRedisPoolSize(){
		return ApplicationContext.getInstance().param.getInt("redis.pool.size",100);
	}
	
	/**
	 * Defaults to 10 idle connections.
	 */
	public static int getRedisMaxIdle(){
		return ApplicationContext.getInstance().param.getInt("redis.max.idle",10);
	}
	
	/**
	 * Default 10*1000 = 10000.
	 */
	public static int getRedisConnMaxWait(){
		return ApplicationContext.getInstance().param.getInt("redis.conn.max.wait", 10*1000);
	}

	/**
	 * Defaults to 30 rows.
	 */
	public static int getMaxReturnRows(){
		return ApplicationContext.getInstance().param.getInt("max.return.rows", 30);
	}
	
	public static String getDataServiceUrl(){
		return ApplicationContext.getInstance().param.getString("dataservice.url");
	}
	public static String getOracleServiceUrl(){
		return ApplicationContext.getInstance().param.getString("oracleservice.url");
	}
	
	/**
	 * Defaults to 30. ConnectionFactory passes this value to CallableStatement.setQueryTimeout,
	 * which takes seconds.
	 */
	public static int getQueryTimeout(){
		return ApplicationContext.getInstance().param.getInt("query.timeout", 30);
	}
	
	/**
	 * Default 30*1000 = 30000.
	 */
	public static int getDataServiceTimeout(){
		return ApplicationContext.getInstance().param.getInt("dataservice.timeout", 30*1000);
	}
	/**
	 * This getter and the next three parse a string with Integer.parseInt and supply no default. A
	 * value that is not a decimal integer therefore throws NumberFormatException to the caller.
	 */
	public static int getmaxValue(){
		return Integer.parseInt(ApplicationContext.getInstance().param.getString("maxValue"));
	}
	
	public static int getExtractTime(){
		return Integer.parseInt(ApplicationContext.getInstance().param.getString("extract.time"));
	}
	public static int checkTime(){
		return Integer.parseInt(ApplicationContext.getInstance().param.getString("check.time"));
	}
	public static int getHttpClientTimeout(){
		return Integer.parseInt(ApplicationContext.getInstance().param.getString("httpclient.timeout"));
	}
	/**
	 * The default points to a src directory under /home/redis.
	 */
	public static String getReidsPath(){
		return ApplicationContext.getInstance().param.getString("reids.src.path","/home/redis/redis-3.0.3/src");
	}
	
	public static String getRedisLuaFile(){
		// The default is a Lua script path under /home/redis/init.
		return ApplicationContext.getInstance().param.getString("redis.lua.file","/home/redis/init/Batch_Deal.lua");
	}


	
	

}
