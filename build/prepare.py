#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java and stubs/ into target/gen/src, leaving out the exclusion list of pom.xml
   (env BUILD_EXCLUDES) and the first commit's hand-kept R files (aapt makes the one R that is built).
2. Unpacks each AAR that Maven copied to target/aars: classes into target/classes (main) or
   target/test-classes (test only), res into target/libres with the fixes aapt 1 needs.
3. Runs Debian's aapt over the app's res and every library's res: R.java for the app, the base library and
   each library package into target/gen/r, the resource package target/app.ap_.
4. Writes com/android/tools/test_config.properties so that Robolectric finds that package and the manifest.
5. Compiles the native engine stand-in (stubs/native/*.c) with gcc against the JDK's jni.h (argument 3: java.home)
   into target/native/libtelmeno.so, which the tests and the start command find on java.library.path.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, framework, java_home = sys.argv[1], sys.argv[2], sys.argv[3]
target = os.path.join(base, "target")
gen_src, gen_r = os.path.join(target, "gen", "src"), os.path.join(target, "gen", "r")
APP = "com.telmeno.suichebao"
EXTRA = ["com.telmeno.baselibrary"]


def excludes():
    out = []
    for line in os.environ.get("BUILD_EXCLUDES", "").splitlines():
        path = line.split(" : ")[0].strip()
        if path:
            out.append(path)
    return out


def copy_sources():
    skip = excludes()
    r_files = re.compile(r"^com/telmeno/suichebao/R(\$[a-z]+)?\.java$")
    wanted = {}
    for root in ("src/main/java", "stubs"):
        top = os.path.join(base, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), top)
                if root == "src/main/java" and (r_files.match(rel) or any(
                        rel == s or (s.endswith("/") and rel.startswith(s)) for s in skip)):
                    continue
                wanted[rel] = os.path.join(d, f)
    for d, _, files in os.walk(gen_src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), gen_src)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel, src in wanted.items():
        dst = os.path.join(gen_src, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def fix_res(res):
    """aapt 1 reads what aapt2 writes only after these mechanical fixes."""
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        text = open(path, encoding="utf-8").read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
            new = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
            new = re.sub(r"<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", r'<attr name="\1"', new)
            new = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def newest(aars):
    """copy-dependencies leaves an artifact's older versions behind: keep the one copied last."""
    by_name = {}
    for a in sorted(aars, key=os.path.getmtime):
        by_name[re.sub(r"-v?\d[^-]*(-[a-z]+)?\.aar$", "", os.path.basename(a))] = a
    return sorted(by_name.values())


def unpack_aars():
    main = newest(glob.glob(os.path.join(target, "aars", "main", "*.aar")))
    names = {os.path.basename(a) for a in main}
    test = [a for a in newest(glob.glob(os.path.join(target, "aars", "test", "*.aar")))
            if os.path.basename(a) not in names]
    res_dirs, packages = [], []
    for aar, out in [(a, "classes") for a in main] + [(a, "test-classes") for a in test]:
        name = os.path.basename(aar)[:-4]
        lib = os.path.join(target, "libres", name)
        # The stamp lives beside the unpacked classes, so a wiped class folder unpacks again.
        stamp = os.path.join(target, out, ".aar-" + name)
        with zipfile.ZipFile(aar) as z:
            if not os.path.exists(stamp):
                shutil.rmtree(lib, ignore_errors=True)
                os.makedirs(lib)
                os.makedirs(os.path.join(target, out), exist_ok=True)
                for member in z.namelist():
                    if member.startswith("res/") or member == "AndroidManifest.xml":
                        z.extract(member, lib)
                for jar in [m for m in z.namelist() if m == "classes.jar" or (m.startswith("libs/") and m.endswith(".jar"))]:
                    with z.open(jar) as j, open(os.path.join(lib, "tmp.jar"), "wb") as t:
                        shutil.copyfileobj(j, t)
                    with zipfile.ZipFile(os.path.join(lib, "tmp.jar")) as cj:
                        for m in cj.namelist():
                            if not m.startswith("META-INF/") or m.endswith(".kotlin_module"):
                                cj.extract(m, os.path.join(target, out))
                    os.remove(os.path.join(lib, "tmp.jar"))
                if os.path.isdir(os.path.join(lib, "res")):
                    fix_res(os.path.join(lib, "res"))
                open(stamp, "w").close()
        if out == "classes":
            manifest = open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if os.path.isdir(os.path.join(lib, "res")):
                res_dirs.append(os.path.join(lib, "res"))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    os.makedirs(gen_r, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", framework,
           "-J", gen_r, "-F", os.path.join(target, "app.ap_"),
           "--extra-packages", ":".join(sorted(set(packages + EXTRA) - {APP}))]
    for assets in ("src/main/assets", "stubs/assets"):  # stubs/assets: the stand-in firmware images and code library
        if os.path.isdir(os.path.join(base, assets)):
            cmd += ["-A", os.path.join(base, assets)]
    for res in [os.path.join(base, "src/main/res")] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr)
    core_r = os.path.join(gen_r, "androidx", "core", "R.java")
    if os.path.exists(core_r):
        text = open(core_r, encoding="utf-8").read()
        if "ColorStateListItem_android_lStar" not in text:
            value = re.search(r"int ColorStateListItem_lStar\s*=\s*(\w+);", text).group(1)
            text = text.replace("public static final int ColorStateListItem_lStar",
                                "public static final int ColorStateListItem_android_lStar = %s;\n"
                                "        public static final int ColorStateListItem_lStar" % value, 1)
            open(core_r, "w", encoding="utf-8").write(text)


def test_config():
    path = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP)


def build_native():
    sources = sorted(glob.glob(os.path.join(base, "stubs", "native", "*.c")))
    lib = os.path.join(target, "native", "libtelmeno.so")
    if not sources or (os.path.exists(lib) and os.path.getmtime(lib) >= max(map(os.path.getmtime, sources))):
        return
    os.makedirs(os.path.dirname(lib), exist_ok=True)
    include = os.path.join(java_home, "include")
    result = subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", include, "-I", os.path.join(include, "linux"),
                             "-o", lib] + sources, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("gcc failed:\n" + result.stderr)


copy_sources()
build_native()
res_dirs, packages = unpack_aars()
run_aapt(res_dirs, packages)
test_config()
