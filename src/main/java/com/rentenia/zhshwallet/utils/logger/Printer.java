package com.rentenia.zhshwallet.utils.logger;

/**
 * Front end for logging: takes format arguments, a per-call tag and settings, and hands lines to a
 * backend.
 */
public interface Printer {

    /**
     * It is used to get the settings object in order to change settings
     *
     * @return the settings object
     */
    Settings getSettings();

    /**
     * Provides one-time use tag for the log message
     *
     * @param tag log tag
     * @return the printer object
     */
    Printer t(String tag, int methodCount);

    /**
     * This method is used to initialise the log settings
     *
     * @param tag tag used for the log message
     * @return the settings object
     */
    Settings init(String tag);

    /**
     * Clear all the log related settings
     */
    void clear();

    /**
     * Message and args are passed on together for formatting.
     */
    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    /**
     * Formats the given json content and print it
     *
     * @param json the json content
     */
    void json(String json);

    /**
     * Formats the given xml content and print it
     *
     * @param xml the xml content
     */
    void xml(String xml);
}
