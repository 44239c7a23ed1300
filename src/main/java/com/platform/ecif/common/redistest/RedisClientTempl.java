package com.platform.ecif.common.redistest;

/**
 * Redis client templ
 */
public class RedisClientTempl {

}
