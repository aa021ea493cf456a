#!/usr/bin/env python3
"""Android build step run by Maven (generate-sources), as there is no Android Gradle plugin here.

- unpacks every AAR on the class path: its classes (classes.jar, libs/*.jar) go into target/classes,
  or target/test-classes for test-only AARs;
- compiles the app's resources with every AAR's resources using Debian's aapt (v1) into R.java and
  target/resources.ap_, and writes each library package's R from the app's ids;
- writes the test config that Robolectric reads to find the resources and the manifest.
Usage: android.py <target dir>
"""
import os
import re
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.meldatro.apps.dailyplanner"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
aar_dir = os.path.join(target, "aars")
gen_dir = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")


def read_classpath(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith(".kotlin_module") or entry.endswith(".class") and not entry.startswith("META-INF/"):
                z.extract(entry, out)


def aapt2_to_aapt1(res):
    """Rewrites the aapt2-only syntax of library resources that aapt v1 refuses."""
    for root, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = text
            if os.path.basename(root).startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def unpack_aars():
    main = read_classpath("main.classpath")
    test = [p for p in read_classpath("test.classpath") if p not in main]
    libraries = []
    for jars, classes in ((main, "classes"), (test, "test-classes")):
        for aar in jars:
            if not aar.endswith(".aar"):
                continue
            out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
            if not os.path.isdir(out):
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                if os.path.isdir(os.path.join(out, "res")):
                    aapt2_to_aapt1(os.path.join(out, "res"))
            libs = os.path.join(out, "libs")
            class_jars = [os.path.join(out, "classes.jar")]
            if os.path.isdir(libs):
                class_jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in class_jars:
                if os.path.isfile(jar):
                    unpack_classes(jar, os.path.join(target, classes))
            if classes == "classes":
                libraries.append(out)
    return libraries


def run_aapt(libraries):
    os.makedirs(gen_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(base, "src", "main", "res")]
    for library in libraries:
        if os.path.isdir(os.path.join(library, "res")):
            command += ["-S", os.path.join(library, "res")]
    command += ["-I", FRAMEWORK, "-J", gen_dir, "--output-text-symbols", target,
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)


def library_r_classes(libraries):
    """Writes R for each library package: the library's names, the app's values."""
    values = {}
    with open(os.path.join(target, "R.txt")) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            values[(rtype, name)] = (kind, value)
    for library in libraries:
        r_txt = os.path.join(library, "R.txt")
        lib_manifest = os.path.join(library, "AndroidManifest.xml")
        if not os.path.isfile(r_txt) or not os.path.isfile(lib_manifest):
            continue
        with open(lib_manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package == APP_PACKAGE:
            continue
        types = {}
        with open(r_txt) as f:
            for line in f:
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in values:
                    types.setdefault(parts[1], []).append(parts[2])
        lines = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(types):
            lines.append("    public static final class %s {" % rtype)
            for name in sorted(set(types[rtype])):
                kind, value = values[(rtype, name)]
                lines.append("        public static final %s %s = %s;" % (kind, name, value))
            lines.append("    }")
        lines.append("}")
        out = os.path.join(gen_dir, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w") as f:
            f.write("\n".join(lines) + "\n")


def robolectric_config():
    out = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


libraries = unpack_aars()
run_aapt(libraries)
library_r_classes(libraries)
robolectric_config()
