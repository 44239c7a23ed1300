/*
 * One entry for total flow-control counting: the customer id inherited from Message, the time of
 * the message and its size.
 */
package com.platform.ecif.common.messagequeue.message;

import java.util.Date;

/**
 * 总流控计数项：客户编号、时间、消息长度
 */
public class TotalCountMessage extends Message {

	private Date time;
	private long size;

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "TotalCountMessage[cifId=" + getCifId() + ", time=" + time + ", size=" + size + "]";
	}
}
