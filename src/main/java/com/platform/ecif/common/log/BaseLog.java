/*
 * Provides level-named helpers that all funnel into the two abstract log methods, each gated by
 * hasLevel against one static level list shared by every subclass. A Throwable is turned into its
 * stack trace text and logged as an error string.
 */
package com.platform.ecif.common.log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 封装日志输出类，抽象类
 */
public abstract class BaseLog {
    public final static String LEVEL_INFO = "INFO";
    public final static String LEVEL_DEBUG = "DEBUG";
    public final static String LEVEL_ERROR = "ERROR";
    public final static String LEVEL_WARN = "WARN";
    /**
     * Static, so whichever logger sets it last decides the levels for all; it must be filled
     * before the first hasLevel call, and DLog's constructor fills it.
     */
    protected static List<String> levelList;

    public abstract void log(String log, String level);
    public abstract void log(Map<String, String> log, String level);
    public void info(String log) {
        if (hasLevel(LEVEL_INFO)) {
            log(log, LEVEL_INFO);
        }
    }
    public void info(Map<String, String> log) {
        if (hasLevel(LEVEL_INFO)) {
            log(log, LEVEL_INFO);
        }
    }

    public void debug(String log) {
        if (hasLevel(LEVEL_DEBUG)) {
            log(log, LEVEL_DEBUG);
        }
    }
    public void debug(Map<String, String> log) {
        if (hasLevel(LEVEL_DEBUG)) {
            log(log, LEVEL_DEBUG);
        }
    }

    public void warn(String log) {
        if (hasLevel(LEVEL_WARN)) {
            log(log, LEVEL_WARN);
        }
    }
    public void warn(Map<String, String> log) {
        if (hasLevel(LEVEL_WARN)) {
            log(log, LEVEL_WARN);
        }
    }

    public void error(String log) {
        if (hasLevel(LEVEL_ERROR)) {
            log(log, LEVEL_ERROR);
        }
    }
    public void error(Map<String, String> log) {
        if (hasLevel(LEVEL_ERROR)) {
            log(log, LEVEL_ERROR);
        }
    }
    public void error(Throwable e) {
        if (hasLevel(LEVEL_ERROR)) {
            // The trace goes to standard error here and is also captured below, decoded with the
            // platform default charset, for the normal error path.
            e.printStackTrace();
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(bs);
            e.printStackTrace(printStream);
            byte[] bytes = bs.toByteArray();
            String log = new String(bytes);
            error(log);
        }
    }

    /**
     * Exact, case-sensitive match: with the default list "INFO,DEBUG,ERROR", both "WARN" and
     * "info" return false, so warn output is dropped.
     */
    protected boolean hasLevel(String level) {

        Iterator<String> iterator = levelList.iterator();
        while (iterator.hasNext()) {
            String l = iterator.next();
            if (l.equals(level)) {
                return true;
            }
        }
        return false;
    }
}
