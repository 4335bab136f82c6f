/*
 * Bean holding one FxPhotosBean in fxNewPhotos, with a plain getter and setter.
 */
package com.soltenia.drasanex.data.me.circle_friend;

public class FriendCircleInfo {

    private FxPhotosBean fxNewPhotos;

    public FxPhotosBean getFxNewPhotos() {
        return fxNewPhotos;
    }

    public void setFxNewPhotos(FxPhotosBean fxNewPhotos) {
        this.fxNewPhotos = fxNewPhotos;
    }

}
