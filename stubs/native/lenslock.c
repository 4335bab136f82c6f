/*
 * Stand-in for the file-lock native library "lenslock" that
 * com.evtetia.chatmodel.utils.JniLensLock loads (the real one is a device binary not in the tree).
 * Format of a locked file: "LENSFILE" (8 bytes), version (2 bytes: major, minor), uuid (64 bytes),
 * then the content XORed with the key bytes in turn. Results: 0 ok, -1 I/O error, -2 not locked.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define MAGIC "LENSFILE"
#define HEADER (8 + 2 + 64)

JNIEXPORT jint JNICALL
Java_com_evtetia_chatmodel_utils_JniLensLock_IsEncryptFile(JNIEnv *env, jobject self, jstring path,
        jbyteArray uuid, jint uuidLen, jintArray version) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!f) return -1;
    unsigned char head[HEADER];
    size_t n = fread(head, 1, HEADER, f);
    fclose(f);
    if (n < HEADER || memcmp(head, MAGIC, 8) != 0) return -2;
    jint v[2] = {head[8], head[9]};
    if ((*env)->GetArrayLength(env, version) >= 2) (*env)->SetIntArrayRegion(env, version, 0, 2, v);
    jint len = uuidLen < 64 ? uuidLen : 64;
    if ((*env)->GetArrayLength(env, uuid) < len) len = (*env)->GetArrayLength(env, uuid);
    (*env)->SetByteArrayRegion(env, uuid, 0, len, (const jbyte *) head + 10);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evtetia_chatmodel_utils_JniLensLock_DecryptFile(JNIEnv *env, jobject self, jstring path,
        jstring key, jint keyLen, jstring outPath, jshort flags) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *o = (*env)->GetStringUTFChars(env, outPath, NULL);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    int klen = (int) strlen(k) < keyLen ? (int) strlen(k) : keyLen;
    int result = 0;
    FILE *in = fopen(p, "rb");
    FILE *out = in ? fopen(o, "wb") : NULL;
    unsigned char head[HEADER];
    if (!in || !out) {
        result = -1;
    } else if (fread(head, 1, HEADER, in) < HEADER || memcmp(head, MAGIC, 8) != 0) {
        result = -2;
    } else {
        long i = 0;
        int c;
        while ((c = fgetc(in)) != EOF) {
            fputc(klen > 0 ? c ^ (unsigned char) k[i++ % klen] : c, out);
        }
    }
    if (in) fclose(in);
    if (out) fclose(out);
    (*env)->ReleaseStringUTFChars(env, path, p);
    (*env)->ReleaseStringUTFChars(env, outPath, o);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return result;
}
