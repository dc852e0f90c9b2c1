#!/usr/bin/env python3
"""The whole-tree error report: compiles all of src/main/java (not only build/sources.txt) and prints the errors
grouped by file, with a count per top folder. Kotlin files are checked by kotlinc over the whole tree; Java files
by javac against the libraries and the classes of the last normal build (build/app/target/classes).
Usage: python3 build/errors.py [PATH_PREFIX ...]   (prefixes under src/main/java narrow the printed files)
The full report is also written to build/app/target-all/errors.txt."""
import collections, fcntl, os, re, subprocess, sys, time

asked = time.time()

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out_dir = os.path.join(root, 'build', 'app', 'target-all')
java_src = os.path.join(root, 'src', 'main', 'java')
os.makedirs(out_dir, exist_ok=True)
errors = collections.defaultdict(list)
# One whole-tree run at a time; a run that started after this one was asked for already holds its edits.
lock = open(os.path.join(out_dir, 'lock'), 'w')
fcntl.flock(lock, fcntl.LOCK_EX)
stamp = os.path.join(out_dir, 'started')
report_file = os.path.join(out_dir, 'errors.txt')


def show(text, prefixes):
    """Prints the files of the report under the given prefixes (all without any), then the counts per folder."""
    body, _, summary = text.partition('\n\nErrors per top folder')
    for block in body.split('\n== '):
        block = block[3:] if block.startswith('== ') else block
        if block and (not prefixes or any(block.startswith(p) for p in prefixes)):
            print('== ' + block)
    print('\nErrors per top folder' + summary, end='')


if os.path.exists(stamp) and float(open(stamp).read() or 0) >= asked and os.path.exists(report_file):
    show(open(report_file).read(), sys.argv[1:])
    sys.exit(0)
open(stamp, 'w').write(str(time.time()))
if not os.path.exists(os.path.expanduser('~/.m2/repository/local/app/libs/1.0/libs-1.0.jar')):
    subprocess.run(['mvn', '-B', '-q', 'install', '-pl', 'build/libs', '-am', '-DskipTests'], cwd=root, check=True)


def rel(path):
    path = os.path.realpath(path)
    return os.path.relpath(path, java_src) if path.startswith(java_src) else os.path.relpath(path, root)


env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '') + ' -Xmx10g')
exclude = os.path.join(out_dir, 'exclude.txt')
open(exclude, 'w').close()
for attempt in range(30):
    log = subprocess.run(['mvn', '-B', '-q', '-pl', 'build/app', 'compile', '-Dall.sources=--all',
                          f'-Dbuild.dir={out_dir}'], cwd=root, capture_output=True, text=True, env=env).stdout
    crash = re.search(r'FileAnalysisException: Somewhere in file (\S+): (.*)', log)
    if not crash:
        break
    errors[rel(crash.group(1))].append('0:0 compiler crash (left out of this report\'s Kotlin pass): ' + crash.group(2)[:300])
    with open(exclude, 'a') as f:
        f.write(rel(crash.group(1)) + '\n')
for m in re.finditer(r'^\[ERROR\] file://(\S+?):(\d+):(\d+) (.*)$', log, re.M):
    errors[rel(m.group(1))].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
cp_file = os.path.join(out_dir, 'classpath.txt')
subprocess.run(['mvn', '-B', '-q', '-pl', 'build/app', 'dependency:build-classpath',
                f'-Dmdep.outputFile={cp_file}', '-Dmdep.includeScope=compile'], cwd=root, capture_output=True)
cp = open(cp_file).read().strip() if os.path.exists(cp_file) else ''
cp = ':'.join(p for p in cp.split(':') if p.endswith('.jar'))
cp = ':'.join([os.path.join(root, 'build', 'libs', 'target', 'libs-1.0.jar'), cp,
               os.path.join(root, 'build', 'app', 'target', 'classes')])
java_files = [os.path.join(d, f) for d, _, fs in os.walk(java_src) for f in fs if f.endswith('.java')]
java_files += [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(out_dir, 'generated-sources', 'r')) for f in fs]
with open(os.path.join(out_dir, 'java-files.txt'), 'w') as f:
    f.write('\n'.join(java_files))
os.makedirs(os.path.join(out_dir, 'java-classes'), exist_ok=True)
jlog = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-d',
                       os.path.join(out_dir, 'java-classes'), '-cp', cp, '@' + os.path.join(out_dir, 'java-files.txt')],
                      capture_output=True, text=True).stderr
for m in re.finditer(r'^(/\S+\.java):(\d+): error: (.*)$', jlog, re.M):
    errors[rel(m.group(1))].append(f'{m.group(2)} {m.group(3)}')
per_top = collections.Counter()
lines = []
for path in sorted(errors):
    parts = path.split('/')
    top = '/'.join(parts[:4]) if parts[0] == 'com' else parts[0]
    per_top[top] += len(errors[path])
    lines.append(f'== {path} ({len(errors[path])})')
    lines += ['  ' + e for e in errors[path]]
report = '\n'.join(lines)
summary = '\n'.join(f'{n:7d}  {top}' for top, n in per_top.most_common())
report += f'\n\nErrors per top folder ({sum(per_top.values())} in {len(errors)} files):\n{summary}\n'
open(report_file, 'w').write(report)
show(report, sys.argv[1:])
