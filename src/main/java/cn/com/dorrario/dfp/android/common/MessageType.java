package cn.com.dorrario.dfp.android.common;

/**
 * 全局配置: the same static fields as util.MessageType (custId written by FRMS is the one read here)
 */
public class MessageType extends cn.com.dorrario.dfp.android.util.MessageType {
}
