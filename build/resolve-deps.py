#!/usr/bin/env python3
"""Resolves build/direct-deps.txt the way Gradle does (Gradle module metadata first, POM otherwise;
highest version wins) and writes the flat, pinned list build/deps.txt (group:artifact:version:type).
Run by hand when the direct list changes; the build itself reads only build/deps.txt."""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
HERE = os.path.dirname(os.path.abspath(__file__))
CACHE = os.path.expanduser('~/.cache/resolve-deps')
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib-common', 'org.jetbrains.kotlin:kotlin-stdlib-jdk7',
        'org.jetbrains.kotlin:kotlin-stdlib-jdk8', 'com.google.guava:listenablefuture'}


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, 'rb').read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
    except Exception:
        data = b''
    open(local, 'wb').write(data)
    return data or None


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            word = m.group(1).lower() if m else p
            rank = {'alpha': 0, 'beta': 1, 'rc': 1.5, 'android': 3, 'jre': 3}.get(word, 1)
            out.append((rank, int(m.group(2)) if m and m.group(2) else 0, word))
    return out


def path_of(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def clean_version(v):
    if isinstance(v, dict):
        v = v.get('strictly') or v.get('requires') or v.get('prefers')
    if not v:
        return None
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        v = m.group(1) or None
    return v


def score(attrs):
    if attrs.get('org.gradle.category', 'library') != 'library':
        return -1
    if attrs.get('org.gradle.usage') not in ('java-runtime', 'java-api'):
        return -1
    if attrs.get('org.gradle.docstype') or attrs.get('org.gradle.libraryelements') == 'sources':
        return -1
    plat = attrs.get('org.jetbrains.kotlin.platform.type')
    s = {'androidJvm': 30, 'jvm': 20, None: 10}.get(plat, -100)
    if plat is None and attrs.get('org.gradle.jvm.environment') == 'standard-jvm':
        s -= 1
    if attrs.get('org.gradle.jvm.environment') == 'android':
        s += 5
    if attrs.get('org.gradle.usage') == 'java-runtime':
        s += 2
    return s


def from_module(g, a, v, depth=0):
    data = fetch(path_of(g, a, v, 'module'))
    if not data:
        return None
    mod = json.loads(data)
    best = None
    for var in mod.get('variants', []):
        s = score(var.get('attributes', {}))
        if s >= 0 and (best is None or s > best[0]):
            best = (s, var)
    if best is None:
        return ('jar', [])
    var = best[1]
    if 'available-at' in var:
        at = var['available-at']
        return ('redirect', (at['group'], at['module'], at['version']))
    files = var.get('files', [])
    kind = 'pom'
    for f in files:
        if f['name'].endswith('.aar'):
            kind = 'aar'
        elif f['name'].endswith('.jar'):
            kind = 'jar'
    deps = []
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            continue
        dv = clean_version(d.get('version'))
        if dv:
            deps.append((d['group'], d['module'], dv))
    return (kind, deps)


NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_info(g, a, v, seen=None):
    data = fetch(path_of(g, a, v, 'pom'))
    if not data:
        return None
    root = ET.fromstring(data)
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props = {}
    managed = {}
    parent = root.find(NS + 'parent')
    if parent is not None:
        pi = pom_info(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        if pi:
            props.update(pi['props']); managed.update(pi['managed'])
        props['project.parent.version'] = t(parent, 'version')
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    pr = root.find(NS + 'properties')
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, '')] = (p.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import':
                bi = pom_info(dg, da, dv)
                if bi:
                    managed.update(bi['managed'])
            elif dv:
                managed[f'{dg}:{da}'] = dv
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = clean_version(sub(t(d, 'version')) or managed.get(f'{dg}:{da}'))
            if dv and '${' not in dv:
                deps.append((dg, da, dv))
    packaging = sub(t(root, 'packaging')) or 'jar'
    return {'props': props, 'managed': managed, 'deps': deps,
            'packaging': {'bundle': 'jar', 'aar': 'aar', 'pom': 'pom'}.get(packaging, 'jar')}


def describe(g, a, v):
    r = from_module(g, a, v)
    if r and r[0] == 'redirect':
        return ('redirect', r[1])
    if r:
        return r
    pi = pom_info(g, a, v)
    if pi is None:
        print(f'warning: {g}:{a}:{v} not found', file=sys.stderr)
        return ('missing', [])
    return (pi['packaging'], pi['deps'])


def main():
    direct = []
    forced = {}
    for line in open(os.path.join(HERE, 'direct-deps.txt')):
        line = line.split('#')[0].strip()
        if line.endswith('!'):
            g, a, v = line[:-1].split(':')[:3]
            forced[f'{g}:{a}'] = v
        elif line:
            direct.append(tuple(line.split(':')[:3]))
    selected = {}
    while True:
        want = {}
        kinds = {}
        queue = list(direct)
        seen = set()
        while queue:
            g, a, v = queue.pop()
            key = f'{g}:{a}'
            if key in SKIP:
                continue
            v = forced.get(key, v)
            v = selected.get(key, v) if vkey(selected.get(key, v)) >= vkey(v) else v
            if (key, v) in seen:
                continue
            seen.add((key, v))
            if key not in want or vkey(v) > vkey(want[key]):
                want[key] = v
            kind, deps = describe(g, a, v)
            if kind == 'redirect':
                rg, ra, rv = deps
                kinds[key] = 'pom'
                queue.append((rg, ra, rv))
                continue
            kinds[key] = kind
            queue.extend(deps)
        if want == selected:
            break
        selected = want
    with open(os.path.join(HERE, 'deps.txt'), 'w') as out:
        out.write('# generated by build/resolve-deps.py from build/direct-deps.txt: group:artifact:version:type\n')
        for key in sorted(selected):
            if kinds.get(key) == 'missing':
                print(f'not served: {key}:{selected[key]}', file=sys.stderr)
            if kinds.get(key) in ('pom', 'missing'):
                continue
            out.write(f'{key}:{selected[key]}:{kinds[key]}\n')

    write_pom()


def write_pom():
    deps = []
    for line in open(os.path.join(HERE, 'deps.txt')):
        if line.startswith('#') or not line.strip():
            continue
        g, a, v, kind = line.strip().split(':')
        optional = '\n      <optional>true</optional>' if kind == 'aar' else ''
        deps.append(f'''    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>
      <type>{kind}</type>{optional}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>''')
    template = open(os.path.join(HERE, 'libs', 'pom.template.xml')).read()
    open(os.path.join(HERE, 'libs', 'pom.xml'), 'w').write(template.replace('<!-- DEPENDENCIES -->', '\n'.join(deps)))


main()
