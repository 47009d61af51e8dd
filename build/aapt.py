"""Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path (target/classes) and links
their resources with the app's through Debian's aapt: R for the app, and for each library package an R whose nested
classes extend the app's (one copy of the ids). Also writes the .ap_ that Robolectric loads."""
import glob, os, re, subprocess, zipfile

APP = "com.jallato.resume.make"
T = "target"
aars, classes, gen = f"{T}/aars", f"{T}/classes", f"{T}/generated-sources/r"
os.makedirs(classes, exist_ok=True)
res_dirs, packages, ids = [], [], set()

for aar in sorted(glob.glob(f"{aars}/*.aar")):
    out = aar[:-4]
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for jar in [f"{out}/classes.jar"] + glob.glob(f"{out}/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        # aapt 1 reads neither <id name=""/> nor a format on an android: attr inside a declare-styleable
        for xml in glob.glob(f"{out}/res/values*/*.xml"):
            text = open(xml, encoding="utf-8").read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m[0]), fixed)
            if fixed != text:
                open(xml, "w", encoding="utf-8").write(fixed)
    manifest = open(f"{out}/AndroidManifest.xml", encoding="utf-8").read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(f"{out}/res"):
        res_dirs.append(f"{out}/res")

# Every id once, so that a layout's @id/x before its @+id/x links
for xml in glob.glob("src/main/res/*/*.xml") + [x for d in res_dirs for x in glob.glob(f"{d}/*/*.xml")]:
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(xml, encoding="utf-8").read()))
os.makedirs(f"{T}/ids/values", exist_ok=True)
with open(f"{T}/ids/values/ids.xml", "w") as f:
    f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", "src/main/AndroidManifest.xml",
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"]
for d in res_dirs + [f"{T}/ids"]:
    cmd += ["-S", d]
subprocess.run(cmd + ["-J", gen, "-F", f"{T}/resources.ap_"], check=True)

r_path = f"{gen}/{APP.replace('.', '/')}/R.java"
r = open(r_path, encoding="utf-8").read().replace("public static final class", "public static class")
open(r_path, "w", encoding="utf-8").write(r)
kinds = re.findall(r"public static class (\w+)", r)
for pkg in set(packages) - {APP}:
    os.makedirs(f"{gen}/{pkg.replace('.', '/')}", exist_ok=True)
    with open(f"{gen}/{pkg.replace('.', '/')}/R.java", "w") as f:
        f.write(f"package {pkg};\npublic final class R {{\n"
                + "".join(f"    public static class {k} extends {APP}.R.{k} {{}}\n" for k in kinds) + "}\n")
