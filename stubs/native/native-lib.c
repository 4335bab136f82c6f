/*
 * Stand-in for the audio/video engine's native library "native-lib" that
 * com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK loads (the real engine is a device-side binary
 * that cannot run on a JVM). It implements the native methods the app's start calls.
 */
#include <jni.h>

/* int InitSDK(int appid, int bMultiSession): the engine is ready; 0 is success. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_InitSDK(JNIEnv *env, jobject self, jint appid, jint multi) {
    return 0;
}

/* int RegisterNotify(): upcalls go to this object; 0 is success. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_RegisterNotify(JNIEnv *env, jobject self) {
    return 0;
}
