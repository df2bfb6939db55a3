// Stands in for the Luban library's top.zibin.luban.OnCompressListener: how a compression reports back
// (on the main thread).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
