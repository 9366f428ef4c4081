#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Copies src/main/java into target/built-sources, leaving out the files listed in
   build/not-yet-built.txt, so that javac and kotlinc both build the same set.
2. Unpacks every AAR that pom.xml names (from the local Maven repository) into target/aars, and
   puts their classes into target/classes, where both compilers and the tests find them.
3. Links src/main/res with the res/ of the AARs through Debian's aapt against framework-res.apk:
   R.java for the app and each library package, and target/resources.ap_ for Robolectric, which
   finds it through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'built-sources')
    listed = set()
    for line in open(os.path.join(ROOT, 'build/not-yet-built.txt')):
        line = line.strip()
        if line and not line.startswith('#'):
            listed.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in listed:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dst)


def unpack_aars(repo):
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    seen = set()
    for g, a, v in re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>', pom):
        # Artifacts sharing a name (androidx.core, markwon and androidx.test "core") each get a folder.
        out = os.path.join(T, 'aars', a if a not in seen else g + '.' + a)
        seen.add(a)
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.aar' % (a, v))) as z:
            for e in z.namelist():
                # Of the old support library only the classes: AndroidX core holds its resources.
                if e == 'classes.jar' or g != 'com.android.support' and (e == 'AndroidManifest.xml' or e.startswith(('res/', 'libs/'))):
                    z.extract(e, out)


def aar_classes():
    """Also removes every other class from target/classes, so that no class of a file now
    listed in build/not-yet-built.txt is left there from an earlier build."""
    aars = os.path.join(T, 'aars')
    classes = os.path.join(T, 'classes')
    stamp = os.path.join(T, 'aars.stamp')
    names = sorted(os.listdir(aars)) if os.path.isdir(aars) else []
    if os.path.exists(stamp) and open(stamp).read().split('\n') == names + ['kotlin_module']:
        keep = set(open(os.path.join(T, 'aars.classes')).read().split('\n'))
        for d, _, files in os.walk(classes):
            for f in files:
                p = os.path.join(d, f)
                if os.path.relpath(p, classes) not in keep:
                    os.remove(p)
        return
    shutil.rmtree(classes, ignore_errors=True)
    extracted = set()
    for n in names:
        jars = [os.path.join(aars, n, 'classes.jar')]
        libs = os.path.join(aars, n, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs)]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for e in z.namelist():
                        # .kotlin_module lets kotlinc find top-level functions (viewModelScope, ...)
                        if (e.endswith('.class') and not e.startswith('META-INF/versions/')) or e.endswith('.kotlin_module'):
                            z.extract(e, classes)
                            extracted.add(e)
    open(os.path.join(T, 'aars.classes'), 'w').write('\n'.join(sorted(extracted)))
    open(stamp, 'w').write('\n'.join(names + ['kotlin_module']))


def rewrite_library_res(src, dst):
    """aapt (v1) reads none of the aapt2-only forms that current AndroidX and Material use:
    rewrite them into the older equivalents."""
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and '/values' in d:
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(d, f), encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        folder = os.path.basename(d)
        if re.search(r'-v(3[1-9]|[4-9]\d)\b', folder):
            continue
        for f in files:
            p = os.path.join(d, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy2(p, q)
                continue
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
            s = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', '', s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            s = re.sub(r'\s+app:lStar="[^"]*"', '', s)
            if folder.startswith('layout'):
                s = re.sub(r'"@id/', '"@+id/', s)
            s = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                       lambda m: '<item name="%s" type="dimen" format="fraction">%s%%</item>' % (m.group(1), m.group(2)), s)
            open(q, 'w', encoding='utf-8').write(s)


def resources():
    aars = os.path.join(T, 'aars')
    gen = os.path.join(T, 'generated-sources/r')
    libres = os.path.join(T, 'aar-res')
    res_dirs, packages = [], []
    for n in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        man = os.path.join(aars, n, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1) if os.path.exists(man) else None
        if not pkg:
            continue
        packages.append(pkg)
        r = os.path.join(aars, n, 'res')
        if os.path.isdir(r) and os.listdir(r):
            out = os.path.join(libres, n)
            if not os.path.isdir(out):
                rewrite_library_res(r, out)
            res_dirs.append(out)
    app_res = os.path.join(ROOT, 'src/main/res')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(T, 'resources.ap_')]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    app_assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    for r in res_dirs:
        cmd += ['-S', r]
    extra = sorted(set(packages) - {'com.valvazo.android'})
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    # android:lStar is left out above, but AndroidX core reads ColorStateListItem_android_lStar:
    # give it the index of the item's own lStar attribute, which is left unset the same way.
    for d, _, files in os.walk(gen):
        if 'R.java' in files:
            p = os.path.join(d, 'R.java')
            s = open(p, encoding='utf-8').read()
            if 'int ColorStateListItem_lStar' in s and 'ColorStateListItem_android_lStar' not in s:
                s = re.sub(r'(public static final int ColorStateListItem_lStar = (\d+);)',
                           r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', s, count=1)
                open(p, 'w', encoding='utf-8').write(s)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=com.valvazo.android\n')


if __name__ == '__main__':
    os.chdir(ROOT)
    sources()
    unpack_aars(sys.argv[1])
    aar_classes()
    resources()
