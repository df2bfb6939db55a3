package com.rentenia.zhshwallet.okhttp;

import java.util.HashMap;

/**
 * @ClassName: RequestParams
 * @Description: 包装请求参数
 */
public class RequestParams extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Every instance runs initParams first, so shared parameters placed there appear before any
     * caller puts its own values.
     */
    public RequestParams() {
        initParams();
    }

    /**
     * 初始化请求参数，针对有一些共通的参数进行置入。
     */
    private void initParams() {

    }

    /**
     * 放入文件参数
     *
     * @param key      key值
     * @param fileName 文件路径
     */
    public void putFile(String key, String fileName) {

    }
}
