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
 *   pages wait for the user (WU true); the root menu's other items lead to the other page kinds the
 *   app renders (basic and special functions, dialogs, coding, VIN; see "the other page kinds");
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
    put_item(&o, &len, &cap, 2, "Basic functions", ",\"MenuTypeId\":8,\"MenuFunId\":4");
    put_item(&o, &len, &cap, 3, "Special functions", ",\"MenuTypeId\":8,\"MenuFunId\":5");
    put_item(&o, &len, &cap, 4, "Fault code lookup", ",\"MenuTypeId\":8,\"MenuFunId\":6");
    put_item(&o, &len, &cap, 5, "Read modules", ",\"MenuTypeId\":8,\"MenuFunId\":7");
    put_item(&o, &len, &cap, 6, "Timer", ",\"MenuTypeId\":8,\"MenuFunId\":8");
    put_item(&o, &len, &cap, 7, "Coding", ",\"MenuTypeId\":8,\"MenuFunId\":9");
    put_item(&o, &len, &cap, 8, "Automatic VIN", ",\"MenuTypeId\":8,\"MenuFunId\":10");
    jput(&o, &len, &cap, "]}}", 0);
    send_page(env, self, o);
    free(o);
}

static void system_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 2;
    jput(&o, &len, &cap, "{\"DATA\":{\"UT\":1001,\"WU\":true,\"TT\":\"System selection\",\"IS\":[", 0);
    char more[160];
    for (int i = 0; i < nsys; i++) {
        snprintf(more, sizeof more, ",\"MenuTypeId\":2,\"MenuFunId\":1,\"MenuHelpName\":\"%s\"", systems[i].name);
        put_item(&o, &len, &cap, i, systems[i].desc, more);
    }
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

/* ---- the other page kinds ----
 * Files of the library beside systems.txt, each optional: datastream.txt (live data items,
 * "ID|name|unit|value" a line), resets.txt (service reset items, one a line), coding.txt
 * ("SYSTEM|coding data", the first line is the coding the engine writes) and the pictures (*.png).
 * The car's VIN is the config's, or the one the user gives on the VIN input window (1017).
 * The pages: 4 basic functions (1000 version, 1002 live data values, 1005 fault codes, one
 * MainItems bar), 5 live data select (1010), 6 special functions (1001, menu type 4), 7 service
 * reset (1016), 8 pictures (1015), 9 multi-level menu (1018: systems, then their codes), 10 message
 * (1007), 11 input (1009), 12 progress (1012), 13 timer (1011), 14 coding written (2004), 15 coding
 * read back (2005), 16 VIN input (1017), 17 automatic VIN (3001). */
struct dsitem { int id; char name[128]; char unit[32]; char value[64]; };
static struct dsitem dsitems[64];
static int ndsitems, chosen[64], nchosen;
static char resets[16][128], coding_sys[64], coding_data[256], pics[8][1100], car_vin[32];
static int nresets, npics;
/* basic_cs: the basic functions' item on screen; back_page: where a message box returns to;
 * step: the progress step or the timer's seconds left. */
static int basic_cs = 1, back_page = 1, step;

static void load_more(const char *dir, const char *cfg) {
    char home[1024], line[512], path[2048];
    FILE *f;
    ndsitems = nchosen = nresets = npics = 0;
    coding_sys[0] = coding_data[0] = 0;
    if (!jstr(jfind(cfg, "VIN"), car_vin, sizeof car_vin)) car_vin[0] = 0;
    if ((f = open_in(dir, "datastream.txt", home, sizeof home))) {
        while (ndsitems < 64 && fgets(line, sizeof line, f)) {
            trim(line);
            if (!line[0]) continue;
            struct dsitem *d = &dsitems[ndsitems++];
            char id[16];
            field(line, 0, id, sizeof id);
            d->id = atoi(id);
            field(line, 1, d->name, sizeof d->name);
            field(line, 2, d->unit, sizeof d->unit);
            field(line, 3, d->value, sizeof d->value);
        }
        fclose(f);
    }
    if ((f = open_in(dir, "resets.txt", home, sizeof home))) {
        while (nresets < 16 && fgets(line, sizeof line, f)) {
            trim(line);
            if (line[0]) snprintf(resets[nresets++], sizeof resets[0], "%s", line);
        }
        fclose(f);
    }
    if ((f = open_in(dir, "coding.txt", home, sizeof home))) {
        if (fgets(line, sizeof line, f)) {
            trim(line);
            field(line, 0, coding_sys, sizeof coding_sys);
            field(line, 1, coding_data, sizeof coding_data);
        }
        fclose(f);
    }
    if ((f = open_in(dir, "systems.txt", home, sizeof home))) fclose(f);
    DIR *d = opendir(home);
    struct dirent *e;
    while (d && npics < 8 && (e = readdir(d))) {
        size_t n = strlen(e->d_name);
        if (n > 4 && strcmp(e->d_name + n - 4, ".png") == 0) {
            snprintf(path, sizeof path, "%s/%s", home, e->d_name);
            snprintf(pics[npics++], sizeof pics[0], "%s", path);
        }
    }
    if (d) closedir(d);
}

/* Starts a page: {"DATA":{"UT":ut,"WU":wu,"TT":title */
static void page_head(char **o, size_t *len, size_t *cap, int ut, int wu, const char *title) {
    char buf[64];
    snprintf(buf, sizeof buf, "{\"DATA\":{\"UT\":%d,\"WU\":%s,\"TT\":", ut, wu ? "true" : "false");
    jput(o, len, cap, buf, 0);
    jput(o, len, cap, title, 1);
}

/* Ends the page and hands it to the app. */
static void page_send(JNIEnv *env, jobject self, char *o, size_t *len, size_t *cap) {
    jput(&o, len, cap, "}}", 0);
    send_page(env, self, o);
    free(o);
}

/* A live data item as a row: {"ID":..,"LB":..,"UNT":..,"VA":[value]} */
static void put_dsitem(char **o, size_t *len, size_t *cap, const struct dsitem *d, int first) {
    char buf[48];
    snprintf(buf, sizeof buf, "%s{\"ID\":%d,\"LB\":", first ? "" : ",", d->id);
    jput(o, len, cap, buf, 0);
    jput(o, len, cap, d->name, 1);
    jput(o, len, cap, ",\"UNT\":", 0);
    jput(o, len, cap, d->unit, 1);
    jput(o, len, cap, ",\"VA\":[", 0);
    jput(o, len, cap, d->value, 1);
    jput(o, len, cap, "]}", 0);
}

/* The basic functions (cs 1 version: each system's module; 2 the chosen live data; 3 the codes). */
static void basic_page(JNIEnv *env, jobject self, int cs) {
    static const int uts[] = {1000, 1000, 1002, 1005};
    char *o = NULL, buf[96];
    size_t len = 0, cap = 0;
    page = 4;
    basic_cs = cs;
    page_head(&o, &len, &cap, uts[cs], 1, "Basic functions");
    snprintf(buf, sizeof buf, ",\"MainCS\":%d,\"MainItems\":[{\"ID\":1,\"LB\":\"Version information\"},", cs);
    jput(&o, &len, &cap, buf, 0);
    jput(&o, &len, &cap, "{\"ID\":2,\"LB\":\"Live data\"},{\"ID\":3,\"LB\":\"Fault codes\"}],\"IS\":[", 0);
    int n = 0;
    for (int i = 0; cs == 1 && i < nsys; i++) {
        put_item(&o, &len, &cap, n++, systems[i].desc, ",\"VA\":[");
        o[--len] = 0;
        jput(&o, &len, &cap, systems[i].name, 1);
        jput(&o, &len, &cap, "]}", 0);
    }
    for (int k = 0; cs == 2 && k < nchosen; k++) put_dsitem(&o, &len, &cap, &dsitems[chosen[k]], n++ == 0);
    for (int j = 0; cs == 3 && !cleared && j < ndtc; j++) {
        put_item(&o, &len, &cap, n++, dtcs[j].code, ",\"DID\":");
        o[--len] = 0;
        jput(&o, &len, &cap, dtcs[j].code, 1);
        jput(&o, &len, &cap, ",\"DDE\":", 0);
        jput(&o, &len, &cap, dtcs[j].desc, 1);
        jput(&o, &len, &cap, ",\"STAT\":\"Current\"}", 0);
    }
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

static void select_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 5;
    page_head(&o, &len, &cap, 1010, 1, "Live data");
    jput(&o, &len, &cap, ",\"IS\":[", 0);
    for (int i = 0; i < ndsitems; i++) put_dsitem(&o, &len, &cap, &dsitems[i], i == 0);
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

static void special_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 6;
    page_head(&o, &len, &cap, 1001, 1, "Special functions");
    jput(&o, &len, &cap, ",\"IS\":[", 0);
    put_item(&o, &len, &cap, 0, "Service reset", ",\"MenuTypeId\":4,\"MenuFunId\":1");
    put_item(&o, &len, &cap, 1, "Pictures", ",\"MenuTypeId\":4,\"MenuFunId\":2");
    put_item(&o, &len, &cap, 2, "Systems and codes", ",\"MenuTypeId\":4,\"MenuFunId\":3");
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

static void reset_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 7;
    page_head(&o, &len, &cap, 1016, 1, "Service reset");
    jput(&o, &len, &cap, ",\"TreeMaxDepth\":1,\"IS\":[", 0);
    for (int i = 0; i < nresets; i++) put_item(&o, &len, &cap, i, resets[i], "");
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

static void picture_page(JNIEnv *env, jobject self) {
    char *o = NULL, buf[64];
    size_t len = 0, cap = 0;
    page = 8;
    page_head(&o, &len, &cap, 1015, 1, "Pictures");
    snprintf(buf, sizeof buf, ",\"MSG\":\"Pictures in the library: %d\",\"PICS\":[", npics);
    jput(&o, &len, &cap, buf, 0);
    for (int i = 0; i < npics; i++) {
        snprintf(buf, sizeof buf, "%s{\"ID\":%d,\"PTP\":", i ? "," : "", i);
        jput(&o, &len, &cap, buf, 0);
        jput(&o, &len, &cap, pics[i], 1);
        jput(&o, &len, &cap, "}", 0);
    }
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

/* The systems, each with its codes as the next level. */
static void multi_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 9;
    page_head(&o, &len, &cap, 1018, 1, "Systems and codes");
    jput(&o, &len, &cap, ",\"IS\":[", 0);
    for (int i = 0; i < nsys; i++) {
        put_item(&o, &len, &cap, i, systems[i].desc, ",\"IS\":[");
        o[--len] = 0;
        int m = 0;
        for (int j = 0; j < ndtc && !cleared; j++) if (dtcs[j].sys == i) put_item(&o, &len, &cap, m++, dtcs[j].code, "");
        jput(&o, &len, &cap, "]}", 0);
    }
    jput(&o, &len, &cap, "]", 0);
    page_send(env, self, o, &len, &cap);
}

/* A message box that waits for OK or Cancel, then shows page back. */
static void message_page(JNIEnv *env, jobject self, const char *title, const char *text, int back) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 10;
    back_page = back;
    page_head(&o, &len, &cap, 1007, 1, title);
    jput(&o, &len, &cap, ",\"MessageType\":0,\"MSG\":", 0);
    jput(&o, &len, &cap, text, 1);
    page_send(env, self, o, &len, &cap);
}

static void input_page(JNIEnv *env, jobject self) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = 11;
    page_head(&o, &len, &cap, 1009, 1, "Fault code lookup");
    jput(&o, &len, &cap, ",\"MSG\":\"Enter a fault code\",\"INS\":{\"LB\":\"Fault code\",\"DV\":", 0);
    jput(&o, &len, &cap, ndtc ? dtcs[0].code : "", 1);
    jput(&o, &len, &cap, ",\"KB\":0,\"IPTLEN\":8}", 0);
    page_send(env, self, o, &len, &cap);
}

/* The progress reads the systems one acknowledgement at a time (step 1..nsys). */
static void progress_page(JNIEnv *env, jobject self) {
    char *o = NULL, buf[64];
    size_t len = 0, cap = 0;
    page = 12;
    page_head(&o, &len, &cap, 1012, 0, step <= nsys && step > 0 ? systems[step - 1].desc : "");
    snprintf(buf, sizeof buf, ",\"PG\":%d,\"MV\":%d", step, nsys);
    jput(&o, &len, &cap, buf, 0);
    page_send(env, self, o, &len, &cap);
}

/* The timer counts step seconds down, one a acknowledgement. */
static void timer_page(JNIEnv *env, jobject self) {
    char *o = NULL, buf[64];
    size_t len = 0, cap = 0;
    page = 13;
    page_head(&o, &len, &cap, 1011, 0, "Timer");
    snprintf(buf, sizeof buf, ",\"MSG\":\"Keep the ignition on\",\"RMTIME\":%d", step * 1000);
    jput(&o, &len, &cap, buf, 0);
    page_send(env, self, o, &len, &cap);
}

/* 2004 asks the app to keep the coding (write), 2005 to give it back (read; CodingData empty). */
static void coding_page(JNIEnv *env, jobject self, int ut) {
    char *o = NULL;
    size_t len = 0, cap = 0;
    page = ut == 2004 ? 14 : 15;
    page_head(&o, &len, &cap, ut, 1, "Coding");
    jput(&o, &len, &cap, ",\"CARVIN\":", 0);
    jput(&o, &len, &cap, car_vin, 1);
    jput(&o, &len, &cap, ",\"SysDentInfo\":", 0);
    jput(&o, &len, &cap, coding_sys, 1);
    jput(&o, &len, &cap, ",\"CodingData\":", 0);
    jput(&o, &len, &cap, ut == 2004 ? coding_data : "", 1);
    page_send(env, self, o, &len, &cap);
}

/* Without a VIN the user is asked for one (1017); with one, the BMW type key and serial of it
 * (characters 4-7 and the last seven) go to the app's server request (3001). */
static void vin_page(JNIEnv *env, jobject self) {
    char *o = NULL, part[8];
    size_t len = 0, cap = 0, n = strlen(car_vin);
    if (n < 17) {
        page = 16;
        send_page(env, self, "{\"DATA\":{\"UT\":1017,\"WU\":true,\"TT\":\"Vehicle VIN\"}}");
        return;
    }
    page = 17;
    page_head(&o, &len, &cap, 3001, 1, "Automatic VIN");
    snprintf(part, sizeof part, "%.7s", car_vin + n - 7);
    jput(&o, &len, &cap, ",\"VIN17_7\":", 0);
    jput(&o, &len, &cap, part, 1);
    snprintf(part, sizeof part, "%.4s", car_vin + 3);
    jput(&o, &len, &cap, ",\"VIN17_4_7\":", 0);
    jput(&o, &len, &cap, part, 1);
    page_send(env, self, o, &len, &cap);
}

/* The n-th number of the answer's PATH, or -1. */
static int path_at(const char *req, int n) {
    const char *v = jfind(req, "PATH");
    if (!v || *v++ != '[') return -1;
    while (n > 0 && *v && *v != ']') if (*v++ == ',') n--;
    return n == 0 && *v && *v != ']' ? atoi(v) : -1;
}

/* Root items 2 and on, and the answers to the pages above (the answer is req). */
static void more_answer(JNIEnv *env, jobject self, const char *req, int act, int bs, int id) {
    char text[1200], val[256];
    const char *v;
    if (page == 1) {
        step = id == 6 ? 5 : 1;
        if (id == 2) basic_page(env, self, 1);
        else if (id == 3) special_page(env, self);
        else if (id == 4) input_page(env, self);
        else if (id == 5) progress_page(env, self);
        else if (id == 6) timer_page(env, self);
        else if (id == 7) coding_page(env, self, 2004);
        else if (id == 8) vin_page(env, self);
    } else if (page == 4 && act == 1) {
        int cs = path_at(req, 0);
        if (cs == 2) select_page(env, self); else basic_page(env, self, cs == 3 ? 3 : 1);
    } else if (page == 4 && act == 5) {
        basic_page(env, self, basic_cs);
    } else if (page == 4 && act == 2 && bs == 2) {
        cleared = 1;
        basic_page(env, self, 3);
    } else if (page == 4 && act == 2 && bs == 1) {
        basic_page(env, self, basic_cs);
    } else if (page == 5 && act == 2 && bs == 1) {
        nchosen = 0;
        for (int k = 0, want; (want = path_at(req, k)) >= 0; k++)
            for (int i = 0; i < ndsitems && nchosen < 64; i++) if (dsitems[i].id == want) chosen[nchosen++] = i;
        basic_page(env, self, 2);
    } else if (page == 5 && act == 2 && bs == 0) {
        basic_page(env, self, basic_cs);
    } else if (page == 6 && act == 1) {
        if (id == 0) reset_page(env, self); else if (id == 1) picture_page(env, self); else multi_page(env, self);
    } else if (page == 7 && act == 1) {
        int i = path_at(req, 0);
        snprintf(text, sizeof text, "%s done", i >= 0 && i < nresets ? resets[i] : "Reset");
        message_page(env, self, "Service reset", text, 7);
    } else if (page == 9 && act == 1) {
        int i = path_at(req, 0), k = path_at(req, 1), m = 0;
        snprintf(text, sizeof text, "No fault code");
        for (int j = 0; j < ndtc && i >= 0 && i < nsys; j++) {
            if (dtcs[j].sys == i && m++ == k) snprintf(text, sizeof text, "%s: %s", dtcs[j].code, dtcs[j].desc);
        }
        message_page(env, self, i >= 0 && i < nsys ? systems[i].desc : "", text, 9);
    } else if (page == 10 && act == 2) {
        if (back_page == 7) reset_page(env, self);
        else if (back_page == 9) multi_page(env, self);
        else root_page(env, self);
    } else if (page == 11 && act == 2 && bs == 1) {
        char code[64] = "";
        jstr(jfind(req, "INS"), code, sizeof code);
        snprintf(text, sizeof text, "%s: not in the library", code);
        for (int j = 0; j < ndtc; j++)
            if (strcmp(dtcs[j].code, code) == 0) snprintf(text, sizeof text, "%s: %s", dtcs[j].code, dtcs[j].desc);
        message_page(env, self, "Fault code lookup", text, 1);
    } else if ((page == 12 || page == 13) && act == 0) {
        if (page == 12 && step < nsys) { step++; progress_page(env, self); }
        else if (page == 13 && step > 0) { step--; timer_page(env, self); }
        else root_page(env, self);
    } else if (page == 14 && (v = jfind(req, "STAT")) && atoi(v) == 1) {
        coding_page(env, self, 2005);
    } else if (page == 15) {
        if (!jstr(jfind(req, "MSG"), val, sizeof val)) val[0] = 0;
        snprintf(text, sizeof text, "%s coding: %s", coding_sys, val[0] ? val : "none");
        message_page(env, self, "Coding", text, 1);
    } else if (page == 16 && jstr(jfind(req, "CARVIN"), val, sizeof val)) {
        snprintf(car_vin, sizeof car_vin, "%s", val);
        vin_page(env, self);
    } else if (page == 17 && (v = jfind(req, "STAT"))) {
        char year[16] = "", month[16] = "", type[16] = "";
        jstr(jfind(req, "PRODUCTIONDATEYEAR"), year, sizeof year);
        jstr(jfind(req, "PRODUCTIONDATEMONTH"), month, sizeof month);
        jstr(jfind(req, "TYPSCHLUESSEL"), type, sizeof type);
        if (!jstr(jfind(req, "MSG"), val, sizeof val)) val[0] = 0;
        if (atoi(v) == 0 && year[0]) snprintf(text, sizeof text, "%s: type %s, built %s-%s", car_vin, type, year, month);
        else snprintf(text, sizeof text, "%s: %s", car_vin, val);
        message_page(env, self, "Automatic VIN", text, 1);
    } else if (act == 2 && bs == 0) {
        /* back: a special function goes to its menu, the rest to the root menu */
        if (page == 7 || page == 8 || page == 9) special_page(env, self); else root_page(env, self);
    } else if (page == 8 && act == 2) {
        special_page(env, self);
    }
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
    if (ok) load_more(dir, cfg);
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
        if (page >= 4 || (page == 1 && act == 1 && id >= 2)) {
            more_answer(env, self, req, act, bs, id);
            (*env)->ReleaseStringUTFChars(env, request, req);
            return status(env, 0);
        }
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
