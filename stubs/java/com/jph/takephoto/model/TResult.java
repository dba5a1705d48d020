package com.jph.takephoto.model;

import java.util.ArrayList;

/** Stand-in for TakePhoto's result (TakePhoto is not served on Maven Central): the picked images. */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
