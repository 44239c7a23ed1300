/*
 * Declares an empty class with no fields or methods.
 */
package com.platform.ecif.common.redistest;

public class RedisClient {

}
