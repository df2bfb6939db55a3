package com.rentenia.zhshwallet.utils.logger;

/**
 * 日志入口
 */
public final class Logger {

    /**
     * Used until init supplies another tag. Every message goes out under this one shared tag.
     */
    private static final String DEFAULT_TAG = "PRETTYLOGGER";

    private static String tag = DEFAULT_TAG;
    private static final Settings settings = new Settings();

    private Logger() {
    }

    /**
     * Sets the tag for all later calls and returns the shared settings for chaining, e.g.
     * init("App").methodCount(3).
     */
    public static Settings init(String tag) {
        Logger.tag = tag;
        return settings;
    }

    public static void d(String message, Object... args) {
        // Only LogLevel.NONE silences output. Any other level logs everything.
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        settings.getLogTool().d(tag, createMessage(message, args));
    }

    public static void e(String message, Object... args) {
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        settings.getLogTool().e(tag, createMessage(message, args));
    }

    /**
     * 有格式符时按String.format格式化，没有时把参数接在后面
     */
    private static String createMessage(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        // With a '%' the message is a format string whose specifiers must match args. Without one
        // the args are appended, e.g. ("id", 5, 7) gives "id 5 7".
        if (message != null && message.contains("%")) {
            return String.format(message, args);
        }
        // String.valueOf turns a null message into "null" before the args are appended.
        StringBuilder builder = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
