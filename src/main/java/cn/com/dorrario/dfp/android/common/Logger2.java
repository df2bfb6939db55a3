package cn.com.dorrario.dfp.android.common;

/**
 * 日志
 */
public class Logger2 extends cn.com.dorrario.dfp.android.util.Logger2 {
}
