/*
 * Checked database error that carries an integer error code, built either from a message or from a
 * caught exception.
 */
package com.platform.ecif.common.database;

import com.platform.ecif.common.exception.CommonException;

/**
 * @Description: 数据库异常
 */
public class DatabaseException extends CommonException {

	private static final long serialVersionUID = 8836709728918375182L;

	public DatabaseException(int code, String msg){
		super(code, msg);
	}

	public DatabaseException(int code, Exception e){
		super(code, e);
	}

}
