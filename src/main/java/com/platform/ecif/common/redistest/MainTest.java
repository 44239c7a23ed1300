/*
 * Manual smoke run of the remote Redis client: each operation is called first with empty and null
 * arguments, then with keys expected to be absent or present, and every returned message is
 * printed. Calls run in a fixed order that the store's state depends on: the string key used by
 * setStr is read back and then deleted, so reordering changes the expected outcomes.
 */
package com.platform.ecif.common.redistest;

import java.util.HashMap;
import java.util.Map;

public class MainTest {

	public static void main(String[] args) {

		/********setStr************/
		ClientMessage test1 = RedisClientRemote.setStr(null, "demo_user");
		System.out.println("key为null测试结果=======:" + test1);
		ClientMessage test2 = RedisClientRemote.setStr("", "demo_user");
		System.out.println("key为\"\"测试结果=======:" + test2);
		ClientMessage test3 = RedisClientRemote.setStr("demo_user", "");
		System.out.println("key为null测试结果=======:" + test3);
		ClientMessage test4 = RedisClientRemote.setStr("demo_user", null);
		System.out.println("key为\"\"测试结果=======:" + test4);
		ClientMessage test5 = RedisClientRemote.setStr("demo_user", "demo_user");
		System.out.println("key,value都非空测试结果=======:" + test5);
		
		/******getStr*************/
		ClientMessage test6 = RedisClientRemote.getStr("");
		System.out.println("key为\"\"测试结果=======:" + test6);
		ClientMessage test7 = RedisClientRemote.getStr(null);
		System.out.println("key为null测试结果=======:" + test7);
		// A key this script never writes, standing for the not-found case.
		ClientMessage test8 = RedisClientRemote.getStr("absent_user");
		System.out.println("key为Redis数据库中不存在测试结果=======:" + test8);
		ClientMessage test9 = RedisClientRemote.getStr("demo_user");
		System.out.println("key为Redis数据库中存在测试结果=======:" + test9);
		
		/********delStr************/
		ClientMessage test10 = RedisClientRemote.delStr("");
		System.out.println("key为\"\"测试结果=======:" + test10);
		ClientMessage test11 = RedisClientRemote.delStr(null);
		System.out.println("key为null测试结果=======:" + test11);
		ClientMessage test12 = RedisClientRemote.delStr("baidu");
		System.out.println("key为Redis数据库中没有的键的测试结果=======:" + test12);
		// Must come after test9, because it targets the same key that read expects to find.
		ClientMessage test13 = RedisClientRemote.delStr("demo_user");
		System.out.println("key为Redis数据库中已有的键的测试结果=======:" + test13);
		
		/********hmsetMap************/
		Map<String, String> map = new HashMap<String,String>();
		map.put("name", "demo_user");
		map.put("age", "60");
		map.put("sex", "man");
		
		ClientMessage test14 = RedisClientRemote.hmsetMap("", map);
		System.out.println("ke为\"\"测试结果=======:" + test14);
		ClientMessage test15 = RedisClientRemote.hmsetMap(null, map);
		System.out.println("ke为null测试结果=======:" + test15);
		Map<String, String> map1 =  new HashMap<String,String>();
		// An empty but non-null map, followed by a null map in test17.
		ClientMessage test16 = RedisClientRemote.hmsetMap("test:0001", map1);
		System.out.println("map为null测试结果=======:" + test16);
		ClientMessage test17 = RedisClientRemote.hmsetMap("test:0001", null);
		System.out.println("map为null测试结果=======:" + test17);
		Map<String, String> map2 =  new HashMap<String,String>();
		map2.put("name", "demo_user");
		map2.put("age", "60");
		map2.put("sex", "man");
		ClientMessage test18 = RedisClientRemote.hmsetMap("test:0001", map2);
		System.out.println("key和map都不为null测试结果=======:" + test18);
		
		/*********hmgetMapValue***********/
		ClientMessage test19 = RedisClientRemote.hmgetMapValue("", "");
		System.out.println("key为\"\"测试结果=======:" + test19);
		ClientMessage test20 = RedisClientRemote.hmgetMapValue(null, "");
		System.out.println("key为null测试结果=======:" + test20);
		ClientMessage test21 = RedisClientRemote.hmgetMapValue("user", "");
		System.out.println("childKey为\"\"测试结果=======:" + test21);
		ClientMessage test22 = RedisClientRemote.hmgetMapValue("user", null);
		System.out.println("childKey为null测试结果=======:" + test22);
		ClientMessage test23 = RedisClientRemote.hmgetMapValue("bb", "name");
		System.out.println("key在Redis数据库中不存在测试结果=======:" + test23);
		ClientMessage test24 = RedisClientRemote.hmgetMapValue("user", "dd");
		System.out.println("key在Redis数据库中存在,map键不存在测试结果=======:" + test24);
		ClientMessage test25 = RedisClientRemote.hmgetMapValue("user", "name");
		System.out.println("key在Redis数据库中存在,map键存在测试结果=======:" + test25);
		
		/*********hMap***********/
		ClientMessage test26 = RedisClientRemote.hMap("");
		System.out.println("key为\"\"测试结果=======:" + test26);
		ClientMessage test27 = RedisClientRemote.hMap(null);
		System.out.println("key为null测试结果=======:" + test27);
		ClientMessage test28 = RedisClientRemote.hMap("youbest");
		System.out.println("key在Redis数据库中在不存在=======:" + test28);
		ClientMessage test29 = RedisClientRemote.hMap("user");
		System.out.println(".key在Redis数据库中存在=======:" + test29);
		
		/*********hdelKeyMap***********/
		ClientMessage test30 = RedisClientRemote.hdelKeyMap("");
		System.out.println("key为\"\"测试结果=======:" + test30);
		ClientMessage test31 = RedisClientRemote.hdelKeyMap(null);
		System.out.println("key为null测试结果=======:" + test31);
		ClientMessage test32 = RedisClientRemote.hdelKeyMap("youbest");
		System.out.println("key在Redis数据库不存在=======:" + test32);
		ClientMessage test33 = RedisClientRemote.hdelKeyMap("user");
		System.out.println("key在Redis数据库存在=======:" + test33);
		
		
	}
	
	

}
