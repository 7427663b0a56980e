/*
 * Stand-in for the game's native library libcocos2dcpp (the C++ game on cocos2d-x is not rebuilt).
 * Each JNI call writes one line naming it and its arguments to the Android log (tag cocos2dcpp);
 * confirmExit also finishes the activity, as the game ends.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_zenvoria_homebattle_TowerDefenceHome_payResultCall(JNIEnv *env,
		jobject thiz, jint payId, jboolean isSuccess) {
	char line[64];
	snprintf(line, sizeof line, "payResultCall %d %s", (int) payId, isSuccess ? "true" : "false");
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_zenvoria_homebattle_TowerDefenceHome_confirmExit(JNIEnv *env, jobject thiz) {
	logLine(env, "confirmExit");
	jclass activity = (*env)->GetObjectClass(env, thiz);
	(*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, activity, "finish", "()V"));
}
