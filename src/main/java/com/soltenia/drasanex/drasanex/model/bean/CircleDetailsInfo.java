/*
 * Mutable holder of a single PhotoBean behind a getter and setter; the field stays null until it
 * is set.
 */
package com.soltenia.drasanex.drasanex.model.bean;

public class CircleDetailsInfo {
    private PhotoBean fxNewPhotos;

    public PhotoBean getFxNewPhotos() {
        return fxNewPhotos;
    }

    public void setFxNewPhotos(PhotoBean fxNewPhotos) {
        this.fxNewPhotos = fxNewPhotos;
    }
}
