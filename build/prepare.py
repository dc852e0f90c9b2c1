#!/usr/bin/env python3
"""Prepares build/app before it compiles:
- target/build-src: links to the files that build/sources.txt lists (a line is a file or a folder under src/main/java);
- the merged manifest (src/main/AndroidManifest.xml with the libraries' components and permissions);
- R: Debian's aapt over src/main/res and the libraries' res (target/generated-sources/r), with an R class for each
  library package (from its R.txt) and for each package of build/r-packages.txt, all with the app's final ids;
- com/android/tools/test_config.properties, which points Robolectric at the manifest and the aapt-built resources.
Usage: prepare.py ROOT TARGET ANDROID_ALL_JAR [--all] [--extra=LIST]   (--extra adds the files of another list)
   (--all links the whole of src/main/java but
    the files that TARGET/exclude.txt lists)"""
import os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

root, target, android_all = sys.argv[1:4]
whole = '--all' in sys.argv
java_src = os.path.join(root, 'src', 'main', 'java')
libs = os.path.join(root, 'build', 'libs', 'target', 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', TOOLS)


def link_sources():
    out = os.path.join(target, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    lists = [os.environ.get('BUILD_SOURCES') or os.path.join(root, 'build', 'sources.txt')] + [a[len('--extra='):] for a in sys.argv if a.startswith('--extra=')]
    entries = ['.'] if whole else [l.split('#')[0].strip() for path in lists for l in open(path)]
    count = 0
    skip = set()
    if whole and os.path.exists(os.path.join(target, 'exclude.txt')):
        skip = {os.path.join(java_src, l.strip()) for l in open(os.path.join(target, 'exclude.txt')) if l.strip()}
    for entry in filter(None, entries):
        path = os.path.normpath(os.path.join(java_src, entry))
        if not os.path.exists(path):
            sys.exit(f'build/sources.txt: no such file or folder: {entry}')
        files = [path] if os.path.isfile(path) else [os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs]
        for f in files:
            if not f.endswith(('.kt', '.java')) or f in skip:
                continue
            dest = os.path.join(out, os.path.relpath(f, java_src))
            if not os.path.lexists(dest):
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(f, dest)
                count += 1
    print(f'prepare: {count} source files in the build set')


def supplement():
    """A package 'android' with the public resources of android-all's android.R that framework-res.apk (API 29) lacks."""
    apk = os.path.join(target, 'android-supplement.apk')
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):', dump))
    have |= {'attr/' + n for n in re.findall(r'spec resource 0x[0-9a-f]+ android:\^attr-private/([\w.]+):', dump)}
    have |= {t + '/' + n.replace('.', '_') for t, n in (h.split('/') for h in have)}
    kinds = ['attr', 'id', 'style', 'string', 'dimen', 'color', 'array', 'drawable', 'integer', 'bool']
    javap = subprocess.run(['javap', '-constants', '-cp', android_all] + [f'android.R${k}' for k in kinds],
                           capture_output=True, text=True).stdout
    values, public, kind = [], [], None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if not m or kind not in kinds or f'{kind}/{m.group(1)}' in have:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        if kind == 'style':
            name = name.replace('_', '.')
        public.append(f'<public type="{kind}" name="{name}" id="0x{rid:08x}"/>')
        values.append({
            'attr': f'<attr name="{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
            'id': f'<item type="id" name="{name}"/>', 'style': f'<style name="{name}"/>',
            'string': f'<string name="{name}">{name}</string>', 'dimen': f'<dimen name="{name}">0dp</dimen>',
            'color': f'<color name="{name}">#00000000</color>', 'array': f'<array name="{name}"/>',
            'drawable': f'<drawable name="{name}">#00000000</drawable>', 'integer': f'<integer name="{name}">0</integer>',
            'bool': f'<bool name="{name}">false</bool>'}[kind])
    work = os.path.join(target, 'android-supplement')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    with open(os.path.join(work, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    with open(os.path.join(work, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


def library_dirs():
    names = [n.strip() for n in open(os.path.join(libs, 'list.txt')) if n.strip()]
    return [os.path.join(libs, n) for n in names]


def merge_manifest(package):
    """The app's manifest with the libraries' permissions, components and application meta-data; a component that the app declares too
    takes the library's children but those the app marks tools:node="remove"."""
    text = open(os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    manifest = ET.fromstring(text.replace('${applicationId}', package))
    app = manifest.find('application')
    key, node = '{%s}name' % ANDROID, '{%s}node' % TOOLS
    seen = {(e.tag, e.get(key)): e for e in list(manifest) + list(app)}
    for lib in library_dirs():
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        lib_manifest = ET.fromstring(open(path, encoding='utf-8').read().replace('${applicationId}', package))
        for e in lib_manifest:
            if e.tag in ('uses-permission', 'permission') and (e.tag, e.get(key)) not in seen:
                seen[(e.tag, e.get(key))] = e
                manifest.insert(0, e)
        lib_app = lib_manifest.find('application')
        for e in (lib_app if lib_app is not None else []):
            if e.tag not in ('activity', 'service', 'receiver', 'provider', 'activity-alias', 'meta-data'):
                continue
            mine = seen.get((e.tag, e.get(key)))
            if mine is None:
                seen[(e.tag, e.get(key))] = e
                app.append(e)
                continue
            names = {c.get(key) for c in mine}
            for child in e:
                if child.get(key) not in names:
                    mine.append(child)
    for parent in manifest.iter():
        for e in list(parent):
            if e.get(node) == 'remove':
                parent.remove(e)
            e.attrib.pop(node, None)
    out = os.path.join(target, 'AndroidManifest.xml')
    ET.ElementTree(manifest).write(out, encoding='utf-8', xml_declaration=True)
    return out


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(gen, package, entries, app_symbols):
    body = {}
    for (kind, name) in entries:
        if (kind, name) not in app_symbols:
            continue
        jtype, value = app_symbols[(kind, name)]
        body.setdefault(kind, []).append(f'    public static {jtype} {name} = {value};')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind in sorted(body):
            f.write(f'  public static final class {kind} {{\n' + '\n'.join(body[kind]) + '\n  }\n')
        f.write('}\n')


def make_r():
    package = ET.parse(os.path.join(root, 'src', 'main', 'AndroidManifest.xml')).getroot().get('package')
    manifest = merge_manifest(package)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--no-crunch', '--auto-add-overlay', '-m', '-M', manifest,
           '-I', supplement(), '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', target, '-F', ap,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for lib in library_dirs():
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('aapt failed:\n' + result.stderr[-20000:])
    app_symbols = read_symbols(os.path.join(target, 'R.txt'))
    done = {package}
    for lib in library_dirs():
        rtxt, lib_manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.exists(lib_manifest)):
            continue
        lib_package = ET.parse(lib_manifest).getroot().get('package')
        if lib_package and lib_package not in done:
            done.add(lib_package)
            write_r(gen, lib_package, read_symbols(rtxt), app_symbols)
    for extra in open(os.path.join(root, 'build', 'r-packages.txt')):
        extra = extra.split('#')[0].strip()
        if extra and extra not in done:
            done.add(extra)
            write_r(gen, extra, app_symbols, app_symbols)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={ap}\nandroid_custom_package={package}\n')


link_sources()
make_r()
