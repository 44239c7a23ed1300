/*
 * Reads the whole file at the given path into one string, decoding its bytes as UTF-8.
 */
package com.platform.ecif.common.config.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 读取整个文件内容（UTF-8）
	 */
	public static String fileToStr(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}
}
