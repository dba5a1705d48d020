package com.zhouwei.mzbanner.holder;

/** Stand-in for MZBanner's holder factory (MZBanner is not served on Maven Central): one holder per page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
