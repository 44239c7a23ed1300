/*
 * Constants shared by the messaging code: destination types, return modes, destination names,
 * configuration key suffixes, and keys for values carried inside messages. The destination names
 * identify queues and topics on the server. The suffixes are appended to a destination name to
 * form configuration keys. The message keys name the entries used for routing, flow control and
 * monitoring data. A sender and a receiver find the same entry only when both use the same
 * constant, because every value here is a plain string or int matched exactly.
 */
package com.platform.ecif.common.messagequeue;

/**
 * Holds only public static final values and has no behaviour. Changing a string value changes the
 * destination or key that every user of the constant refers to, so messages already sent or
 * settings already stored under the old value are no longer found.
 */
public class QueueParam {

	/**
	 * BaseQueueConsumer compares the type argument with this value case-sensitively; a type that
	 * matches neither this nor TOPIC leaves the consumer without a destination.
	 */
	public static final String QUEUE_TYPE_QUEUE = "QUEUE";
	
	/**
	 * Selects a publish-subscribe topic instead of a point-to-point queue when a consumer is
	 * built.
	 */
	public static final String QUEUE_TYPE_TOPIC = "TOPIC";

	/**
	 * 服务器同步返回
	 */
	public static final int RETURN_QUEUE_SOCKET_SYN = 0;

	/**
	 * 服务器异步返回
	 */
	public static final int RETURN_QUEUE_SOCKET = 1;

	/**
	 * HTTP方式返回
	 */
	public static final int RETURN_QUEUE_HTTP = 2;

	/**
	 * 消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_MSG = "QUEUE.MSG";

	/**
	 * 派发消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_DISPATCH = "QUEUE.DISPATCH";

	/**
	 * Redis派发消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_DISPATCH_REDIS = "QUEUE.REDIS.DISPATCH";

	/**
	 * Oracle派发消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_DISPATCH_ORACLE = "QUEUE.ORACLE.DISPATCH";

	/**
	 * 要返回消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_RETURN_BUILD = "QUEUE.RETURN.BUILD";

	/**
	 * 要返回但ECIF服务主动通知客户端的消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_SOCKET_ASYN_RETURN = "QUEUE.SOCKET.AYSN.RETURN";

	/**
	 * 要返回但ECIF服务同步返回给客户端的消息队列
	 */
	public static final String QUEUE_NAME_QUEUE_SOCKET_SYN_RETURN = "QUEUE.SOCKET.SYN.RETURN";
	
	/**
	 * HTTP方式返回消息队列
	 */
	public static final String TOPIC_NAME_QUEUE_HTTP_RETURN = "TOPIC.HTTP.RETURN";

	/**
	 * 商业程序监控
	 */
	public static final String QUEUE_NAME_TOPIC_MONITOR_COM = "TOPIC.MONITOR.COM";
	
	/**
	 * 应用程序主题队列监控信息收集
	 */
	public static final String QUEUE_NAME_TOPIC_MONITOR_PROGRAM = "TOPIC.MONITOR.PROGRAM";

	/**
	 * 总的流控
	 */
	public static final String QUEUE_NAME_TOPIC_FC_TOTAL = "TOPIC.FC.TOTAL";

	/**
	 * 按类型的流控
	 */
	public static final String QUEUE_NAME_TOPIC_FC_TYPE = "TOPIC.FC.TYPE";

	/**
	 * 派发服务流控
	 */
	public static final String QUEUE_NAME_TOPIC_FC_DISPATCH = "TOPIC.FC.DISPATCH";

	/**
	 * 模块监控
	 */
	public static final String QUEUE_NAME_TOPIC_MONITOR_MODULE = "TOPIC.MONITOR.MODULE";
	
	/**
	 * 队列的地址，格式为队列名[key]+此后缀，则到文件或配置表中获取
	 */
	public static final String QUEUE_INFO_SUFFIX_SERVER = ".SERVER";
	
	/**
	 * 队列的用户名
	 */
	public static final String QUEUE_INFO_SUFFIX_USER = ".USER";
	
	/**
	 * 密码
	 */
	public static final String QUEUE_INFO_SUFFIX_PASSWORD = ".PASSWORD";
	
	
	/**
	 * 客户编号
	 */
	public static final String message_key_cif_id = "cif.id";
	
	
	/**
	 * 消息体，一般做为传入参数
	 */
	public static final String message_key_msg_body = "msg.body";
	
	/**
	 * Keys are matched exactly, so this underscore form must be used as written, unlike the dotted
	 * keys around it such as "msg.body" and "cif.id".
	 */
	public static final String message_key_return_queue_type = "return_queue_type";

	// ----------------基础内容，一般需要传全的内容---------------
	/**
	 * 序号，生产者生产消息时对消息进行自增量编号，单一生产全局流水号由该值来控制
	 */
	public static final String message_key_counter = "counter";
	
	/**
	 * 消息体长度
	 */
	public static final String message_key_msg_size = "msg.size";
	
	/**
	 * 交易流水号 
	 */
	public static final String message_key_transaction_sn = "transaction.sn";

	/**
	 * 交易ID
	 */
	public static final String message_key_transaction_id = "transaction.id";
	
	/**
	 * 客户端ID
	 */
	public static final String message_key_requester_id = "requester.id";

	/**
	 * 消息体服务代码，到达前台终端的方式决定的，一般做为传入参数
	 */
	public static final String message_key_service_code = "service.code";

	/**
	 * 线程CODE
	 */
	public static final String message_key_thread_code = "thread.code";
	
	// ----------------流控内容-----------------
	/**
	 * type/child.type 表示流控的数据类型
	 * operate表示流控的操作，取值add、remove
	 */
	
	public static final String message_key_fc_type  = "type";
	
	/**
	 * 流控子类型，即服务代码
	 */
	public static final String message_key_fc_child_type = "child.type";
	
	/**
	 * 流控的类型，限制可以使用的总
	 */
	public static final String FC_TYPE_TYPE = "TYPE";
	
	/**
	 * 流控的类型，分派使用通道数
	 */
	public static final String FC_TYPE_DISPATCH = "DISPATCH";	
	
	/**
	 * 流控的操作，如增加
	 */
	public static final String message_key_fc_operate = "operate";
	
	/**
	 * 增加值
	 */
	public static final String FC_OPERATE_ADD = "OP_ADD";
	
	/**
	 * 取消值
	 */
	public static final String FC_OPERATE_REMOVE = "OP_REMOVE";

	// ----------------监控内容-----------------
	/**
	 * 时间
	 */
	public static final String message_key_time = "time";

	/**
	 * 请求消息
	 */
	public static final String message_key_request = "message.req";

	/**
	 * 返回消息
	 */
	public static final String message_key_response = "message.resp";

	/**
	 * 服务ID
	 */
	public static final String message_key_server_id = "server.id";

	/**
	 * 服务IP
	 */
	public static final String message_key_server_ip = "server.ip";

	/**
	 * 监控模块名称
	 */
	public static final String message_key_server_module_name = "server.module.name";

	/**
	 * 监控状态
	 */
	public static final String message_key_server_status = "server.status";
}
