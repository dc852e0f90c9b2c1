#!/usr/bin/env python3
"""Compiles the build set (build/sources.txt) together with the files of build/parts/NAME.txt (a line is a file or a
folder under src/main/java) in build/app/target-NAME, and prints the errors grouped by file; with --test PATTERN it
then compiles and runs the tests that match (Surefire's -Dtest), with the files beside them. Used to try files before they join build/sources.txt.
Usage: python3 build/check.py NAME [--test PATTERN]"""
import collections, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java_src = os.path.join(root, 'src', 'main', 'java')
name = sys.argv[1]
part = os.path.join(root, 'build', 'parts', name + '.txt')
out_dir = os.path.join(root, 'build', 'app', 'target-' + name)
if not os.path.exists(os.path.expanduser('~/.m2/repository/local/app/libs/1.0/libs-1.0.jar')):
    subprocess.run(['mvn', '-B', '-q', 'install', '-pl', 'build/libs', '-am', '-DskipTests'], cwd=root, check=True)
goal = ['compile']
if '--test' in sys.argv:
    # Only the tests that the pattern names, with the files beside them, are compiled: others' tests in the
    # making don't stand in the way.
    pattern = sys.argv[sys.argv.index('--test') + 1]
    goal = ['test', '-Dtest=' + pattern, '-Dsurefire.failIfNoSpecifiedTests=false']
    test_root = os.path.join(root, 'src', 'test', 'java')
    tests = [os.path.relpath(os.path.join(d, f), test_root) for d, _, fs in os.walk(test_root) for f in fs]
    regexes = []
    for p in pattern.split(','):
        p = p.strip().split('#')[0]
        r = re.escape(p).replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\.', '/')
        regexes.append(re.compile(('(.*/)?' if '.' not in p else '') + r + '$'))
    hits = {t for t in tests if any(r.match(os.path.splitext(t)[0]) for r in regexes)}
    # the test-side stand-ins that src/test/resources (robolectric.properties, fake-keystore.security) name
    dirs = {os.path.dirname(t) for t in hits} | {'com/sap/ariba/ibx'}
    test_src = os.path.join(out_dir, 'test-src')
    subprocess.run(['rm', '-rf', test_src])
    for t in tests:
        if os.path.dirname(t) in dirs:
            os.makedirs(os.path.dirname(os.path.join(test_src, t)), exist_ok=True)
            os.symlink(os.path.join(test_root, t), os.path.join(test_src, t))
    os.makedirs(test_src, exist_ok=True)
    goal.append('-Dtest.src=' + test_src)
log = subprocess.run(['mvn', '-B', '-q', '-pl', 'build/app'] + goal + [f'-Dbuild.dir={out_dir}', f'-Dextra.sources=--extra={part}'],
                     cwd=root, capture_output=True, text=True).stdout
errors = collections.defaultdict(list)


def rel(path):
    path = os.path.realpath(path)
    return os.path.relpath(path, java_src) if path.startswith(java_src) else os.path.relpath(path, root)


for m in re.finditer(r'^\[ERROR\] file://(\S+?):(\d+):(\d+) (.*)$', log, re.M):
    errors[rel(m.group(1))].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
for m in re.finditer(r'^\[ERROR\] (/\S+\.java):\[(\d+),(\d+)\] (.*)$', log, re.M):
    errors[rel(m.group(1))].append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
crash = re.search(r'FileAnalysisException: Somewhere in file (\S+): (.*)', log)
if crash:
    errors[rel(crash.group(1))].append('compiler crash: ' + crash.group(2)[:300])
for path in sorted(errors):
    print(f'== {path} ({len(errors[path])})')
    for e in errors[path]:
        print('  ' + e)
if errors:
    print(f'\n{sum(len(v) for v in errors.values())} errors in {len(errors)} files')
elif '[ERROR]' in log or 'FAIL' in log:
    print(log[-15000:])
else:
    print('OK: the build set and build/parts/%s.txt compile%s' % (name, ' and the tests pass' if '--test' in sys.argv else ''))
