// Native library "prox" for com.obreza.tester.App.Keys: holds the five app keys (base URL, app id,
// developer id, interstitial unit, recent banner unit). Start values come from the environment
// variables PROX_BASE_URL, PROX_APP_ID, PROX_DEV_ID, PROX_INTERSTITIAL and PROX_RECENT_BANNER; an
// unset variable reads as "". Setters store a copy, getters return what was stored.
//
// Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libprox.so prox.c

#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

enum { BASE_URL, APP_ID, DEV_ID, INTERSTITIAL, RECENT_BANNER, KEY_COUNT };

static const char *const env_names[KEY_COUNT] = {
    "PROX_BASE_URL", "PROX_APP_ID", "PROX_DEV_ID", "PROX_INTERSTITIAL", "PROX_RECENT_BANNER"
};

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *values[KEY_COUNT];
static int loaded;

static void throw_out_of_memory(JNIEnv *env) {
    jclass error = (*env)->FindClass(env, "java/lang/OutOfMemoryError");
    if (error != NULL) {
        (*env)->ThrowNew(env, error, "prox: no memory for a key");
    }
}

// Reads the start values once. The caller holds the lock.
static int load_start_values(void) {
    if (loaded) {
        return 1;
    }
    for (int i = 0; i < KEY_COUNT; i++) {
        const char *start = getenv(env_names[i]);
        values[i] = strdup(start != NULL ? start : "");
        if (values[i] == NULL) {
            for (int j = 0; j < i; j++) {
                free(values[j]);
                values[j] = NULL;
            }
            return 0;
        }
    }
    loaded = 1;
    return 1;
}

static void set_value(JNIEnv *env, int key, jstring value) {
    char *copy;
    if (value == NULL) {
        copy = strdup("");
    } else {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars == NULL) {
            return; // OutOfMemoryError is already pending
        }
        copy = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    if (copy == NULL) {
        throw_out_of_memory(env);
        return;
    }

    pthread_mutex_lock(&lock);
    if (!load_start_values()) {
        pthread_mutex_unlock(&lock);
        free(copy);
        throw_out_of_memory(env);
        return;
    }
    char *old = values[key];
    values[key] = copy;
    pthread_mutex_unlock(&lock);
    free(old);
}

static jstring get_value(JNIEnv *env, int key) {
    jstring result = NULL;
    pthread_mutex_lock(&lock);
    if (load_start_values()) {
        result = (*env)->NewStringUTF(env, values[key]);
    } else {
        throw_out_of_memory(env);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT void JNICALL Java_com_obreza_tester_App_Keys_setBaseUrl(JNIEnv *env, jclass cls, jstring value) {
    set_value(env, BASE_URL, value);
}

JNIEXPORT jstring JNICALL Java_com_obreza_tester_App_Keys_getBaseUrl(JNIEnv *env, jclass cls) {
    return get_value(env, BASE_URL);
}

JNIEXPORT void JNICALL Java_com_obreza_tester_App_Keys_setappid(JNIEnv *env, jclass cls, jstring value) {
    set_value(env, APP_ID, value);
}

JNIEXPORT jstring JNICALL Java_com_obreza_tester_App_Keys_getappid(JNIEnv *env, jclass cls) {
    return get_value(env, APP_ID);
}

JNIEXPORT void JNICALL Java_com_obreza_tester_App_Keys_setdevid(JNIEnv *env, jclass cls, jstring value) {
    set_value(env, DEV_ID, value);
}

JNIEXPORT jstring JNICALL Java_com_obreza_tester_App_Keys_getdevid(JNIEnv *env, jclass cls) {
    return get_value(env, DEV_ID);
}

JNIEXPORT void JNICALL Java_com_obreza_tester_App_Keys_setinterstitial(JNIEnv *env, jclass cls, jstring value) {
    set_value(env, INTERSTITIAL, value);
}

JNIEXPORT jstring JNICALL Java_com_obreza_tester_App_Keys_getinterstitial(JNIEnv *env, jclass cls) {
    return get_value(env, INTERSTITIAL);
}

JNIEXPORT void JNICALL Java_com_obreza_tester_App_Keys_setrecentBanner(JNIEnv *env, jclass cls, jstring value) {
    set_value(env, RECENT_BANNER, value);
}

JNIEXPORT jstring JNICALL Java_com_obreza_tester_App_Keys_getrecentbanner(JNIEnv *env, jclass cls) {
    return get_value(env, RECENT_BANNER);
}
