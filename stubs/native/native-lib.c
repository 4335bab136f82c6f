/*
 * Stand-in for the audio/video engine's native library "native-lib" that
 * com.valvavio.avchatkit.avcoresdk.XCEduCoreSDK loads (the real engine is a device-side binary
 * that cannot run on a JVM). It implements the native methods the AV kit calls.
 *
 * The engine keeps one TCP connection to the video server (Connect(host, port); on this machine
 * the stand-in relay stubs/server/java/standin/av/AvRelay.java on loopback port 4888). Calls
 * become tab-separated command lines to the server; the server's lines
 *   N <msg> <wParam> <lParam> <sParam>          a notification (LensAVChatDefine numbers)
 *   F <width> <height> <member> <bytes>\n<data>  a video frame (RGB565) of a member
 * come back through the upcalls OnXCEduNotifyMsg and OnVideoDataCallBackEx. The connection state
 * itself (1225) is reported here. Having no camera, the stand-in sends a generated picture
 * (moving colour bars) as its own video while it is in a video call or broadcasting in a room.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define MSG_CONNECT 1225
#define MSG_CALL 1229
#define CALL_RECEIVE 21001
#define CALL_REJECT 21002
#define CALL_ACCIDENT 20016
#define CS_FAILED 1
#define CS_CONNECTED 2
#define CS_DISCONNECTED 3
#define FRAME_W 160
#define FRAME_H 120

static JavaVM *jvm;
static jobject sdk;            /* the XCEduCoreSDK that gets the upcalls */
static jmethodID onNotify, onVideoEx;
static int sock = -1;
static pthread_mutex_t send_lock = PTHREAD_MUTEX_INITIALIZER;
static volatile int in_call, call_type, broadcasting, generation;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static void bind_sdk(JNIEnv *env, jobject self) {
    if (sdk == NULL) {
        sdk = (*env)->NewGlobalRef(env, self);
        jclass cls = (*env)->GetObjectClass(env, self);
        onNotify = (*env)->GetMethodID(env, cls, "OnXCEduNotifyMsg", "(IIILjava/lang/String;)V");
        onVideoEx = (*env)->GetMethodID(env, cls, "OnVideoDataCallBackEx", "([BIIILjava/lang/String;)V");
    }
}

static JNIEnv *thread_env(void) {
    JNIEnv *env;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
    }
    return env;
}

static void notify(int msg, int w, int l, const char *s) {
    JNIEnv *env = thread_env();
    if (sdk == NULL) return;
    jstring js = (*env)->NewStringUTF(env, s ? s : "");
    (*env)->CallVoidMethod(env, sdk, onNotify, msg, w, l, js);
    (*env)->DeleteLocalRef(env, js);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* Sends one command line: the fields joined by tabs (tabs and newlines inside become spaces),
 * then optional binary data. */
static int send_cmd(const char **fields, int n, const void *data, int len) {
    char line[65536];
    size_t pos = 0;
    for (int i = 0; i < n; i++) {
        const char *f = fields[i] ? fields[i] : "";
        if (i > 0 && pos < sizeof line - 2) line[pos++] = '\t';
        for (; *f && pos < sizeof line - 2; f++) line[pos++] = (*f == '\t' || *f == '\n' || *f == '\r') ? ' ' : *f;
    }
    line[pos++] = '\n';
    pthread_mutex_lock(&send_lock);
    int ok = sock >= 0 && write(sock, line, pos) == (ssize_t) pos
             && (len == 0 || write(sock, data, len) == len);
    pthread_mutex_unlock(&send_lock);
    return ok ? 0 : -1;
}

static void cmd_s(JNIEnv *env, const char *cmd, jstring a, jstring b, const char *c) {
    const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : "";
    const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : "";
    const char *fields[] = {cmd, sa, sb, c};
    send_cmd(fields, c ? 4 : (b ? 3 : (a ? 2 : 1)), NULL, 0);
    if (a) (*env)->ReleaseStringUTFChars(env, a, sa);
    if (b) (*env)->ReleaseStringUTFChars(env, b, sb);
}

static int read_line(int fd, char *buf, int cap) {
    int n = 0;
    char c;
    while (read(fd, &c, 1) == 1) {
        if (c == '\n') { buf[n] = 0; return n; }
        if (n < cap - 1) buf[n++] = c;
    }
    return -1;
}

static int read_full(int fd, char *buf, int len) {
    int got = 0;
    while (got < len) {
        ssize_t r = read(fd, buf + got, len - got);
        if (r <= 0) return -1;
        got += r;
    }
    return 0;
}

/* Splits a line at tabs into at most max fields; the last field keeps the rest of the line. */
static int split(char *line, char **f, int max) {
    int n = 0;
    f[n++] = line;
    for (char *p = line; *p && n < max; p++) {
        if (*p == '\t') { *p = 0; f[n++] = p + 1; }
    }
    return n;
}

static void *reader(void *arg) {
    int fd = (int) (long) arg;
    char line[65536];
    char *f[6];
    JNIEnv *env = thread_env();
    while (read_line(fd, line, sizeof line) >= 0) {
        if (line[0] == 'N') {
            if (split(line, f, 5) < 5) continue;
            int msg = atoi(f[1]), w = atoi(f[2]), l = atoi(f[3]);
            if (msg == MSG_CALL) {
                if (l == 21000) call_type = w;
                if (l == CALL_RECEIVE) in_call = 1;
                if (l == CALL_REJECT || l == CALL_ACCIDENT) in_call = 0;
            }
            notify(msg, w, l, f[4]);
        } else if (line[0] == 'F') {
            if (split(line, f, 5) < 5) continue;
            int w = atoi(f[1]), h = atoi(f[2]), len = atoi(f[4]);
            char *data = malloc(len);
            if (data == NULL || read_full(fd, data, len) < 0) { free(data); break; }
            jbyteArray arr = (*env)->NewByteArray(env, len);
            (*env)->SetByteArrayRegion(env, arr, 0, len, (jbyte *) data);
            jstring member = (*env)->NewStringUTF(env, f[3]);
            (*env)->CallVoidMethod(env, sdk, onVideoEx, arr, len, w, h, member);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
            (*env)->DeleteLocalRef(env, arr);
            (*env)->DeleteLocalRef(env, member);
            free(data);
        }
    }
    pthread_mutex_lock(&send_lock);
    if (sock == fd) { close(fd); sock = -1; in_call = 0; broadcasting = 0; }
    pthread_mutex_unlock(&send_lock);
    notify(MSG_CONNECT, CS_DISCONNECTED, 0, "");
    return NULL;
}

/* The stand-in camera: colour bars that move one step per frame, 5 frames a second, sent while
 * in a video call (call type other than 2, audio) or while broadcasting in a room. */
static void *camera(void *arg) {
    int gen = (int) (long) arg;
    static unsigned short px[FRAME_W * FRAME_H];
    static const unsigned short bars[] = {0xFFFF, 0xFFE0, 0x07FF, 0x07E0, 0xF81F, 0xF800, 0x001F, 0x0000};
    char w[16], h[16], n[16];
    snprintf(w, sizeof w, "%d", FRAME_W);
    snprintf(h, sizeof h, "%d", FRAME_H);
    snprintf(n, sizeof n, "%d", (int) sizeof px);
    const char *fields[] = {"F", w, h, n};
    for (int t = 0; gen == generation && sock >= 0; t++) {
        if ((in_call && call_type != 2) || broadcasting) {
            for (int y = 0; y < FRAME_H; y++)
                for (int x = 0; x < FRAME_W; x++)
                    px[y * FRAME_W + x] = bars[((x + t * 4) / (FRAME_W / 8)) % 8];
            send_cmd(fields, 4, px, sizeof px);
        }
        usleep(200 * 1000);
    }
    return NULL;
}

/* int InitSDK(int appid, int bMultiSession): the engine is ready; 0 is success. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_InitSDK(JNIEnv *env, jobject self, jint appid, jint multi) {
    bind_sdk(env, self);
    return 0;
}

/* int RegisterNotify(): upcalls go to this object; 0 is success. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_RegisterNotify(JNIEnv *env, jobject self) {
    bind_sdk(env, self);
    return 0;
}

struct target { char host[256]; char port[16]; };

/* Resolves and connects on its own thread, as the engine reports the outcome by upcall. */
static void *connector(void *arg) {
    struct target *t = arg;
    struct addrinfo hints = {0}, *res = NULL;
    hints.ai_socktype = SOCK_STREAM;
    int fd = -1;
    if (getaddrinfo(t->host, t->port, &hints, &res) == 0) {
        for (struct addrinfo *a = res; a && fd < 0; a = a->ai_next) {
            fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
            if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen) != 0) { close(fd); fd = -1; }
        }
        freeaddrinfo(res);
    }
    free(t);
    if (fd < 0) {
        notify(MSG_CONNECT, CS_FAILED, 0, "");
        return NULL;
    }
    pthread_mutex_lock(&send_lock);
    if (sock >= 0) shutdown(sock, SHUT_RDWR);
    sock = fd;
    int gen = ++generation;
    pthread_mutex_unlock(&send_lock);
    pthread_t r;
    pthread_create(&r, NULL, camera, (void *) (long) gen);
    pthread_detach(r);
    notify(MSG_CONNECT, CS_CONNECTED, 0, "");
    reader((void *) (long) fd);
    return NULL;
}

/* int Connect(host, port): 1225 follows with state 2 (connected) or 1 (failed); 3 when the
 * server goes. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_Connect(JNIEnv *env, jobject self, jstring host, jint port) {
    bind_sdk(env, self);
    struct target *t = calloc(1, sizeof *t);
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    snprintf(t->host, sizeof t->host, "%s", h);
    (*env)->ReleaseStringUTFChars(env, host, h);
    snprintf(t->port, sizeof t->port, "%d", port);
    pthread_t c;
    pthread_create(&c, NULL, connector, t);
    pthread_detach(c);
    return 0;
}

/* int Login(user, name): the server answers 1227 with lParam 0 or an ERR_IMS_* code. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_Login(JNIEnv *env, jobject self, jstring user, jstring name) {
    if (sock < 0) return -1;
    cmd_s(env, "LOGIN", user, name, NULL);
    return 0;
}

/* int Logout(): leaves the server; the connection closes (1225 state 3). */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_Logout(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&send_lock);
    if (sock >= 0) shutdown(sock, SHUT_RDWR);
    pthread_mutex_unlock(&send_lock);
    return 0;
}

/* void OnRingOutEx(member, callType, video): rings member; the member gets 1229/21000. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_OnRingOutEx(JNIEnv *env, jobject self, jstring member, jint type, jstring video) {
    char t[16];
    snprintf(t, sizeof t, "%d", type);
    call_type = type;
    const char *f[] = {"TYPE", t};
    send_cmd(f, 2, NULL, 0);
    cmd_s(env, "CALL", member, NULL, NULL);
}

/* void OnAVAccept(member): both sides get 1229/21001 with the other's account. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_OnAVAccept(JNIEnv *env, jobject self, jstring member) {
    cmd_s(env, "ACCEPT", member, NULL, NULL);
}

/* void OnAVRefuse(member): the caller gets 1229/21002 with this account. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_OnAVRefuse(JNIEnv *env, jobject self, jstring member) {
    in_call = 0;
    cmd_s(env, "REFUSE", member, NULL, NULL);
}

/* void OnHangUp(member): the other side gets 1229/21002, sParam empty once the call was
 * connected, else the account that gave up. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_OnHangUp(JNIEnv *env, jobject self, jstring member) {
    in_call = 0;
    cmd_s(env, "HANGUP", member, NULL, NULL);
}

/* void SetAVCallType(type): 2 audio only, 0 audio and video; the stand-in camera follows it. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_SetAVCallType(JNIEnv *env, jobject self, jint type) {
    char t[16];
    snprintf(t, sizeof t, "%d", type);
    call_type = type;
    const char *f[] = {"TYPE", t};
    send_cmd(f, 2, NULL, 0);
}

/* void SendP2PMessage(member, json, value): member gets 1231 with json. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_SendP2PMessage(JNIEnv *env, jobject self, jstring member, jstring json, jstring value) {
    cmd_s(env, "P2P", member, json, NULL);
}

/* Audio capture and playback: the stand-in has no sound device, so there is nothing to start. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_InitAudioCodec(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_ReleaseAudioCodec(JNIEnv *env, jobject self) {
}

/* Rooms (team calls and lives). Results come back as 1232 room events. */

/* void CreateRoomExEx(roomID, name, password/host, roomType, maxMember, masterType, masterValue):
 * the creator gets 1232/0 with the room as JSON, then 1232/12 (broadcast your picture). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_CreateRoomExEx(JNIEnv *env, jobject self, jstring code, jstring name,
        jstring host, jint type, jint max, jint mtype, jstring mvalue) {
    char t[16];
    snprintf(t, sizeof t, "%d", type);
    const char *c = (*env)->GetStringUTFChars(env, code, NULL);
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    const char *v = (*env)->GetStringUTFChars(env, mvalue, NULL);
    const char *f[] = {"ROOM_CREATE", c, n, h, t, v};
    send_cmd(f, 6, NULL, 0);
    (*env)->ReleaseStringUTFChars(env, code, c);
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, host, h);
    (*env)->ReleaseStringUTFChars(env, mvalue, v);
}

/* void AppAddRoomMember(member, memberCode): member is invited to this user's room (1232/1). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppAddRoomMember(JNIEnv *env, jobject self, jstring member, jstring code) {
    cmd_s(env, "ROOM_ADD", member, NULL, NULL);
}

/* void AppAcceptEnterRoom(roomId): joins the room this user was invited to (members get 1232/5). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppAcceptEnterRoom(JNIEnv *env, jobject self, jstring room) {
    cmd_s(env, "ROOM_ACCEPT", room, NULL, NULL);
}

/* void AppRejectEnterRoom(): refuses the invitation (the host gets 1232/2). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppRejectEnterRoom(JNIEnv *env, jobject self) {
    cmd_s(env, "ROOM_REJECT", NULL, NULL, NULL);
}

/* void AppEnterRoom(roomId): joins an open room, as the viewer of a live. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppEnterRoom(JNIEnv *env, jobject self, jstring room) {
    cmd_s(env, "ROOM_ENTER", room, NULL, NULL);
}

/* void ExitRoom(): leaves the room and stops broadcasting; when the creator leaves, the room ends
 * (the others get 1232/6). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_ExitRoom(JNIEnv *env, jobject self) {
    broadcasting = 0;
    cmd_s(env, "ROOM_EXIT", NULL, NULL, NULL);
}

/* void AppCheckRoom(roomCode): whether a live may be created under this code (1232/16). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppCheckRoom(JNIEnv *env, jobject self, jstring code) {
    cmd_s(env, "ROOM_CHECK", code, NULL, NULL);
}

/* void AppGetRoomInfo(roomId): the room as JSON (1232/10, lParam 0). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppGetRoomInfo(JNIEnv *env, jobject self, jstring room) {
    cmd_s(env, "ROOM_INFO", room, NULL, NULL);
}

/* void AppGetRoomList(roomType): {"list":[rooms]} of the open rooms of that type (1232/10, lParam 1). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppGetRoomList(JNIEnv *env, jobject self, jint type) {
    char t[16];
    snprintf(t, sizeof t, "%d", type);
    const char *f[] = {"ROOM_LIST", t};
    send_cmd(f, 2, NULL, 0);
}

/* void AppBroadcastMyAV(flag): this user's picture goes to the room (the others get 1232/3). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_AppBroadcastMyAV(JNIEnv *env, jobject self, jint flag) {
    broadcasting = 1;
    cmd_s(env, "BCAST_MY", NULL, NULL, NULL);
}

/* void BroadcastOtherAV(member, slot): receive member's picture; the relay sends every picture of
 * a room to all its members, so there is nothing more to ask for. */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_BroadcastOtherAV(JNIEnv *env, jobject self, jstring member, jint slot) {
}

/* int GetVoiceLevel(member): 0..10; the stand-in carries no sound, so every member is silent. */
JNIEXPORT jint JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_GetVoiceLevel(JNIEnv *env, jobject self, jstring member) {
    return 0;
}

/* void SendTextMessage(member, text): a text to this user's room (the members get 1232/7, lParam 4). */
JNIEXPORT void JNICALL
Java_com_valvavio_avchatkit_avcoresdk_XCEduCoreSDK_SendTextMessage(JNIEnv *env, jobject self, jstring member, jstring text) {
    cmd_s(env, "TEXT", member, text, NULL);
}
