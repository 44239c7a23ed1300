package com.platform.ecif.common.inner.msg;

/**
 * 消息工具类
 * @typename InnerMessageUtil
 */
public class InnerMessageUtil {
}
