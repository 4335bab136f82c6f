/*
 * Three callbacks, one per choice: camera, gallery, or default avatar.
 */
package com.soltenia.drasanex.drasanex.interf;

public interface  IPopItemClickListener {
    void callCamera();
    void callGallery();
    void defaultAvatar();
}
