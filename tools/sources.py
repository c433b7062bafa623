#!/usr/bin/env python3
"""Links the first-commit sources that are in the build into OUT (hard links, copies across file systems).
usage: sources.py SRC OUT EXCLUDES [all]   (EXCLUDES: a file of paths or patterns relative to SRC, one a
line, '#' starts a comment; a pattern ending in '/' or '/**' takes a whole folder. A line that starts
with '!' stays out in every mode; with 'all', the other lines are ignored)"""
import fnmatch, os, shutil, sys
src, out, excl = sys.argv[1:4]
every = sys.argv[4:] == ['all']
pats = []
for line in open(excl):
    line = line.split('#', 1)[0].strip()
    if line and (line.startswith('!') or not every):
        line = line.lstrip('!')
        pats.append(line[:-3] + '/' if line.endswith('/**') else line)
def out_of_build(rel):
    return any(rel.startswith(p) if p.endswith('/') else fnmatch.fnmatchcase(rel, p) for p in pats)
shutil.rmtree(out, ignore_errors=True)
taken = left = 0
for root, _, files in os.walk(src):
    for f in files:
        path = os.path.join(root, f)
        rel = os.path.relpath(path, src).replace(os.sep, '/')
        if out_of_build(rel):
            left += 1
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        try:
            os.link(path, dest)
        except OSError:
            shutil.copy2(path, dest)
        taken += 1
print(f'sources: {taken} files in the build, {left} left out by {excl}')
