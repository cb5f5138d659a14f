/* Stand-in for the game's native library (the cocos2d-x C++ game is not rebuilt): logs each message sent to the game under the tag cocos2dcpp. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_pridezo_scootywash_AndroidNDKHelper_SendToCpp(JNIEnv *env, jclass cls, jstring json)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), json);
}
