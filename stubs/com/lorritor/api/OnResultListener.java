// Stand-in for the identity vendor's SDK (com.lorritor.api.OnResultListener): result of a step started by AuthBuilder.start.
package com.lorritor.api;

public interface OnResultListener {
    void onResult(int op_type, String result);
}
