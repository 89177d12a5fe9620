/*
 * Stand-in for the game's native library, which is not part of this repository: it implements
 * the natives that SuperAppActivity declares, logs what it gets through android.util.Log (tag
 * "game"), and asks for one local notification when asked to calculate them.
 */
#include <jni.h>
#include <stdio.h>

static void game_log(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_at_ner_SolitaireUniversal_SuperAppActivity_nativePushDialogButton(JNIEnv *env, jobject thiz, jint index, jint tag) {
    char message[64];
    snprintf(message, sizeof message, "nativePushDialogButton(%d, %d)", (int) index, (int) tag);
    game_log(env, message);
}

JNIEXPORT void JNICALL Java_at_ner_SolitaireUniversal_SuperAppActivity_nativeClosePausePopup(JNIEnv *env, jobject thiz) {
    game_log(env, "nativeClosePausePopup()");
}

JNIEXPORT void JNICALL Java_at_ner_SolitaireUniversal_SuperAppActivity_nativeCalculateLocalNotifications(JNIEnv *env, jobject thiz) {
    game_log(env, "nativeCalculateLocalNotifications()");
    jclass activity = (*env)->FindClass(env, "at/ner/SolitaireUniversal/SuperAppActivity");
    jmethodID schedule = (*env)->GetStaticMethodID(env, activity, "scheduleLocalNotification", "(IILjava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, activity, schedule, 1, 24 * 60 * 60,
            (*env)->NewStringUTF(env, "Your daily game"), (*env)->NewStringUTF(env, "A new deal is waiting for you."));
}
