/*
 * Wraps single Redis commands (string set, get and delete; hash write, field read, field delete,
 * field listing; whole-key removal) behind static methods that each return a ClientMessage
 * carrying a code, a type label, a message and a result entry. CLUSTER_FLAG, read once when the
 * class loads, decides for every call whether the connection is a ShardedJedis from
 * RedisClusterUtil or a plain Jedis from RedisUtil. Each method first rejects null or empty
 * arguments, then borrows a connection, runs its command, and hands the connection back in a
 * finally block. Any exception is turned into an error message instead of being thrown. Calls are
 * independent and share no state beyond that flag.
 */
package com.platform.ecif.common.redistest;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.ShardedJedis;

/**
 * Redis 客户端调用
 * @ClassName: RedisClientRemote 
 *
 */
public class RedisClientRemote {
	/**
	 * Shared by every method and set only in the static block below, so the mode cannot change
	 * without reloading the class.
	 */
	private static boolean CLUSTER_FLAG = false;
	static {
		try {
			// If reading the setting throws, the stack trace is printed and the flag keeps its
			// default of false, so every call uses the RedisUtil branch.
			CLUSTER_FLAG = ConfigHelper.getPropBoolean("CLUSTER_FLAG", "false");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 字符串类型
	 * @param key
	 * @param value
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage setStr(String key,String value) {
		
		// Stores value under key with SET. Empty strings are refused for both arguments, so the
		// empty-string check in getStr can only match values written by other clients.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		if (value == null || value.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的值不能为空");
			clientMessage.getResult().add("传入的值不能为空");
			return clientMessage;
		}
		
		// Both branches run the same steps and differ only in connection type and pool helper. A
		// change made to one branch has to be repeated in the other.
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					// SET overwrites any existing value and type at this key, including a hash
					// written by hmsetMap.
					jedis.set(key, value);
				} else {
					throw new Exception("获取连接出错");
				}
				long end = System.currentTimeMillis();
				// Elapsed milliseconds are divided by 1000.0 to print seconds: a start of 1000 and
				// an end of 1025 prints 0.025 seconds. The same label is printed by every method,
				// whatever the command.
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				// Catches the exception thrown above when no connection was obtained as well as
				// any failure from set. In both cases the caller gets the same insert-error
				// message, so the two causes cannot be told apart.
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("插入Redsi数据库出错");
				clientMessage.getResult().add("插入Redsi数据库出错");
				return clientMessage;
			} finally {
				// The finally block also runs on the early returns and exceptions inside try, so
				// the connection is handed back on every path. jedis may still be null here if
				// getJedis threw or returned null; no connection is reported as an error.
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					jedis.set(key, value);
				} else {
					throw new Exception("获取连接出错");
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("插入Redsi数据库出错");
				clientMessage.getResult().add("插入Redsi数据库出错");
				return clientMessage;
			} finally {
				// Runs on the early return in the catch too, so the plain connection is returned
				// to RedisUtil on every path, including with a null reference.
				RedisUtil.returnResource(jedis);
			}
		}
		// Only reached when set finished without an exception in whichever branch ran.
		clientMessage.setCode("success");
		clientMessage.setType("String");
		clientMessage.setMessage("成功插入Redis数据库");
		clientMessage.getResult().add("成功插入Redis数据库");
		return clientMessage;
	}
	
	/**
	 * 获取键值
	 * @param key
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage getStr(String key) {
		
		// Reads a string key in two round trips: EXISTS, then GET. Unlike setStr, a null
		// connection throws nothing here, so value stays null and the caller gets the "no value"
		// error rather than a connection error.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		
		String value = null;
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					// Returning from inside try still runs the finally, so the connection is
					// handed back before the not-found message reaches the caller.
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					// If another client deletes the key between the EXISTS and this GET, value
					// comes back null and is reported by the empty-value check below. If the key
					// holds a non-string type, GET fails and the catch reports a query error.
					value = jedis.get(key);
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					value = jedis.get(key);
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		// Covers a null connection, a key removed between the two calls, and a stored empty
		// string. All three give the same "no value" error.
		if (value == null || value.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("没有查询值");
			clientMessage.getResult().add("没有查询到值");
			return clientMessage;
		}
		clientMessage.setCode("success");
		clientMessage.setType("String");
		clientMessage.setMessage("查询成功");
		// On success the result holds the raw string value itself, not a status text.
		clientMessage.getResult().add(value);
		return clientMessage;
	}
	
	/**
	 * 删除键
	 * @param key
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage delStr(String key) {
		
		// Deletes a string key after confirming it exists. flag keeps the DEL count and stays 0
		// when no connection was obtained, which later maps to the failure message.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		
		long flag = 0;
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					// DEL returns the number of keys removed. For one key that is 1, or 0 if the
					// key vanished after the EXISTS check.
					flag = jedis.del(key);
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					flag = jedis.del(key);
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		
		// Success needs exactly one removed key.
		if (flag == 1) {

			clientMessage.setCode("success");
			clientMessage.setType("String");
			clientMessage.setMessage("删除Redsi数据库成功");
			clientMessage.getResult().add("删除Redis数据库成功");
			return clientMessage;

		}

		// Reached when flag is 0: either the connection was null or DEL removed nothing.
		clientMessage.setCode("error");
		clientMessage.setType("String");
		clientMessage.setMessage("删除Redsi数据库失败");
		clientMessage.getResult().add("删除Redsi数据库失败");
		return clientMessage;
	}
	
	/**
	 * 传入Map类型数据
	 * @param key
	 * @param map
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage hmsetMap(String key,Map<String,String> map) {
		
		// Writes all map entries as fields of the hash at key with HMSET. A null connection is
		// thrown as an exception, as in setStr.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		// HMSET needs at least one field-value pair, so an empty map is rejected before any
		// connection is borrowed.
		if (map == null || map.size()==0) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的Map集合不能为空");
			clientMessage.getResult().add("传入的Map集合不能为空");
			return clientMessage;
		}
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					// Fields not in the map keep their existing values. If key holds a non-hash
					// value, the command fails and the catch reports an insert error.
					jedis.hmset(key, map);
				} else {
					throw new Exception("获取连接出错");
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("插入Redsi数据库出错");
				clientMessage.getResult().add("插入Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					jedis.hmset(key, map);
				} else {
					throw new Exception("获取连接出错");
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("插入Redsi数据库出错");
				clientMessage.getResult().add("插入Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		
		clientMessage.setCode("success");
		clientMessage.setType("String");
		clientMessage.setMessage("成功插入Redis数据库");
		clientMessage.getResult().add("成功插入Redis数据库");
		return clientMessage;
	}
	
	/**
	 * 读取Map实体里的数据
	 * @param key
	 * @param childKey
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage hmgetMapValue(String key,String childKey) {
		
		// Stays null unless a connection was obtained and both HEXISTS and HMGET ran, which the
		// null check after the branches relies on.
		List<String> list = null;
		
		// Reads one field of the hash at key. HEXISTS confirms the field first, then HMGET fetches
		// it as a one-element list.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		if (childKey == null || childKey.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的Map键不能为空");
			clientMessage.getResult().add("传入的Map键不能为空");
			return clientMessage;
		}
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					// HEXISTS is false both when the key is missing and when only the field is
					// missing, so one message covers both cases.
					if (!jedis.hexists(key, childKey)) {// 判断Map集合某个key值是否存在
						
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键或者Map键在数据库中不存在");
						clientMessage.getResult().add("传入的键或者Map键在数据库中不存在");
						return clientMessage;
					}
					// HMGET returns one entry per requested field, so here a list of size one.
					// That entry is null if the field was removed after the HEXISTS check.
					list = jedis.hmget(key, childKey);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.hexists(key, childKey)) {// 判断Map集合某个key值是否存在
						
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键或者Map键在数据库中不存在");
						clientMessage.getResult().add("传入的键或者Map键在数据库中不存在");
						return clientMessage;
					}
					list = jedis.hmget(key, childKey);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		// True only when no connection was obtained. Otherwise HMGET has produced a list.
		if(list==null){
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("没有查询到数据");
			clientMessage.getResult().add("没有查询到数据");
			return clientMessage;
		}
		clientMessage.setCode("success");
		clientMessage.setType("List<String>");
		clientMessage.setMessage("查询数据成功");
		// The whole list is added as a single result entry, which is why the type label is
		// List<String> rather than String.
		clientMessage.getResult().add(list);
		return clientMessage;
		
	}
	
	/**
	 * 删除Map实体集合一个键值
	 * @param key
	 * @param somekey
	 * @return ClientMessage    返回类型
	 */
	public static ClientMessage hdelMapKey(String key,String somekey) {
		
		// Removes one field from the hash at key. It follows the same HEXISTS guard as
		// hmgetMapValue and the same count check as delStr.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		if (somekey == null || somekey.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的Map中的键不能为空");
			clientMessage.getResult().add("传入的Map中的键不能为空");
			return clientMessage;
		}
		
		long flag = 0;
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.hexists(key, somekey)) {// 判断Map集合某个key值是否存在
						
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键或者Map键在数据库中不存在");
						clientMessage.getResult().add("传入的键或者Map键在数据库中不存在");
						return clientMessage;
					}
					
					// HDEL returns how many of the named fields were removed, so 1 here, or 0 if
					// the field disappeared after HEXISTS.
					flag = jedis.hdel(key, somekey);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.hexists(key, somekey)) {// 判断Map集合某个key值是否存在
						
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键或者Map键在数据库中不存在");
						clientMessage.getResult().add("传入的键或者Map键在数据库中不存在");
						return clientMessage;
					}
					
					flag = jedis.hdel(key, somekey);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		
		// As in delStr, a null connection leaves flag at 0 and falls through to the failure
		// message.
		if (flag == 1) {
			
			clientMessage.setCode("success");
			clientMessage.setType("String");
			clientMessage.setMessage("删除Redsi数据库成功");
			clientMessage.getResult().add("删除Redsi数据库成功");
			return clientMessage;
			
		}
		
		clientMessage.setCode("error");
		clientMessage.setType("String");
		clientMessage.setMessage("删除Redsi数据库失败");
		clientMessage.getResult().add("删除Redsi数据库失败");
		return clientMessage;
	}
	
	
	/**
	 * 查询集合Map的键
	 * @param key
	 * @return ClientMessage    返回类型
	 */
	@SuppressWarnings({ "static-access" })
	public static ClientMessage hMap(String key) {
		
		Iterator<String> it = null;
		
		// Lists the field names of the hash at key. The field names come back as an iterator
		// rather than the set itself.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					// EXISTS checks only that the key is present, not its type. For a non-hash
					// key, HKEYS fails and the catch reports a query error.
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					// HKEYS returns a Set already filled on the client side, so the iterator can
					// still be walked after the connection goes back in the finally block.
					it = jedis.hkeys(key).iterator();
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					it = jedis.hkeys(key).iterator();
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("查询Redsi数据库出错");
				clientMessage.getResult().add("查询Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		// Only the null-connection path reaches here with it null. An existing hash always yields
		// an iterator, possibly over an empty set.
		if(it==null){
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("没有查询到数据");
			clientMessage.getResult().add("没有查询到数据");
			return clientMessage;
		}
		clientMessage.setCode("success");
		// The result entry is the iterator itself, so it can be traversed only once by whoever
		// reads the message.
		clientMessage.setType("Iterator");
		clientMessage.setMessage("查询数据成功");
		clientMessage.getResult().add(it);
		return clientMessage;
	}

	/**
	 * 删除集合Map键和值
	 * @param key
	 * @return ClientMessage    返回类型
	 */
	@SuppressWarnings({ "static-access" })
	public static ClientMessage hdelKeyMap(String key) {
		
		long flag = 0;
		
		// Removes the whole key, of any type, by setting its timeout instead of calling DEL, after
		// checking that the key exists.
		ClientMessage clientMessage = new ClientMessage();
		if (key == null || key.equals("")) {
			clientMessage.setCode("error");
			clientMessage.setType("String");
			clientMessage.setMessage("传入的键不能为空");
			clientMessage.getResult().add("传入的键不能为空");
			return clientMessage;
		}
		
		if (CLUSTER_FLAG) {
			ShardedJedis jedis = null;
			try {
				jedis = RedisClusterUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					// 过期时间设为0即删除该键
					flag = jedis.expire(key, 0);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisClusterUtil.returnResource(jedis);
			}
		}else{
			Jedis jedis = null;
			try {
				jedis = RedisUtil.getJedis();
				long start = System.currentTimeMillis();
				if (jedis != null) {
					if (!jedis.exists(key)) {
						clientMessage.setCode("error");
						clientMessage.setType("String");
						clientMessage.setMessage("传入的键在数据库中不存在");
						clientMessage.getResult().add("传入的键在数据库中不存在");
						return clientMessage;
					}
					
					// 过期时间设为0即删除该键
					flag = jedis.expire(key, 0);
					
				}
				long end = System.currentTimeMillis();
				System.out.println("Transaction SET: " + (end - start) / 1000.0 + " seconds");
			} catch (Exception e) {
				clientMessage.setCode("error");
				clientMessage.setType("String");
				clientMessage.setMessage("删除Redsi数据库出错");
				clientMessage.getResult().add("删除Redsi数据库出错");
				return clientMessage;
			} finally {
				RedisUtil.returnResource(jedis);
			}
		}
		
		// EXPIRE returns 1 when the timeout was applied to an existing key and 0 when the key was
		// absent. Here, 1 means the key was removed.
		if (flag == 1) {
			
			clientMessage.setCode("success");
			clientMessage.setType("String");
			clientMessage.setMessage("删除Redsi数据库成功");
			clientMessage.getResult().add("删除Redsi数据库成功");
			return clientMessage;
			
		}
		
		// Covers a null connection, where flag stays 0, and a key that disappeared between EXISTS
		// and EXPIRE.
		clientMessage.setCode("error");
		clientMessage.setType("String");
		clientMessage.setMessage("删除Redsi数据库失败");
		clientMessage.getResult().add("删除Redsi数据库失败");
		return clientMessage;
	}
	
}
