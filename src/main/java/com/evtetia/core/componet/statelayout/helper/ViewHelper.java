/*
 * Maps a state code (ERROR through LOADING, 1 to 5) to the tip TextView or image ImageView held by
 * a state view. Each getter casts view.getTag() to the holder class for that code, so the tag must
 * already hold the matching holder before either getter is called.
 */
package com.evtetia.core.componet.statelayout.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.core.componet.statelayout.holder.EmptyViewHolder;
import com.evtetia.core.componet.statelayout.holder.ErrorViewHolder;
import com.evtetia.core.componet.statelayout.holder.LoadingViewHolder;
import com.evtetia.core.componet.statelayout.holder.NoNetworkViewHolder;
import com.evtetia.core.componet.statelayout.holder.TimeOutViewHolder;

public class ViewHelper {
    public static final int ERROR = 1;
    public static final int EMPTY = 2;
    public static final int TIMEOUT = 3;
    public static final int NOT_NETWORK = 4;
    public static final int LOADING = 5;

    public TextView getTvTip(int state, View view) {
        switch (state) {
            case ERROR:
                // If the tag holds a different holder class, the cast throws ClassCastException,
                // and a null tag throws NullPointerException when its field is read.
                return ((ErrorViewHolder) view.getTag()).tvTip;
            case EMPTY:
                return ((EmptyViewHolder) view.getTag()).tvTip;
            case TIMEOUT:
                return ((TimeOutViewHolder) view.getTag()).tvTip;
            case NOT_NETWORK:
                return ((NoNetworkViewHolder) view.getTag()).tvTip;
            case LOADING:
                return ((LoadingViewHolder) view.getTag()).tvTip;

        }
        // Any code outside 1 to 5 falls through to here and yields null.
        return null;
    }

    public ImageView getImg(int state, View view) {
        switch (state) {
            case ERROR:
                return ((ErrorViewHolder) view.getTag()).ivImg;
            case EMPTY:
                return ((EmptyViewHolder) view.getTag()).ivImg;
            case TIMEOUT:
                return ((TimeOutViewHolder) view.getTag()).ivImg;
            case NOT_NETWORK:
                return ((NoNetworkViewHolder) view.getTag()).ivImg;
        }
        // LOADING has no case in getImg, so code 5 returns null here, just like an unknown code.
        return null;
    }

}
