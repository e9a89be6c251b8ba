/*
 * Stand-in for the maker's native engine libtelmeno, which com.telmeno.clibrary.CLibrary loads with
 * System.loadLibrary("telmeno"). The build compiles it with gcc against the JDK's jni.h into
 * target/native/libtelmeno.so (build/prepare.py). It does the work the callers expect of it:
 * - log natives: tag, debug switch, print to the registered listener (or stderr without one);
 * - hex natives: bytes <-> upper-case hex text without separators;
 * - run: cmd 2001 loads a code library file (params.path), cmd 2004 looks codes up in it
 *   ({"code":0,"data":[...]}), cmd 2006 reports which systems hold the given codes;
 *   the code library is text, one code a line: code|define|domain|detail|level|cause|symptom|system|subSystem
 * - initialize/deInitialize/uninitialize/appCallC/setup*: JSON status answers ({"status":N});
 * - updateReceiveStatus: a reply ending in '>' (or any data outside Normal reads) is complete (105),
 *   anything else is still receiving (102).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

static char log_tag[64] = "telmeno";
static int log_debug = 1;
static jobject log_listener;
static char *code_db;
static int engine_ready;

/* ---- small JSON helpers (flat requests only) ---- */

/* Points at the value of "key" in json, or NULL. */
static const char *jfind(const char *json, const char *key) {
    size_t n = strlen(key);
    for (const char *p = json; p && (p = strchr(p, '"')); p++) {
        if (strncmp(p + 1, key, n) == 0 && p[n + 1] == '"') {
            const char *v = p + n + 2;
            while (*v == ' ') v++;
            if (*v == ':') {
                v++;
                while (*v == ' ') v++;
                return v;
            }
        }
    }
    return NULL;
}

/* Reads the JSON string at v into out; returns the position after it, or NULL. */
static const char *jstr(const char *v, char *out, size_t size) {
    size_t k = 0;
    if (!v || *v != '"') return NULL;
    for (v++; *v && *v != '"'; v++) {
        char c = *v;
        if (c == '\\' && v[1]) {
            c = *++v;
            if (c == 'n') c = '\n';
            else if (c == 't') c = '\t';
            else if (c == 'u' && v[1] && v[2] && v[3] && v[4]) {
                unsigned u = (unsigned) strtoul((char[]) {v[1], v[2], v[3], v[4], 0}, NULL, 16);
                v += 4;
                if (u >= 0x800 && k + 3 < size) {
                    out[k++] = (char) (0xE0 | (u >> 12));
                    out[k++] = (char) (0x80 | ((u >> 6) & 0x3F));
                    c = (char) (0x80 | (u & 0x3F));
                } else if (u >= 0x80 && k + 2 < size) {
                    out[k++] = (char) (0xC0 | (u >> 6));
                    c = (char) (0x80 | (u & 0x3F));
                } else c = (char) u;
            }
        }
        if (k + 1 < size) out[k++] = c;
    }
    out[k] = 0;
    return *v == '"' ? v + 1 : NULL;
}

/* Appends s to out as a JSON string. */
static void jput(char **out, size_t *len, size_t *cap, const char *s, int quote) {
    size_t need = *len + strlen(s) * 6 + 3;
    if (need > *cap) {
        *cap = need * 2;
        *out = realloc(*out, *cap);
    }
    char *o = *out + *len;
    if (quote) *o++ = '"';
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        if (!quote) *o++ = (char) c;
        else if (c == '"' || c == '\\') { *o++ = '\\'; *o++ = (char) c; }
        else if (c == '\n') { *o++ = '\\'; *o++ = 'n'; }
        else if (c < 0x20) o += sprintf(o, "\\u%04x", c);
        else *o++ = (char) c;
    }
    if (quote) *o++ = '"';
    *o = 0;
    *len = (size_t) (o - *out);
}

static jstring status(JNIEnv *env, int s) {
    char buf[32];
    snprintf(buf, sizeof buf, "{\"status\":%d}", s);
    return (*env)->NewStringUTF(env, buf);
}

/* ---- log natives ---- */

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogTag(JNIEnv *env, jclass c, jstring tag) {
    if (!tag) return;
    const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
    snprintf(log_tag, sizeof log_tag, "%s", t);
    (*env)->ReleaseStringUTFChars(env, tag, t);
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogDebug(JNIEnv *env, jclass c, jboolean on) {
    log_debug = on ? 1 : 0;
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogListener(JNIEnv *env, jclass c, jobject l) {
    if (log_listener) (*env)->DeleteGlobalRef(env, log_listener);
    log_listener = l ? (*env)->NewGlobalRef(env, l) : NULL;
}

/* Debug and verbose lines are dropped while debug output is off. */
JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_print(JNIEnv *env, jclass c, jchar level, jstring module,
                                                                jint line, jstring msg) {
    if (!log_debug && (level == 'D' || level == 'V')) return;
    const char *m = module ? (*env)->GetStringUTFChars(env, module, NULL) : "";
    const char *s = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : "";
    size_t n = strlen(s) + 32;
    char *text = malloc(n);
    snprintf(text, n, "%d] %s", (int) line, s);
    if (log_listener) {
        jclass lc = (*env)->GetObjectClass(env, log_listener);
        jmethodID on = (*env)->GetMethodID(env, lc, "onLog", "(CLjava/lang/String;Ljava/lang/String;)V");
        jstring jm = (*env)->NewStringUTF(env, m), jt = (*env)->NewStringUTF(env, text);
        (*env)->CallVoidMethod(env, log_listener, on, level, jm, jt);
    } else {
        fprintf(stderr, "%s %c/%s %s\n", log_tag, (char) level, m, text);
    }
    free(text);
    if (module) (*env)->ReleaseStringUTFChars(env, module, m);
    if (msg) (*env)->ReleaseStringUTFChars(env, msg, s);
}

/* ---- hex natives ---- */

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_bytesToHexString(JNIEnv *env, jclass c, jbyteArray b) {
    static const char digits[] = "0123456789ABCDEF";
    if (!b) return NULL;
    jsize n = (*env)->GetArrayLength(env, b);
    jbyte *bytes = (*env)->GetByteArrayElements(env, b, NULL);
    char *out = malloc((size_t) n * 2 + 1);
    for (jsize i = 0; i < n; i++) {
        out[2 * i] = digits[(bytes[i] >> 4) & 0xF];
        out[2 * i + 1] = digits[bytes[i] & 0xF];
    }
    out[2 * n] = 0;
    (*env)->ReleaseByteArrayElements(env, b, bytes, JNI_ABORT);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* Spaces between digits are skipped; an odd digit count or another character gives null. */
JNIEXPORT jbyteArray JNICALL Java_com_telmeno_clibrary_CLibrary_hexStringToBytes(JNIEnv *env, jclass c, jstring s) {
    if (!s) return NULL;
    const char *t = (*env)->GetStringUTFChars(env, s, NULL);
    size_t len = strlen(t), n = 0;
    jbyte *out = malloc(len / 2 + 1);
    int hi = -1, ok = 1;
    for (const char *p = t; *p && ok; p++) {
        if (*p == ' ') continue;
        int v = hexval(*p);
        if (v < 0) ok = 0;
        else if (hi < 0) hi = v;
        else { out[n++] = (jbyte) (hi << 4 | v); hi = -1; }
    }
    (*env)->ReleaseStringUTFChars(env, s, t);
    jbyteArray r = NULL;
    if (ok && hi < 0) {
        r = (*env)->NewByteArray(env, (jsize) n);
        (*env)->SetByteArrayRegion(env, r, 0, (jsize) n, out);
    }
    free(out);
    return r;
}

/* ---- code library (run) ---- */

static char *read_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *buf = malloc((size_t) n + 1);
    buf[fread(buf, 1, (size_t) n, f)] = 0;
    fclose(f);
    return buf;
}

/* Copies field i (0-based, '|' separated) of the line at p into out. */
static void field(const char *p, int i, char *out, size_t size) {
    for (; i > 0 && *p && *p != '\n'; p++) if (*p == '|') i--;
    size_t k = 0;
    for (; *p && *p != '|' && *p != '\n' && *p != '\r'; p++) if (k + 1 < size) out[k++] = *p;
    out[k] = 0;
}

/* The line of code (case as given) in the loaded library, or NULL. */
static const char *find_code(const char *code) {
    size_t n = strlen(code);
    for (const char *p = code_db; p && *p; p = strchr(p, '\n') ? strchr(p, '\n') + 1 : NULL) {
        if (strncmp(p, code, n) == 0 && p[n] == '|') return p;
    }
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_run(JNIEnv *env, jobject self, jstring request) {
    if (!request) return status(env, 3);
    const char *req = (*env)->GetStringUTFChars(env, request, NULL);
    const char *cv = jfind(req, "cmd");
    int cmd = cv ? atoi(cv) : -1;
    char *out = NULL;
    size_t len = 0, cap = 0;
    if (cmd == 2001) {
        char path[1024] = "";
        jstr(jfind(req, "path"), path, sizeof path);
        char *db = read_file(path);
        if (db) { free(code_db); code_db = db; }
        jput(&out, &len, &cap, db ? "{\"code\":0}" : "{\"code\":1}", 0);
    } else if (cmd == 2004 || cmd == 2006) {
        static const char *names[] = {"code", "define", "domain", "detail", "level", "cause", "symptom",
                                      "system", "subSystem"};
        const char *p = jfind(req, "codes");
        jput(&out, &len, &cap, code_db ? "{\"code\":0,\"data\":[" : "{\"code\":1,\"data\":[", 0);
        int first = 1;
        char code[64], val[1024];
        for (p = p && *p == '[' ? p + 1 : NULL; p && code_db;) {
            while (*p == ' ' || *p == ',') p++;
            if (*p != '"' || !(p = jstr(p, code, sizeof code))) break;
            const char *line = find_code(code);
            if (!line) continue;
            if (cmd == 2006) {
                /* one entry per system that holds a code */
                field(line, 7, val, sizeof val);
                char key[1040];
                snprintf(key, sizeof key, "{\"system\":\"%s\"", val);
                if (out && strstr(out, key)) continue;
                jput(&out, &len, &cap, first ? "{\"system\":" : ",{\"system\":", 0);
                jput(&out, &len, &cap, val, 1);
                jput(&out, &len, &cap, ",\"status\":true}", 0);
            } else {
                jput(&out, &len, &cap, first ? "{" : ",{", 0);
                for (int i = 0; i < 9; i++) {
                    field(line, i, val, sizeof val);
                    jput(&out, &len, &cap, i ? ",\"" : "\"", 0);
                    jput(&out, &len, &cap, names[i], 0);
                    jput(&out, &len, &cap, "\":", 0);
                    jput(&out, &len, &cap, val, i != 4);
                    if (i == 4 && !*val) jput(&out, &len, &cap, "null", 0);
                }
                jput(&out, &len, &cap, "}", 0);
            }
            first = 0;
        }
        jput(&out, &len, &cap, "]}", 0);
    } else {
        jput(&out, &len, &cap, "{\"code\":10}", 0);
    }
    (*env)->ReleaseStringUTFChars(env, request, req);
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    return r;
}

/* ---- engine session ---- */

/* Status 0 when the vehicle library folder ("file") is there, 5 when it is missing. */
JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_initialize(JNIEnv *env, jobject self, jstring config,
                                                                        jstring access) {
    if (!config) return status(env, 3);
    const char *cfg = (*env)->GetStringUTFChars(env, config, NULL);
    char dir[1024] = "";
    struct stat st;
    int ok = jstr(jfind(cfg, "file"), dir, sizeof dir) && stat(dir, &st) == 0 && S_ISDIR(st.st_mode);
    (*env)->ReleaseStringUTFChars(env, config, cfg);
    engine_ready = ok;
    return status(env, ok ? 0 : 5);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_appCallC(JNIEnv *env, jobject self, jint code,
                                                                      jstring request, jobject listener) {
    if (!engine_ready && code < 1000) return status(env, 13);
    if (code == 109 || code == 110 || code == 504 || code == 506 || code == 507 || (code >= 1000 && code < 1100))
        return status(env, 0);
    return status(env, 10);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_deInitialize(JNIEnv *env, jobject self) {
    return status(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_uninitialize(JNIEnv *env, jobject self) {
    engine_ready = 0;
    return status(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_setupAdvancedFeatures(JNIEnv *env, jobject self,
                                                                                   jstring config) {
    return status(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_unsetupAdvancedFeatures(JNIEnv *env, jobject self) {
    return status(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_updateReceiveStatus__I_3BLjava_lang_String_2(
        JNIEnv *env, jobject self, jint type, jbyteArray data, jstring agreement) {
    jsize n = data ? (*env)->GetArrayLength(env, data) : 0;
    if (n == 0) return status(env, 102);
    if (type != 0) return status(env, 105);
    jbyte last;
    (*env)->GetByteArrayRegion(env, data, n - 1, 1, &last);
    return status(env, last == '>' ? 105 : 102);
}
