/*
 * Reply from one Redis client call: a code, a type and a message, plus a result list that may hold
 * strings, iterators or lists. The list starts empty and getResult returns that same list, so
 * callers add to it in place. toString shows all four fields.
 */
package com.platform.ecif.common.redistest;

import java.util.ArrayList;
import java.util.List;

/**
 * Redis 客户端调用返回信息：code、type、message，result中存放字符串、迭代器或列表
 */
public class ClientMessage {

	private String code;
	private String type;
	private String message;
	private List<Object> result = new ArrayList<Object>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Object> getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "ClientMessage [code=" + code + ", type=" + type + ", message=" + message + ", result=" + result + "]";
	}
}
