#!/usr/bin/env python3
"""Links the app's resources with those of every AAR (Debian's aapt v1, API 29 framework).

Usage: aapt.py <app module target dir> <android-deps target dir> <repo root>
Writes <target>/generated-sources/r (R.java of cz.elleza, the maker's library packages and every
AAR package), <target>/resources.ap_ (what Robolectric reads) and the Robolectric test config.
AAR resources get the rewrites aapt v1 needs: <id name=".."/> becomes <item type="id" ../>,
android: attrs lose format=, and each @+id an AAR uses is declared in a values file.
"""
import os, re, shutil, subprocess, sys

target, deps, root = (os.path.abspath(a) for a in sys.argv[1:4])
main = os.path.join(root, 'src', 'main')
framework = '/usr/share/android-framework-res/framework-res.apk'
aar_root = os.path.join(deps, 'aar')
fixed_root = os.path.join(target, 'aar-res')

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG_OPEN = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
ATTR_TAG = re.compile(r'<attr\s[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def fix_res(src, dst):
    ids = set()
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            ids.update(PLUS_ID.findall(text))
            if rel.startswith('values'):
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = ID_TAG_OPEN.sub(r'<item type="id" name="\1"/>', text)
                text = ATTR_TAG.sub(lambda m: FORMAT.sub('', m.group(0)) if 'name="android:' in m.group(0) else m.group(0), text)
            open(d, 'w', encoding='utf-8').write(text)
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    with open(os.path.join(dst, 'values', 'aapt_declared_ids.xml'), 'w') as out:
        out.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')


res_dirs, asset_dirs, packages = [], [], ['cz.alrenex.ass', 'cz.alrenex.photochooser']
for name in sorted(os.listdir(aar_root)):
    aar = os.path.join(aar_root, name)
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(os.path.join(aar, 'assets')):
        asset_dirs.append(os.path.join(aar, 'assets'))
    res = os.path.join(aar, 'res')
    if os.path.isdir(res) and os.listdir(res):
        fixed = os.path.join(fixed_root, name)
        if not os.path.isdir(fixed) or os.path.getmtime(fixed) < os.path.getmtime(aar):
            shutil.rmtree(fixed, ignore_errors=True)
            fix_res(res, fixed)
        res_dirs.append(fixed)

gen = os.path.join(target, 'generated-sources', 'r')
tmp = os.path.join(target, 'r-tmp')
shutil.rmtree(tmp, ignore_errors=True)
os.makedirs(tmp)
apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(main, 'res')]
for r in res_dirs:
    cmd += ['-S', r]
if os.path.isdir(os.path.join(main, 'assets')):
    cmd += ['-A', os.path.join(main, 'assets')]
for a in asset_dirs:
    cmd += ['-A', a]
cmd += ['--extra-packages', ':'.join(p for p in sorted(set(packages)) if p != 'cz.elleza'),
        '-J', tmp, '-F', apk]
subprocess.run(cmd, check=True)

# Only changed R files are replaced, so the compiler sees unchanged ones as up to date.
for dirpath, _, files in os.walk(tmp):
    for f in files:
        s = os.path.join(dirpath, f)
        d = os.path.join(gen, os.path.relpath(s, tmp))
        if os.path.exists(d) and open(d, 'rb').read() == open(s, 'rb').read():
            continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copyfile(s, d)
shutil.rmtree(tmp)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as out:
    out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=cz.elleza\n'
              % (apk, os.path.join(main, 'AndroidManifest.xml')))
