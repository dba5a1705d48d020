package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** Stand-in for TakePhoto's InvokeParam (TakePhoto is not served on Maven Central): the TakePhoto call about to be made. */
public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
