/*
 * Wraps a call to CollectionDetailActivity as an RxJava Consumer. The constructor stores the
 * activity plus a layout, favourite item, image and frame, and each accept passes those four
 * values, plus the emitted item cast to ResponseBody, to the activity's
 * _lambda$initData$3$CollectionDetailActivity.
 */
package com.soltenia.drasanex.drasanex.ui.me.collection;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltenia.drasanex.data.me.content.VideoFavContent;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class _$$Lambda$CollectionDetailActivity$p3HSDD4pPDJN94XcnRzG37aApg4 implements Consumer {
    /**
     * The activity whose method accept calls; the other fields are passed on in the same order
     * they are stored.
     */
    public final CollectionDetailActivity f$0;
    public final LinearLayout f$1;
    public final VideoFavContent f$2;
    public final ImageView f$3;
    public final FrameLayout f$4;

    public _$$Lambda$CollectionDetailActivity$p3HSDD4pPDJN94XcnRzG37aApg4(CollectionDetailActivity collectionDetailActivity, LinearLayout linearLayout, VideoFavContent videoFavContent, ImageView imageView, FrameLayout frameLayout) {
        this.f$0 = collectionDetailActivity;
        this.f$1 = linearLayout;
        this.f$2 = videoFavContent;
        this.f$3 = imageView;
        this.f$4 = frameLayout;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The cast throws ClassCastException if the stream emits anything other than a
        // ResponseBody, and any exception from the activity method leaves accept unchanged.
        this.f$0._lambda$initData$3$CollectionDetailActivity(this.f$1, this.f$2, this.f$3, this.f$4, (ResponseBody) obj);
    }
}
