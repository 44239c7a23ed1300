/*
 * A Runnable that prints the time, the running thread's id and its index, then sleeps one second.
 */
package com.platform.ecif.common.test;

import com.platform.ecif.common.util.CommonUtil;

public class TestThread implements Runnable {

	private int index;
	
	public TestThread(int i){
		this.index = i;
	}
	
	@Override
	public void run() {
		System.out.println(CommonUtil.now()+"\tid:"+Thread.currentThread().getId()+"\tindex:"+this.index);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
