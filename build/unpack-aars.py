#!/usr/bin/env python3
"""Unpacks the AARs that build/libs copied (target/aars): their classes.jar and libs/*.jar into target/classes
(so that the libs jar carries them), their res/, manifest and R.txt into target/aar/<name>/ for aapt."""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
ID_TAG = re.compile(rb'<id\s+name=("[^"]*")\s*/>')


def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', name) or name == 'META-INF/MANIFEST.MF':
                continue
            dest = os.path.join(classes, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(jar.read(entry))


ANDROID_ATTR = re.compile(rb'<attr format="[^"]*" name="(android:[^"]*)"')
MACRO = re.compile(rb'\s*<macro name="([^"]*)">([^<]*)</macro>')


def fix_res(res):
    """aapt2-only syntax that Debian's aapt does not read: macros are inlined, android: attrs lose their format, fraction dimens become items,
    ids that layouts name before they define them are declared."""
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for path in files:
        for name, value in MACRO.findall(open(path, 'rb').read()):
            macros[b'@macro/' + name] = value.strip()
    for _ in range(3):
        for k, v in macros.items():
            if v in macros:
                macros[k] = macros[v]
    ids = set()
    for path in files:
        ids |= set(re.findall(rb'@\+id/([\w.]+)', open(path, 'rb').read()))
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_layout_ids.xml'), 'wb') as f:
            f.write(b'<resources>\n' + b''.join(b'<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + b'</resources>\n')
    for path in files:
        data = open(path, 'rb').read()
        new = ANDROID_ATTR.sub(rb'<attr name="\1"', MACRO.sub(b'', data))
        new = re.sub(rb'<dimen name="([^"]*)">([-\d.]+%)</dimen>', rb'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if macros:
            new = re.sub(rb'@macro/[\w.]+', lambda m: macros.get(m.group(0), m.group(0)), new)
        if new != data:
            open(path, 'wb').write(new)


names = []
for root, _, files in os.walk(os.path.join(target, 'aars')):
    for file in sorted(files):
        if not file.endswith('.aar'):
            continue
        name = file[:-4]
        names.append(name)
        here = os.path.join(out, name)
        os.makedirs(here)
        with zipfile.ZipFile(os.path.join(root, file)) as aar:
            for entry in aar.infolist():
                n = entry.filename
                if entry.is_dir():
                    continue
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    merge_jar(aar.read(entry))
                elif n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt'):
                    data = aar.read(entry)
                    if n.startswith('res/values') and n.endswith('.xml'):
                        data = ID_TAG.sub(rb'<item type="id" name=\1/>', data)
                    dest = os.path.join(here, n)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, 'wb') as f:
                        f.write(data)
        if os.path.isdir(os.path.join(here, 'res')):
            fix_res(os.path.join(here, 'res'))
with open(os.path.join(out, 'list.txt'), 'w') as f:
    f.write('\n'.join(sorted(names, key=lambda n: (not n.startswith('material-'), n))) + '\n')
