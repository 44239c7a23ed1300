/*
 * Defines the numeric error codes, the success code and message, and the status letters used
 * across the platform, and maps a code to its configured Error entry. Codes are grouped by range:
 * flow control and sending from 10001 to 10301 outside the database block, database errors 10201
 * to 10204, message parsing in 110xx plus 100007, execution 12001, message building 13001, and
 * configuration, service, parameter and database lookup in 150xx. getError reads from the error
 * map held by the ApplicationContext singleton, so the entries come from that context rather than
 * from this class.
 */
package com.platform.ecif.common.err;

import com.platform.ecif.common.context.ApplicationContext;

public class SystemError {

	/**
	 * 交易成功返回码
	 */
	public static final String PROCESS_SUCCESS_CODE = "000000";
	
	/**
	 * 交易成功信息
	 */
	public static final String PROCESS_SUCCESS_MSG = "成功";
	
	/** 默认错误 999999 */
	public static final int ERROR = 999999;
	
	/** 交易超时 888888 */
	public static final int ERROR_TIME_OUT = 888888;
	/** 默认成功 0 */
	public static final int SUCCESS = 0;

	/** 流量控制: 超过最大计数器限制 */
	public static final int ERROR_FC_COUNTER_LIMIT = 10001;

	/** 流量控制: 超过最大消息长度限制 */
	public static final int ERROR_FC_MSG_LENGTH_LIMIT = 10002;
	
	/** 流量控制: 超过交易类型最大计数器限制 */
	public static final int ERROR_FC_TYPE_COUNTER_LIMIT = 10011;

	/** 流量控制: 报文序列化异常 */
	public static final int ERROR_MESSAGE_SERIALIZ = 10020;
	
	/** 流量控制: 发送返回失败 */
	public static final int ERROR_SEND_RETURN_MESSAGE = 10030;
	/** 流量控制: 主机错误 */
	public static final int ERROR_SEND_RETURN_UNKNOW_HOST = 10031;
	/** 流量控制: socket错误 */
	public static final int ERROR_SEND_RETURN_SOCKET_ERROR = 10032;
	
	
	/** 流量控制: 未找到流量控制系统参数 */
	public static final int ERROR_FC_NOT_FOUND_SYSTEM_PARAM = 10101;
	
	/** 流量控制: 接收错误 */
	public static final int ERROR_RECEIVE_ERROR = 10301;
	
	/** 消息解析: 交易不能被解析 */
	public static final int ERROR_MESSAGE_PARSE_ERROR = 11001;

	/** 消息解析: 没有找到消息解析器 */
	public static final int ERROR_MESSAGE_NOT_FOUND_MESSAGE_PARSER = 11002;

	/** 消息解析: 没有找到消息解析类 */
	public static final int ERROR_MESSAGE_NOT_FOUND_PARSER_CLASS = 11003;

	/**消息解析: 创建消息解析器 */
	public static final int ERROR_MESSAGE_CREATE_PARSE_ERROR = 100007;

	/** 消息解析: 消息解析器解析XML异常 */
	public static final int ERROR_MESSAGE_PARSE_XML_ERROR = 11005;

	/** 消息解析: 消息字段类型未定义 */
	public static final int ERROR_MESSAGE_NOT_CONFIG_FIELD_TYPE = 11006;

	/** 消息解析: 消息非法格式长度*/
	public static final int ERROR_MESSAGE_ERROR_LENGTH_FORMAT = 11007; 
	
	/** 消息解析: 消息Double类型非法输入字符串 */
	public static final int ERROR_MESSAGE_ERROR_DOUBLE_VALUE = 11008;
	
	/** 消息解析: 消息Integer类型非法输入字符串 */
	public static final int ERROR_MESSAGE_ERROR_INTEGER_VALUE = 11009;
	
	/** 消息解析: 消息内部数据校验失败 */
	public static final int ERROR_MESSAGE_INNER_VERIFY_ERROR = 11010;
	
	/** 交易解析:参数填写错误*/
	public static final int ERROR_PARAM_CONFIG = 11011;
	
	/** 消息解析: 消息数据结构错误 */
	public static final int ERROR_MESSAGE_ERROR_STRUCT = 11012;
	
	/** 消息解析: 交易验证失败 */
	public static final int ERROR_MESSAGE_VERIFY_ERROR = 11013;
	
	
	/** 数据库错误 */
	public static final int ERROR_DATABASE_ERROR = 10201;
	
	/** 数据库错误--数据库驱动类没有找到 */
	public static final int ERROR_DATABASE_DRIVER_CLASS_NOT_FOUND = 10202;
	
	/** 数据库错误--未支持的数据库类型 */
	public static final int ERROR_DATABASE_NOT_SUPPORT_DB = 10203;
	
	/** 数据库错误--存储过程执行错误 */
	public static final int ERROR_DATABASE_PROCESS_ERROR = 10204;
	
	/** 交易执行错误 */
	public static final int ERROR_EXECUTE_ERROR = 12001;
	
	/** 消息构建错误 */
	public static final int ERROR_MESSAGE_BUILD_ERROR = 13001;
	
	/**
	 * 根据错误代码获取错误信息
	 * @param code
	 * @return
	 */
	public static Error getError(int code){
		// The int code is turned into its decimal string, so 10204 looks up the key "10204";
		// whatever the map returns is cast to Error.
		return (Error)ApplicationContext.getInstance().error.get(String.valueOf(code));
	}
	
	/***
	 * 处理状态成功
	 */
	public static String STATUS_SUCCESS = "S";
	
	/**
	 * 处理状态失败
	 */
	public static String STATUS_FAILURE = "F";
	/**
	 * 配置错误
	 */
	public static int NOT_CONFIG_SERVICE_CODE = 15001;
	//SERVICE错误
	public static int CLASS_NOT_FOUND = 15010;
	/**
	 * Like the rest of this last group, this code is public static but not final, so it is read at
	 * run time and any assignment changes it for every later reader.
	 */
	public static int OBJECT_CREATE_ERROR = 15011;
	//PARAM错误
	public static int NOT_FOUND_PARAM = 15021;
	public static int CONFIG_ERROR = 15022;
	//DATABASE
	public static int NO_DATABASE_FOUND = 15031;
	/**
	 * The 1503x codes cover database lookups, as distinct from the 1020x codes thrown by the JDBC
	 * helpers in DynamicConnectionFactory.
	 */
	public static int QUERY_ERROR = 15032;
	public static int RECORD_NOT_FOUND = 15033;
	public static int QUERY_CHANGE1_ERROR = 15034;
	public static int SQL_PARSER_ERROR = 15035;
	/**
	 * Last code of the 1503x group; together with 15001 to 15022 it closes the configuration and
	 * service range.
	 */
	public static int NO_PROVIDE_SERVICE = 15036;
}
