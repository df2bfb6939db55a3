/*
 * Declares a log sink with six methods, each taking a tag and a message string and returning
 * nothing, so implementations choose where the text goes.
 */
package com.rentenia.zhshwallet.utils.logger;

public interface LogTool {

    void d(String tag, String message);

    void e(String tag, String message);

    void w(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void wtf(String tag, String message);
}
