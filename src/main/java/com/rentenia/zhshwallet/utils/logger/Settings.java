package com.rentenia.zhshwallet.utils.logger;

/**
 * 日志设置
 */
public final class Settings {

    /**
     * These defaults are the ones reset() restores. reset() leaves the chosen log tool in place.
     */
    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    private LogTool logTool;
    private LogLevel logLevel = LogLevel.FULL;

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    /**
     * Negative counts are clamped to 0. methodOffset, by contrast, is stored as given.
     */
    public Settings methodCount(int methodCount) {
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public Settings methodOffset(int offset) {
        this.methodOffset = offset;
        return this;
    }

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LogTool getLogTool() {
        // Created lazily on first use, so the Android tool applies unless logTool() was set before
        // the first log call.
        if (logTool == null) {
            logTool = new AndroidLogTool();
        }
        return logTool;
    }

    public void reset() {
        methodCount = 2;
        methodOffset = 0;
        showThreadInfo = true;
        logLevel = LogLevel.FULL;
    }
}
