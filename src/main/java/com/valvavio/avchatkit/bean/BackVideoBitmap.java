package com.valvavio.avchatkit.bean;

import java.io.Serializable;

/**
 * A video picture handed to an {@link AVChatBitmapListering}; it travels in a Bundle as a
 * Serializable.
 */
public class BackVideoBitmap implements Serializable {
}
