package com.jph.takephoto.model;

/** Stand-in for TakePhoto's picked image (TakePhoto is not served on Maven Central): a local file path. */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
