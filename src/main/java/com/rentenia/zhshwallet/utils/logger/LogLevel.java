/*
 * Declares the two log levels used by the logger package, FULL and NONE.
 */
package com.rentenia.zhshwallet.utils.logger;

public enum LogLevel {
    FULL, NONE
}
