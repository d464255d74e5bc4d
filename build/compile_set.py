#!/usr/bin/env python3
"""Recomputes the pom's compiler <excludes>: the files under src/main/java that don't compile yet.

Run after `mvn -B generate-sources` (it needs target/generated-sources/aapt and target/aar/main.txt): python3 build/compile_set.py. It compiles every main source with javac, drops each file
that has an error, and repeats until the rest compiles; then writes the dropped files into pom.xml
between the EXCLUDES markers, a whole folder as dir/** where none of its files compiles, and
README's "Left out" table between the LEFT-OUT markers.
"""
import collections, os, re, subprocess, sys, tempfile, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
roots = [java, os.path.join(root, 'stubs/app'), os.path.join(root, 'target/generated-sources/aapt')]
tmp = tempfile.mkdtemp()
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=provided',
                '-Dmdep.outputFile=' + tmp + '/cp.txt'], cwd=root, check=True)
jars = [j for j in open(tmp + '/cp.txt').read().strip().split(os.pathsep) if j.endswith('.jar')]
# the AARs' classes.jar (target/classes may hold stale app classes)
aars = open(os.path.join(root, 'target/aar/main.txt')).read().strip().split(os.pathsep)
for i, aar in enumerate(aars):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' in z.namelist():
            jars.append(f'{tmp}/aar{i}.jar')
            with open(jars[-1], 'wb') as out:
                out.write(z.read('classes.jar'))
classpath = os.pathsep.join(jars)
files = [os.path.join(d, f) for r in roots if os.path.isdir(r) for d, _, fs in os.walk(r)
         for f in fs if f.endswith('.java')]
excluded = set()
first_errors = None
while True:
    current = [f for f in files if f not in excluded]
    with open(tmp + '/files.txt', 'w') as out:
        out.write('\n'.join(current))
    p = subprocess.run(['javac', '-d', tmp + '/out', '-cp', classpath, '-Xmaxerrs', '100000', '-nowarn',
                        '-encoding', 'UTF-8', '--release', '8', '-proc:none', '@' + tmp + '/files.txt'],
                       capture_output=True, text=True)
    bad = set(re.findall(r'^(/\S+\.java):\d+: error:', p.stderr, re.M))
    first_errors = first_errors or p.stderr
    print(f'{len(current)} files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if p.returncode:
            sys.exit(p.stderr)
        break
    excluded |= bad
# stubs/app shares the compiler's excludes: its paths are relative to its own root
sources = [java, os.path.join(root, 'stubs/app')]
def relative(f):
    return next(os.path.relpath(f, r) for r in sources if f.startswith(r + '/'))
if any(not any(f.startswith(r + '/') for r in sources) for f in excluded):
    sys.exit('generated files fail: ' + ' '.join(sorted(excluded)))
rel = {relative(f) for f in excluded}
all_files = [relative(f) for f in files if any(f.startswith(r + '/') for r in sources)]
folders = collections.defaultdict(list)
for f in all_files:
    parts = f.split('/')
    for i in range(1, len(parts)):
        folders['/'.join(parts[:i])].append(f)
whole = sorted((d for d, fs in folders.items() if all(f in rel for f in fs)), key=lambda d: (d.count('/'), d))
patterns, covered = [], []
for d in whole:
    if not any(d.startswith(c + '/') for c in covered):
        covered.append(d)
        patterns.append(d + '/**')
patterns += sorted(f for f in rel if not any(f.startswith(c + '/') for c in covered))
pom = open(os.path.join(root, 'pom.xml')).read()
body = ''.join(f'            <exclude>{p}</exclude>\n' for p in sorted(patterns))
pom = re.sub(r'(<!--EXCLUDES-->\n).*?(\s*<!--/EXCLUDES-->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open(os.path.join(root, 'pom.xml'), 'w').write(pom)
# README's "Left out": a row a folder, with what its files miss most (from the first pass's errors)
missing = collections.defaultdict(collections.Counter)
for m in re.finditer(r'^(?:' + '|'.join(map(re.escape, sources)) + r')/(\S+)/[^/]+\.java:\d+: error: (.*)\n.*\n.*\n(?:\s+symbol:\s+(\S+) (\w+))?',
                     first_errors or '', re.M):
    what = m.group(4) or ('members its supertypes lack' if 'override' in m.group(2) else
                          re.sub(r'package (\S+) does not exist', r'package \1', m.group(2)))
    if m.group(3) == 'method':
        what += '()'
    missing[m.group(1)][what] += 1
rows = []
for d in sorted(folders):
    here = [f for f in folders[d] if os.path.dirname(f) == d]
    out = [f for f in here if f in rel]
    if out:
        reasons = [w if w != 'R' else 'resources (R)' for w, _ in missing[d].most_common(5)]
        rows.append(f'| `{d}` | {len(out)}/{len(here)} | {", ".join(reasons)} |\n')
readme = os.path.join(root, 'README.md')
text = open(readme).read()
text = re.sub(r'(<!--LEFT-OUT-->\n).*?(<!--/LEFT-OUT-->)', lambda m: m.group(1) + ''.join(rows) + m.group(2), text, flags=re.S)
open(readme, 'w').write(text)
print(f'{len(rel)} of {len(all_files)} files excluded, as {len(patterns)} patterns', file=sys.stderr)
