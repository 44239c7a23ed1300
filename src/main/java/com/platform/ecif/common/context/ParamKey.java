/*
 * Collects the key strings used to read settings from the application contexts, plus fixed names
 * used in XML messages. It has no state or logic: each constant is simply the text that must match
 * a key in a properties file, a parameter row or a message node. The groups follow the section
 * banners: logging, flow control, socket receive, MQ, program stages, threads, back-end socket,
 * message fields, XML nodes and attributes, status values, monitoring, Redis and large-volume
 * queries.
 */
package com.platform.ecif.common.context;

public class ParamKey {
	
	
	/******************** 日志配置信息 *****************/
	public static final String log_file_count = "file.count";
	/**
	 * Each value is the exact key text, so renaming a constant is harmless, but changing its
	 * string stops entries stored under the old text from being found.
	 */
	public static final String log_file_size  = "file.size";
	public static final String log_log_path   = "log.path";
	public static final String log_log_level  = "log.level";
	public static final String log_log_name   = "log.name";
	
	/**全局日志开关*/
	public static final String flag_log_msg_file = "flag.log.msg.file";
	/**
	 * The file and db switches are two separate keys and are set independently.
	 */
	public static final String flag_log_msg_db = "flag.log.msg.db";
	
	
	/**********流控配置**********/
	public static final String global_fc_global_counter_limit = "fc.global.counter.limit";
	public static final String global_fc_global_counter_timeout="fc.global.counter.timeout";
	public static final String global_fc_global_message_length_limit="fc.global.message.length.limit";
	/**
	 * A prefix is completed by appending a name: prefix_fc_type_counter_limit plus "default" gives
	 * "fc.type.counter.limit.default", which is exactly fc_type_counter_limit_default, and the
	 * dispatch pair follows the same pattern.
	 */
	public static final String prefix_fc_type_counter_limit="fc.type.counter.limit.";
	public static final String fc_type_counter_limit_default=prefix_fc_type_counter_limit+"default";
	public static final String prefix_fc_dispatch_counter_limit = "fc.dispatch.counter.limit.";
	public static final String fc_dispatch_counter_limit_default=prefix_fc_dispatch_counter_limit+"default";
	
	/**********MQ RECEIVE CONFIG**********/
	public static final String rev_socket_port="socket.port";
	/**
	 * Keys for the receiving socket: port, character encoding and two buffer sizes.
	 */
	public static final String rev_socket_encoding="socket.encoding";
	public static final String rev_socket_read_buf_size="socket.read.buf.size";
	public static final String rev_socket_receive_buf_size="socket.receive.buf.size";

	
	/********************** MQ CONNECT CONFIG *********************/
	public static final String mq_default_server_name="mq.default.server.name";
	/**
	 * Together with the server name, these keys describe one default MQ server; redis and MQ
	 * password keys only name the entry that holds the value.
	 */
	public static final String mq_default_server_url="mq.default.server.url";
	public static final String mq_default_server_user="mq.default.server.user";
	public static final String mq_default_server_password="mq.default.server.password";
	
	
	/******************* EXECUTE CONFIG **************************/
	public static final String program_revice ="revice";
	/**
	 * Unlike the other keys, these stage names are single words without dots, while the two
	 * program keys that follow are dotted.
	 */
	public static final String program_parse  ="parse";
	public static final String program_execute="execute";
	public static final String program_build  ="build";
	public static final String program_return ="return";
	public static final String program_dataservice_in  ="program.dataservice.in";
	public static final String program_dataservice_out  ="program.dataservice.out";

	
	/***********************线程配置*********************************/
	public static final String parse_thread_pool_size="thread.pool.size";
	/**
	 * The two suffixes differ in form: one ends ".SERVICE.CODE" with a dot and the other
	 * ".SERVICE_SCENE" with an underscore, so keys built by appending them have different shapes.
	 */
	public static final String parse_message_type="message.type";
	public static final String system_root_path="system.root.path";
	public static final String message_type_service_code_suffix=".SERVICE.CODE";
	public static final String message_type_service_scene_suffix=".SERVICE_SCENE";
	public static final String ps_schema="ps.schema";
	

	
	/**
	 * parse_thread_pool_size and execute_thread_pool_size hold the same text "thread.pool.size",
	 * so both name one key in whatever context they are read from.
	 */
	public static final String execute_thread_pool_size = "thread.pool.size";
	public static final String THREAD_MAX_POOL_SIZE = "thread.max.pool.size";
	public static final String THREAD_KEEPALIVE_TIME = "thread.keepalive.time";

	
	
	/*********************DOC报文配置***************************/
	public static final String back_socket_ip="back.socket.ip";
	/**
	 * Keys for the outgoing socket connection: address, port, encoding, buffer size and timeout.
	 */
	public static final String back_socket_port="back.socket.port";
	public static final String back_socket_encoding="back.socket.encoding";
	public static final String back_socket_buf_size="back.socket.buf.size";
	public static final String back_socket_timeout="back.socket.timeout";
	

    /**
     * These hold whole key strings; MESSAGE_SERVICE_CODE ends with the same ".SERVICE.CODE" text
     * as message_type_service_code_suffix, and MESSAGE_SERVICE_SCENE ends with ".SERVICE_SCENE".
     */
    public static final String MESSAGE_SERVICE_CODE="MESSAGE.TYPE.ESB.SERVICE.CODE";
    public static final String MESSAGE_TRANSACTION_SN="MESSAGE.TYPE.ESB.TRANSACTION_SN";
    public static final String MESSAGE_TRANSACTION_ID="MESSAGE.TYPE.ESB.TRANSACTION_ID";
    public static final String MESSAGE_REQUESTER_ID="MESSAGE.TYPE.ESB.REQUESTER_ID";;
    public static final String MESSAGE_SERVICE_SCENE="MESSAGE.TYPE.ESB.SERVICE_SCENE";;

    
	/****************** MSG XML NODE_KEY ****************************/
    public static final String node_name_service="service";
    /**
     * Element names for the XML message tree are matched by exact text, so "app-header" with a
     * hyphen differs from any underscore form.
     */
    public static final String node_name_app_header="app-header";
    public static final String node_name_sys_header="sys-header";
    public static final String node_name_local_header="local-header";
    public static final String node_name_body="body";
    public static final String node_name_data="data";
    public static final String node_name_field="field";
    public static final String node_name_struct="struct";
    public static final String node_name_array="array";
    
    /**
     * Unlike the lower-case element names above, these are upper-case field names such as RET_CODE
     * and TOTAL_ROWS.
     */
    public static final String node_name_ref_value="RET";
    public static final String node_name_ret_code_value="RET_CODE";
    public static final String node_name_ret_msg_value="RET_MSG";
    public static final String node_name_ret_status_value="RET_STATUS";
    public static final String node_name_roe_total="TOTAL_ROWS";

    /****************** MSG XML NODE ATTR ****************************/
    public static final String attr_name_name="name";
    /**
     * Attribute names, also lower-case and matched exactly.
     */
    public static final String attr_name_length="length";
    public static final String attr_name_type="type";
    public static final String attr_name_scale="scale";
    

    /************** XML DATA TYPE *************/
    public static final String type_name_string="string";
    /**
     * Data type names, compared as exact text.
     */
    public static final String type_name_double="double";
    public static final String type_name_integer="integer";
    
    /********************* XML RET STAUTS ****************************/
    public static final String field_name_status="STATUS";
    /**
     * There are two failure markers, "FAIL" and the one-letter "F", next to "S" for success; a
     * comparison must use the form its message actually carries.
     */
    public static final String stauts_fail="FAIL";
    public static final String stauts_success="S";
    public static final String stauts_failed ="F";
    /**
     * wait_sleep_time is a setting key, not a status value, despite where it sits.
     */
    public static final String wait_sleep_time = "wait.sleep.time";

    
	/********************** 等待业务处理结果配置 *********************/
	public static final String wait_time_out="wait.time.out";
	
	/****************** 业务监控配置项******************/
    public static final String monitor_save_data_time="monitor.save.data.time";//计数器持久化时间周期
    public static final String monitor_count_limit_persistence_time="monitor.count.limit.persistence.time";//计数器统计日志持久化周期
    public static final String monitor_count_limit_bf="monitor.count.limit.bf";//是否记录流水表
    public static final String monitor_count_limit_interval="monitor.count.limit.interval";//计数器统计日志时间间隔(s)
    public static final String global_monitor_global_counter_timeout = "monitor.global.counter.timeout";//超时时间
    public static final String monitor_counter_flow_persistence_time="monitor.counter.flow.persistenceTime";//计数器流量持久化数据库时间
    public static final String monitor_counter_flow_interval="monitor.counter.flow.interval";//计数器流量时间间隔
    public static final String global_monitor_global_module_timeout = "monitor.global.module.timeout";//监控心跳超时时间
    public static final String monitor_fleshTime="monitor.fleshTime";//监控刷新时间周期
    
    
    
    /****************** REDIS连接参数配置信息******************/
    public static final String redis_host="redis.host";
    /**
     * Connection and pool keys for Redis.
     */
    public static final String redis_port="redis.port";
    public static final String redis_password="redis.password";
    public static final String redis_timeout="redis.timeout";
    public static final String redis_conn_max_wait="redis.conn.max.wait";
    public static final String redis_pool_size="redis.pool.size";
    public static final String redis_max_idle="redis.max.idle";
	
	/*************** 大容量接口相关配置 *****************/
	public static final String max_return_rows = "max.return.rows";
	/**
	 * Settings for large-volume queries; oracleervice_url holds the text "oracleservice.url", so
	 * the key text and the constant name differ.
	 */
	public static final String dataservice_url = "dataservice.url";
	public static final String oracleervice_url = "oracleservice.url";
	public static final String query_timeout = "query.timeout";
	public static final String dataservice_timeout = "dataservice.timeout";

	/**************REDIS配置信息 *******************/
	public static final String REIDS_SRC_PATH="reids.src.path";
	/**
	 * REIDS_SRC_PATH holds "reids.src.path", so a config entry must use exactly that spelling to
	 * be found.
	 */
	public static final String REDIS_LUA_FILE="redis.lua.file";
	

}
