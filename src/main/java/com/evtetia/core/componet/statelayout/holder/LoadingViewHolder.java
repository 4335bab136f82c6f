package com.evtetia.core.componet.statelayout.holder;

/**
 * Views of the loading state page: its tip.
 */
public class LoadingViewHolder extends BaseHolder {
}
