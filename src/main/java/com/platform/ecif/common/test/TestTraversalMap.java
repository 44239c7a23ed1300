/*
 * Expands a request body whose values are single strings or string lists into every combination.
 * getProcessParams2 turns the map from buildMap into flat maps, one per choice of an element from
 * each list value, and main prints them through printList and printMap. Both expansion methods
 * grow partial maps while walking the entries, then drop any map that lacks a root key.
 */
package com.platform.ecif.common.test;

import com.platform.ecif.common.err.SystemError;
import com.platform.ecif.common.exception.CommonException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestTraversalMap {

	public static void main(String[] args) {
		
		List<Map<String, Object>> list = null;
		try {
			list = getProcessParams2(buildMap());
		} catch (CommonException e) {
			e.printStackTrace();
		}
		printList(list);
		
	}

	private static void printList(List<Map<String, Object>> list) {
		int i=0;
		for (Map<String, Object> map : list) {
			System.out.println(i+"----------------");
			printMap(map);
			i++;
		}
		
	}

	private static void printMap(Map<String, Object> map) {
		for (Map.Entry<String, Object> set : map.entrySet()) {
			System.out.println("key:"+set.getKey()+",value:"+set.getValue());
		}
		
	}

	/**
	 * Three string keys and two list keys of three and two elements, so the expansion yields 3 × 2
	 * = 6 maps of five entries each.
	 */
	private static Map<String, Object> buildMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("1", "F1");
		map.put("2", "F2");
		
		List<String> list1 = new ArrayList<String>();
		// The list is put in the map before it is filled; the map holds the reference, so the
		// later adds still show up.
		map.put("3", list1);
		list1.add("F1-1");
		list1.add("F1-2");
		list1.add("F1-3");
		
		
		map.put("4", "F3");
		
		List<String> list2 = new ArrayList<String>();
		map.put("5", list2);
		list2.add("F2-1");
		list2.add("F2-2");
		
		return map;
	}
	
	/**
	 * Same steps as getProcessParams2, except that the root key count is also printed to standard
	 * output.
	 */
	private static List<Map<String, Object>> getProcessParams(Map<String, Object> body) throws CommonException{
		if(body !=null){
			List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			for (Map.Entry<String, Object> set : body.entrySet()) {
				Object obj = set.getValue();
				if(obj instanceof String){//普通节点
					if(list.size() == 0){
						Map<String, Object> param = new HashMap<String, Object>();
						list.add(param);
						param.put(set.getKey(), set.getValue());
					}else{
						for (Map<String, Object> p : list) {
							p.put(set.getKey(), set.getValue());
						}
					}
				}else if(obj instanceof List){//循环数组节点
					List<String> array = (List<String>)obj;
					List<Map<String, Object>> arrayNewList = new ArrayList<Map<String,Object>>();
					for (String f : array) {
						if(list.size() == 0){
							Map<String, Object> p = new HashMap<String, Object>();
							arrayNewList.add(p);
							p.put(set.getKey(), f);
						}else{
							for (Map<String, Object> listParam : list) {
								Map<String, Object> p = new HashMap<String, Object>();
								p.putAll(listParam);
								arrayNewList.add(p);
								p.put(set.getKey(), f);
							}
						}
					}		
					list.addAll(arrayNewList);
				}
			}
			
			int num = body.size();//获取请求中根节点个数
			int l = list.size();
			for (int i = l-1; i >= 0; i--) {
				Map<String, Object> p = list.get(i);
				if(p.size()<num){
					list.remove(p);
				}
			}
			System.out.println(num);
			
			return list;
		}else{
			throw new CommonException(SystemError.ERROR_MESSAGE_ERROR_STRUCT, "not found body area.");
		}
	}
	
	/**
	 * A null body throws CommonException; an empty body gives an empty list.
	 */
	private static List<Map<String, Object>> getProcessParams2(Map<String, Object> body) throws CommonException{
		if(body !=null){
			List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			for (Map.Entry<String, Object> set : body.entrySet()) {
				Object obj = set.getValue();
				// A string value goes into every map built so far, or starts the first map when
				// there is none.
				if(obj instanceof String){//普通节点
					if(list.size() == 0){
						Map<String, Object> param = new HashMap<String, Object>();
						list.add(param);
						param.put(set.getKey(), set.getValue());
					}else{
						for (Map<String, Object> p : list) {
							p.put(set.getKey(), set.getValue());
						}
					}
				}else if(obj instanceof List){//循环数组节点
					// The cast is unchecked: elements are read as String, so any other element
					// type fails with ClassCastException in the loop below.
					List<String> array = (List<String>)obj;
					// Copies are collected apart and appended only after the loop, so list.size()
					// stays fixed and each element copies only the maps that existed before this
					// key.
					List<Map<String, Object>> arrayNewList = new ArrayList<Map<String,Object>>();
					for (String f : array) {
						if(list.size() == 0){
							Map<String, Object> p = new HashMap<String, Object>();
							arrayNewList.add(p);
							p.put(set.getKey(), f);
						}else{
							for (Map<String, Object> listParam : list) {
								Map<String, Object> p = new HashMap<String, Object>();
								p.putAll(listParam);
								arrayNewList.add(p);
								p.put(set.getKey(), f);
							}
						}
					}		
					// The copied maps stay in the list without this key; an empty list value adds
					// no copies.
					list.addAll(arrayNewList);
				}
			}
			
			// With buildMap taken in key order 1 to 5: keys 1 and 2 give one map, key 3 adds three
			// copies (4 maps), key 4 goes into all, and key 5 copies all four twice (12). Only the
			// 6 five-entry maps survive. A value that is neither a string nor a list counts here
			// but is in no map, so it empties the result.
			int num = body.size();//获取请求中根节点个数
			int l = list.size();
			// Walks from the end so removals do not shift the maps still to be checked.
			for (int i = l-1; i >= 0; i--) {
				Map<String, Object> p = list.get(i);
				if(p.size()<num){
					list.remove(p);
				}
			}
			
			return list;
		}else{
			throw new CommonException(SystemError.ERROR_MESSAGE_ERROR_STRUCT, "not found body area.");
		}
	}
	
}
