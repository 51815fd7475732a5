/* A stand-in for the native map engine (libswift), which can't be had here.
 * It keeps point symbols in a small table, makes a registration code from this
 * machine's host name and, as a licence keeper's stand-in, refuses every licence code.
 * It draws nothing. */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

#define SYMBOLS 1024

/* the character of each symbol held, with its top bit set; 0 where the entry is free; entry 0 stays unused */
static jint s_symbols[SYMBOLS];

JNIEXPORT jint JNICALL Java_mapwork_swift_draw2d_PointSymbolFont_initPointSymbolFont(JNIEnv *env, jclass cls, jobject font, jint ch)
{
	for (jint handle = 1; handle < SYMBOLS; handle++) {
		if (s_symbols[handle] == 0) {
			s_symbols[handle] = ch | 0x80000000;
			return handle;
		}
	}
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "point symbol table is full");
	return 0;
}

JNIEXPORT void JNICALL Java_mapwork_swift_system_Object_releaseNative(JNIEnv *env, jclass cls, jint handle)
{
	if (handle > 0 && handle < SYMBOLS)
		s_symbols[handle] = 0;
}

JNIEXPORT jstring JNICALL Java_mapwork_swift_system_Setting_createICPlain(JNIEnv *env, jclass cls)
{
	char host[256] = "", code[17];
	unsigned long long hash = 14695981039346656037ULL;
	gethostname(host, sizeof(host) - 1);
	for (const char *c = host; *c; c++)
		hash = (hash ^ (unsigned char)*c) * 1099511628211ULL;
	snprintf(code, sizeof(code), "%016llX", hash);
	return (*env)->NewStringUTF(env, code);
}

JNIEXPORT jboolean JNICALL Java_mapwork_swift_system_Setting_registerByICPlain(JNIEnv *env, jclass cls, jstring sn)
{
	return JNI_FALSE;
}
