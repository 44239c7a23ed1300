/*
 * Holds paired status codes and Chinese texts for Redis operation results: each code constant has
 * a matching message constant, with "0000" meaning success and the 100x codes covering bad
 * parameters, a missing database or record, an existing record, and a failed update or delete.
 */
package com.platform.ecif.common.redistest;

public class RedisSysMessage {
	/**
	 * 公共非法参数
	 */
	public static String PARAM_PARSE_FAIL_CODE = "1001";
	public static String PARAM_PARSE_FAIL_MESSAGE = "参数解析失败";
	public static String NO_FOUND_DATABASE_CODE = "1002";
	public static String NO_FOUND_DATABASE_MESSAGE = "数据库不存在";
	public static String NO_FOUND_RESULT_CODE = "1006";
	public static String NO_FOUND_RESULT_MESSAGE = "记录不存在";
	public static String ADD_FOUND_RESULT_CODE = "1007";
	public static String ADD_FOUND_RESULT_MESSAGE = "记录已存在";
	public static String UPDATE_FAIL_CODE = "1004";
	public static String UPDATE_FAIL_MESSAGE = "修改失败";
	public static String SUCCESS_CODE = "0000";
	public static String SUCCESS_MESSAGE = "成功";
	public static String DEL_FAIL_CODE = "1005";
	public static String DEL_FAIL_MESSAGE = "删除失败";
	

}
