#!/usr/bin/env python3
"""Runs before the compilers (Maven's generate-sources phase).

1. target/src-included: a tree of links to every source file under src/main/java that
   build/left-out.txt does not name; the Kotlin and Java compilers read that tree.
2. Resources, by Debian's aapt (Android 10's framework-res.apk): src/main/res with the res/ of each
   AAR that pom.xml names, into target/resources.ap_ and R.java for the app's package (and for the
   two other packages of the project's own code that read the same resources), plus an R class for
   each library, holding the names of its R.txt with the merged ids, as an Android build makes them.
   The library resources are copied to target/aar-res with three changes that this aapt needs:
   `<id name=.../>` is written as `<item type="id" .../>`, folders for API 30 and later are left
   out, and the API 31 attribute android:lStar is dropped.
   Then test_config.properties hands the resources and the manifest to Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

from aars import aars as aar_list

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = 'com.QuavaZo.Shopping:tech.velreto.tpdirect'


def left_out():
    names = set()
    path = os.path.join(ROOT, 'build', 'left-out.txt')
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.rstrip('\n')
            if line and not line.startswith('#'):
                names.add(line.split('\t')[0].strip())
    return names


def link_sources():
    skip = left_out()
    out = os.path.join(TARGET, 'src-included')
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, ROOT)
            if rel in skip:
                continue
            dest = os.path.join(out, os.path.relpath(full, SRC))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            count += 1
    print(f'sources.py: {count} source files in the build, {len(skip)} left out')


def aars():
    """(artifactId, package, path of the .aar, R.txt) of each main-scope AAR with resources."""
    for _, a, _, base in aar_list(with_tests=False):
        path = base + '.aar'
        with zipfile.ZipFile(path) as z:
            if 'R.txt' not in z.namelist():
                continue
            rtxt = z.read('R.txt').decode()
            if not rtxt.strip():
                continue
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        yield a, pkg, path, rtxt


def extract_res(artifact, path):
    out = os.path.join(TARGET, 'aar-res', artifact)
    stamp = os.path.join(out, '.stamp')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(path):
        return os.path.join(out, 'res')
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(path) as z:
        for name in z.namelist():
            if not name.startswith('res/') or name.endswith('/'):
                continue
            folder = name.split('/')[1]
            if re.search(r'-v(\d+)', folder) and int(re.search(r'-v(\d+)', folder).group(1)) >= 30:
                continue
            data = z.read(name)
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                data = text.encode('utf-8')
            dest = os.path.join(out, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(data)
    os.makedirs(os.path.join(out, 'res'), exist_ok=True)
    open(stamp, 'w').close()
    return os.path.join(out, 'res')


def parse_r(path):
    """The merged ids of aapt's R.java: {(type, name): value text}."""
    ids, kind = {}, None
    text = open(path, encoding='utf-8').read()
    for m in re.finditer(r'public static final class (\w+)|public static final int(\[\])? (\w+)\s*=\s*([^;]*);', text):
        if m.group(1):
            kind = m.group(1)
        else:
            ids[(kind, m.group(3))] = ' '.join(m.group(4).split())
    return ids


def library_r(rdir, pkg, rtxt, ids):
    classes = {}
    for line in rtxt.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        jtype, kind, name = parts[0], parts[1], parts[2]
        value = ids.get((kind, name))
        if value is None:
            value = '{ }' if jtype == 'int[]' else '0'
        classes.setdefault(kind, []).append(f'        public static {jtype} {name} = {value};')
    out = os.path.join(rdir, *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'/* Generated by build/sources.py from the library\'s R.txt and the merged resources. */\n')
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for kind, fields in classes.items():
            f.write(f'    public static final class {kind} {{\n' + '\n'.join(fields) + '\n    }\n')
        f.write('}\n')


def resources():
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return
    rdir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    libs = list(aars())
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', rdir, '-M', manifest,
           '--extra-packages', APP_PACKAGES, '-I', FRAMEWORK, '-F', apk]
    res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(res):
        cmd += ['-S', res]
    for artifact, _, path, _ in libs:
        cmd += ['-S', extract_res(artifact, path)]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    noise = lambda l: l.startswith('nothing matches overlay file') or not l.strip()
    sys.stdout.write(''.join(l + '\n' for l in r.stdout.splitlines() if not noise(l)))
    if r.returncode:
        sys.exit(r.returncode)
    ids = parse_r(os.path.join(rdir, 'tw', 'com', 'quavazo', 'app24h', 'R.java'))
    for _, pkg, _, rtxt in libs:
        if pkg not in ('tw.com.quavazo.app24h',) + tuple(APP_PACKAGES.split(':')):
            library_r(rdir, pkg, rtxt, ids)
    conf = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_manifest={manifest}\n')
        if os.path.isdir(assets):
            f.write(f'android_merged_assets={assets}\n')
        f.write('android_custom_package=tw.com.quavazo.app24h\n')


if __name__ == '__main__':
    link_sources()
    resources()
