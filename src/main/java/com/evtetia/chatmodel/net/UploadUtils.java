/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtetia.chatmodel.net;

public class UploadUtils {
}
