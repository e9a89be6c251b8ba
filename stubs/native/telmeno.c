/*
 * Stand-in for the maker's native engine libtelmeno, which com.telmeno.clibrary.CLibrary loads with
 * System.loadLibrary("telmeno"). The build compiles it with gcc against the JDK's jni.h into
 * target/native/libtelmeno.so (build/prepare.py). It does the work the callers expect of it:
 * - log natives: tag, debug switch, print to the registered listener (or stderr without one);
 * - hex natives: bytes <-> upper-case hex text without separators;
 * - run: cmd 2001 loads a code library file (params.path), cmd 2004 looks codes up in it
 *   ({"code":0,"data":[...]}), cmd 2006 answers every system of the library with status false
 *   where one of the given codes belongs and true (normal) elsewhere;
 *   the code library is text, one code a line: code|define|domain|detail|level|cause|symptom|system|subSystem
 * - initialize loads the vehicle library in the config's "file" folder (or the <TAG>/ folder in it):
 *   systems.txt ("NAME description" a line) and codes.txt ("SYSTEM|CODE|description" a line), then
 *   shows the session's root menu through cCallApp (page request 1001); appCallC 110 takes the
 *   user's answers and shows the next page: the system list, the auto-scan (1024) that scans the
 *   systems one acknowledgement at a time and lists the codes the library gives, clear (the codes
 *   are gone from the next scan), rescan, and back (at the root menu: the exit page 1013); menu
 *   pages wait for the user (WU true);
 * - deInitialize (the app's exit) ends a running session with the exit page 1013;
 * - uninitialize/setup*: JSON status answers ({"status":N});
 * - updateReceiveStatus: a reply ending in '>' (or any data outside Normal reads) is complete (105),
 *   anything else is still receiving (102).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <dirent.h>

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
    } else if (cmd == 2006) {
        char held[4096] = "|", code[64], sys[256], key[300];
        const char *p = jfind(req, "codes");
        for (p = p && *p == '[' ? p + 1 : NULL; p && code_db;) {
            while (*p == ' ' || *p == ',') p++;
            if (*p != '"' || !(p = jstr(p, code, sizeof code))) break;
            const char *line = find_code(code);
            if (line && strlen(held) + 260 < sizeof held) field(line, 7, held + strlen(held), 256), strcat(held, "|");
        }
        jput(&out, &len, &cap, code_db ? "{\"code\":0,\"data\":[" : "{\"code\":1,\"data\":[", 0);
        for (const char *l = code_db; l && *l; l = strchr(l, '\n') ? strchr(l, '\n') + 1 : NULL) {
            field(l, 7, sys, sizeof sys);
            snprintf(key, sizeof key, "{\"system\":\"%s\"", sys);
            if (*l == '#' || !*sys || strstr(out, key)) continue;
            jput(&out, &len, &cap, out[len - 1] == '[' ? "{\"system\":" : ",{\"system\":", 0);
            jput(&out, &len, &cap, sys, 1);
            snprintf(key, sizeof key, "|%s|", sys);
            jput(&out, &len, &cap, strstr(held, key) ? ",\"status\":false}" : ",\"status\":true}", 0);
        }
        jput(&out, &len, &cap, "]}", 0);
    } else if (cmd == 2004) {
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

/* The library the session runs on: its systems (systems.txt, "NAME description" a line) and the
 * codes each system holds (codes.txt, "SYSTEM|CODE|description" a line, optional). */
struct sys { char name[64]; char desc[256]; };
struct dtc { int sys; char code[32]; char desc[256]; };
static struct sys systems[64];
static struct dtc dtcs[256];
static int nsys, ndtc, cleared;
static char lib_tag[128];
/* The page on screen: 0 none, 1 root menu, 2 system list, 3 scan page; scan_pos is the system being
 * scanned (-1 when no scan runs), scan_one the single system scanned from the list (-1 for all). */
static int page, scan_pos = -1, scan_one = -1;

/* Opens name in dir, or in the first folder under dir that holds it (the archive's <TAG>/). */
static FILE *open_in(const char *dir, const char *name, char *found, size_t size) {
    char path[2048];
    snprintf(path, sizeof path, "%s/%s", dir, name);
    FILE *f = fopen(path, "r");
    if (f) { snprintf(found, size, "%s", dir); return f; }
    DIR *d = opendir(dir);
    struct dirent *e;
    while (d && (e = readdir(d))) {
        if (e->d_name[0] == '.') continue;
        snprintf(path, sizeof path, "%s/%s/%s", dir, e->d_name, name);
        if ((f = fopen(path, "r"))) { snprintf(found, size, "%s/%s", dir, e->d_name); break; }
    }
    if (d) closedir(d);
    return f;
}

static void trim(char *t) {
    size_t n = strlen(t);
    while (n && (t[n - 1] == '\n' || t[n - 1] == '\r' || t[n - 1] == ' ')) t[--n] = 0;
}

/* Reads the library in dir; 0 when it has no systems.txt. */
static int load_library(const char *dir) {
    char home[1024], line[512];
    nsys = ndtc = cleared = 0;
    FILE *f = open_in(dir, "systems.txt", home, sizeof home);
    if (!f) return 0;
    const char *slash = strrchr(home, '/');
    snprintf(lib_tag, sizeof lib_tag, "%s", slash ? slash + 1 : home);
    while (nsys < 64 && fgets(line, sizeof line, f)) {
        trim(line);
        char *sp = strchr(line, ' ');
        if (!line[0]) continue;
        if (sp) *sp = 0;
        snprintf(systems[nsys].name, sizeof systems[0].name, "%s", line);
        snprintf(systems[nsys].desc, sizeof systems[0].desc, "%s", sp ? sp + 1 : line);
        nsys++;
    }
    fclose(f);
    char path[2048];
    snprintf(path, sizeof path, "%s/codes.txt", home);
    if ((f = fopen(path, "r"))) {
        while (ndtc < 256 && fgets(line, sizeof line, f)) {
            trim(line);
            char sys[64];
            field(line, 0, sys, sizeof sys);
            for (int i = 0; i < nsys; i++) {
                if (strcmp(systems[i].name, sys) != 0) continue;
                dtcs[ndtc].sys = i;
                field(line, 1, dtcs[ndtc].code, sizeof dtcs[0].code);
                field(line, 2, dtcs[ndtc].desc, sizeof dtcs[0].desc);
                ndtc++;
            }
        }
        fclose(f);
    }
    return 1;
}

/* Hands one page request to the app through CLibrary.cCallApp. */
static void send_page(JNIEnv *env, jobject self, const char *json) {
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, "cCallApp", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring s = (*env)->NewStringUTF(env, json);
    jobject r = (*env)->CallObjectMethod(env, self, m, s);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (r) (*env)->DeleteLocalRef(env, r);
    (*env)->DeleteLocalRef(env, s);
}

static void put_item(char **o, size_t *len, size_t *cap, int id, const char *label, const char *more) {
    char head[64];
    snprintf(head, sizeof head, "%s{\"ID\":%d,\"LB\":", id ? "," : "", id);
    jput(o, len, cap, head, 0);
    jput(o, len, cap, label, 1);
    jput(o, len, cap, more, 0);
    jput(o, len, cap, "}", 0);
}

static void root_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 1;
    jput(&o, &len, &cap, "{\"DATA\":{\"UT\":1001,\"WU\":true,\"TT\":", 0);
    jput(&o, &len, &cap, lib_tag, 1);
    jput(&o, &len, &cap, ",\"IS\":[", 0);
    put_item(&o, &len, &cap, 0, "Auto scan", ",\"MenuTypeId\":8,\"MenuFunId\":1");
    put_item(&o, &len, &cap, 1, "System selection", ",\"MenuTypeId\":8,\"MenuFunId\":2");
    jput(&o, &len, &cap, "]}}", 0);
    send_page(env, self, o);
    free(o);
}

static void system_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 2;
    jput(&o, &len, &cap, "{\"DATA\":{\"UT\":1001,\"WU\":true,\"TT\":\"System selection\",\"IS\":[", 0);
    for (int i = 0; i < nsys; i++) put_item(&o, &len, &cap, i, systems[i].desc, ",\"MenuTypeId\":2,\"MenuFunId\":1");
    jput(&o, &len, &cap, "]}}", 0);
    send_page(env, self, o);
    free(o);
}

/* The scan page (1024). Before a scan (scan_pos -1, done 0) it only offers the buttons; while
 * scanning it shows the systems up to scan_pos (state 0 = being scanned, 1 = no code, 2 = codes and DED true);
 * done, it shows every system with its codes (none once cleared) and SysScanState true. */
static void scan_page(JNIEnv *env, jobject self, int done) {
    char *o = NULL, buf[160];
    size_t len = 0, cap = 0;
    int with = 0, total = 0, shown = 0, scanned = 0;
    page = 3;
    for (int i = 0; i < nsys; i++) {
        if (scan_one >= 0 && i != scan_one) continue;
        int k = 0;
        for (int j = 0; j < ndtc && !cleared; j++) k += dtcs[j].sys == i;
        with += k > 0;
        total += k;
        shown++;
        scanned += done || i <= scan_pos;
    }
    snprintf(buf, sizeof buf, "{\"DATA\":{\"UT\":1024,\"TT\":\"Auto scan\",\"WU\":%s,\"SysScanState\":%s,"
             "\"CNT\":%d,\"IDX\":%d,", !done && scan_pos >= 0 ? "false" : "true", done ? "true" : "false",
             shown, scanned);
    jput(&o, &len, &cap, buf, 0);
    if (done) {
        snprintf(buf, sizeof buf, "\"ExistDtcSysNum\":%d,\"NoDtcSysNum\":%d,\"TotalDtcNum\":%d,", with, shown - with, total);
        jput(&o, &len, &cap, buf, 0);
    }
    jput(&o, &len, &cap, "\"BS\":[{\"ID\":1,\"LB\":\"Scan\",\"ButtonFunId\":1,\"EN\":true},"
         "{\"ID\":2,\"LB\":\"Clear codes\",\"ButtonFunId\":3,\"EN\":true},"
         "{\"ID\":3,\"LB\":\"Stop\",\"ButtonFunId\":4,\"EN\":", 0);
    jput(&o, &len, &cap, !done && scan_pos >= 0 ? "true}]" : "false}]", 0);
    if (done || scan_pos >= 0) {
        jput(&o, &len, &cap, ",\"IS\":[{\"ID\":0,\"LB\":", 0);
        jput(&o, &len, &cap, lib_tag, 1);
        jput(&o, &len, &cap, ",\"IS\":[", 0);
        int n = 0;
        for (int i = 0; i < nsys; i++) {
            if (scan_one >= 0 && i != scan_one) continue;
            if (!done && i > scan_pos) break;
            int k = 0;
            for (int j = 0; j < ndtc && !cleared; j++) k += dtcs[j].sys == i;
            int state = !done && i == scan_pos ? 0 : k ? 2 : 1;
            snprintf(buf, sizeof buf, "%s{\"ID\":%d,\"LB\":", n++ ? "," : "", i);
            jput(&o, &len, &cap, buf, 0);
            jput(&o, &len, &cap, systems[i].desc, 1);
            jput(&o, &len, &cap, ",\"SysNameId\":", 0);
            jput(&o, &len, &cap, systems[i].name, 1);
            snprintf(buf, sizeof buf, ",\"CurSysState\":%d,\"TotalDtcNum\":%d,\"DED\":%s,\"DTCITEMS\":[", state, state ? k : 0, state == 2 ? "true" : "false");
            jput(&o, &len, &cap, buf, 0);
            int m = 0;
            for (int j = 0; j < ndtc && !cleared && state; j++) {
                if (dtcs[j].sys != i) continue;
                snprintf(buf, sizeof buf, "%s{\"ID\":%d,\"LB\":", m++ ? "," : "", j);
                jput(&o, &len, &cap, buf, 0);
                jput(&o, &len, &cap, dtcs[j].code, 1);
                jput(&o, &len, &cap, ",\"DID\":", 0);
                jput(&o, &len, &cap, dtcs[j].code, 1);
                jput(&o, &len, &cap, ",\"DDE\":", 0);
                jput(&o, &len, &cap, dtcs[j].desc, 1);
                jput(&o, &len, &cap, ",\"STAT\":\"Current\"}", 0);
            }
            jput(&o, &len, &cap, "]}", 0);
        }
        jput(&o, &len, &cap, "]}]", 0);
    }
    jput(&o, &len, &cap, "}}", 0);
    send_page(env, self, o);
    free(o);
}

/* Moves the scan to the next system (or ends it) and shows the page. */
static void scan_step(JNIEnv *env, jobject self) {
    do scan_pos++; while (scan_one >= 0 && scan_pos < nsys && scan_pos != scan_one);
    if (scan_pos >= nsys || (scan_one >= 0 && scan_pos > scan_one)) {
        scan_pos = -1;
        scan_page(env, self, 1);
    } else scan_page(env, self, 0);
}

/* Status 0 when the vehicle library folder ("file") holds a library, 5 when it does not; a
 * started session shows its root menu. */
JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_initialize(JNIEnv *env, jobject self, jstring config,
                                                                        jstring access) {
    if (!config) return status(env, 3);
    const char *cfg = (*env)->GetStringUTFChars(env, config, NULL);
    char dir[1024] = "";
    struct stat st;
    int ok = jstr(jfind(cfg, "file"), dir, sizeof dir) && stat(dir, &st) == 0 && S_ISDIR(st.st_mode)
             && load_library(dir);
    (*env)->ReleaseStringUTFChars(env, config, cfg);
    engine_ready = ok;
    scan_pos = scan_one = -1;
    if (ok) root_page(env, self);
    return status(env, ok ? 0 : 5);
}

/* 110 carries the user's answer to the page on screen: {"DATA":{"UT":..,"ACT":..,"BS":..,"IS":..}}.
 * ACT 1 picks item IS, ACT 2 presses button BS (0 is back), ACT 0 acknowledges a page. */
JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_appCallC(JNIEnv *env, jobject self, jint code,
                                                                      jstring request, jobject listener) {
    if (!engine_ready && code < 1000) return status(env, 13);
    if (code == 110 && request) {
        const char *req = (*env)->GetStringUTFChars(env, request, NULL);
        const char *v;
        int act = (v = jfind(req, "ACT")) ? atoi(v) : -1;
        int bs = (v = jfind(req, "BS")) ? atoi(v) : -1;
        int id = (v = jfind(req, "IS")) ? atoi(v) : -1;
        (*env)->ReleaseStringUTFChars(env, request, req);
        if (act == 2 && bs == 0) {
            if (page == 1) {
                page = 0;
                send_page(env, self, "{\"DATA\":{\"UT\":1013,\"DER\":0}}");
            } else if (page == 3 && scan_one >= 0) {
                scan_pos = scan_one = -1;
                system_page(env, self);
            } else {
                scan_pos = scan_one = -1;
                root_page(env, self);
            }
        } else if (act == 1 && page == 1) {
            scan_one = -1;
            if (id == 0) scan_page(env, self, 0); else system_page(env, self);
        } else if (act == 1 && page == 2 && id >= 0 && id < nsys) {
            scan_one = id;
            scan_page(env, self, 0);
        } else if (act == 2 && page == 3 && bs == 1) {
            scan_pos = -1;
            scan_step(env, self);
        } else if (act == 2 && page == 3 && bs == 2) {
            cleared = 1;
            scan_pos = -1;
            scan_page(env, self, 1);
        } else if (act == 2 && page == 3 && bs == 3 && scan_pos >= 0) {
            scan_pos = -1;
            scan_page(env, self, 1);
        } else if (act == 0 && page == 3 && scan_pos >= 0) {
            scan_step(env, self);
        }
        return status(env, 0);
    }
    if (code == 109 || code == 504 || code == 506 || code == 507 || (code >= 1000 && code < 1100))
        return status(env, 0);
    return status(env, 10);
}

/* Stops a running session: the app is shown the exit page (1013). */
JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_deInitialize(JNIEnv *env, jobject self) {
    if (engine_ready && page) {
        page = 0;
        scan_pos = scan_one = -1;
        send_page(env, self, "{\"DATA\":{\"UT\":1013,\"DER\":0}}");
    }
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
