package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's listener (Luban is not served on Maven Central); called on the main thread for each file. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
