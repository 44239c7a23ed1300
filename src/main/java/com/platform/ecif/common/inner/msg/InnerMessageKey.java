/*
 * Names the string keys used in the maps that carry a message, its header fields, its input and
 * output parameters, the return code and text, and the parts of a field lookup.
 */
package com.platform.ecif.common.inner.msg;

/**
 * 规范 每个Map中KEY
 * @typename InnerMessageKey
 */
public class InnerMessageKey {

	public static final String INNER_ID = "INNER_ID"; //消息.唯一识别码
	/**
	 * The key string is SERVICE_CODE, not TRAN_CODE, so code must use this constant rather than
	 * the field's name as a literal.
	 */
	public static final String TRAN_CODE = "SERVICE_CODE"; //消息.交易码 （内部转换后的编码）
	public static final String B_FLAG = "B_FLAG"; //消息.0--输入信息 ; 1--输出信息

	public static final String REQUEST_ID = "REQUEST_ID"; //报文头.请求方标识（Header.requst_id)
	public static final String OUTTER_ID = "OUTTER_ID"; // 报文头.外部交易流水号（Header.requst_txn_id)
	public static final String REQUST_TIME = "REQUST_TIME";   // 报文头.外部交易请求时间
	public static final String USER_ID = "USER_ID";   // 报文头.计算机名称
	
	public static final String HEADER = "HEADER"; //参数.报文头
	public static final String BODY = "BODY"; //参数.报文体
	public static final String PARAM_IN = "PARAM_IN"; //参数.输入参数
	public static final String PARAM_OUT = "PARAM_OUT";//参数.输出参数
	/**
	 * DatabaseProcess also looks up this name inside an output message's XML to fill the
	 * return-code column of the message procedure.
	 */
	public static final String RET_CODE = "RET_CODE";//返回.交易码
	public static final String RET_MSG = "RET_MSG";//返回.交易码描述
	public static final String LOG = "LOG";//LOG打印


	public static final String KEY_SPLIT = ":";
	public static final String QUERY_KEY_WORDS = "KEYWORDS"; //查询关键字段（源表.关键字段)
	public static final String DATABASE_NO = "DATABASE_NO"; //目标库编号（目标数据库NO）
	public static final String KEY = "KEY"; //字段（键）名
	public static final String FIELD = "FIELD"; //字段英文名
	public static final String VALUE = "VALUE"; //字段（键）值
}
