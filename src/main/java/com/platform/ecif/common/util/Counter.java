/*
 * Keeps a running tally for each type string in a map held by one shared instance, reached through
 * getInstance and created at class load. increase and reduce add a signed step to a tally, and
 * validate checks a tally against a limit.
 */
package com.platform.ecif.common.util;

import java.util.HashMap;
import java.util.Map;

public class Counter {
	private Map<String,Integer> counter = new HashMap<String,Integer>();
	private static Counter instance = new Counter();
	private Counter(){
		
	}
	public static Counter getInstance(){
		return instance;
	}
	
	public int increase(String type){
		return this.increase(type, 1);
	}
	
	public int reduce(String type){
		return this.increase(type, -1);
	}
	
	public int increase(String type,int num){
		int x = 0;
		if(this.hasCounter(type)){
			x = this.getCounter(type);
		}
		x = x + num;
		counter.put(type, x);
		return x;
	}
	
	public int getCounter(String type){
		// Call hasCounter first: for an unknown type the map returns null, and unboxing that null
		// throws NullPointerException.
		return counter.get(type);
	}
	
	public boolean validate(String type, int max){
		int x = 0;
		if(this.hasCounter(type)){
			x = this.getCounter(type);
		}
		// An unknown type counts as 0, so validate("x", 1) is true until x has been increased.
		if(x<max){
			return true;
		}
		return false;
	}
	
	public boolean hasCounter(String type){
		return counter.containsKey(type);
	}
}
