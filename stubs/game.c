/* Stand-in for libgame.so, the game's native library, which is not in this repo: the callback that the Java
 * side calls, printing through Java's System.out what the game received. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ixrilia_MMSMSPayHelper_nativeOnBillingFinish(JNIEnv *env, jobject helper,
		jint code, jobject map)
{
	jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
	jstring mapText = (jstring)(*env)->CallObjectMethod(env, map,
			(*env)->GetMethodID(env, objectClass, "toString", "()Ljava/lang/String;"));
	const char *mapChars = (*env)->GetStringUTFChars(env, mapText, NULL);
	char line[1024];
	snprintf(line, sizeof line, "game nativeOnBillingFinish %d %s", (int)code, mapChars);
	(*env)->ReleaseStringUTFChars(env, mapText, mapChars);

	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, systemClass,
			(*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
