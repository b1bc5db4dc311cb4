#!/usr/bin/env python3
"""Recomputes build/left-out.txt: compile, add each source file that fails with its first
error as the reason, and repeat until the build passes.

Entries whose reason starts with "copy:" (a second copy of a class that is built once) are
kept as they are; every other file starts back in the build, so a file that compiles now
comes off the list. Run from anywhere: python3 build/left-out.py [--keep] [--crashes] [extra mvn args]
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
INCLUDED = os.path.join(ROOT, 'target', 'src-included') + '/'
SRC = os.path.join(ROOT, 'src', 'main', 'java') + '/'
HEADER = ('# Source files that the build leaves out, each with its reason (path<TAB>reason).\n'
          '# Recomputed by build/left-out.py; "copy:" entries are kept by hand.\n')
KT = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$')
CRASH = re.compile(r'^\[ERROR\] .*?(?:Exception: Somewhere in file|File being compiled:) (?:file://)?(/\S+?\.kt)(?::| )(.*)$')
BACKEND = re.compile(r'^(/\S+?\.kt):(\d+):(\d+)$')  # the line after "Back-end: Please report ..."
JAVA = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')


def read():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            line = line.rstrip('\n')
            if line and not line.startswith('#'):
                path, _, reason = line.partition('\t')
                entries[path.strip()] = reason.strip()
    return entries


def write(entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write(HEADER)
        for path in sorted(entries):
            f.write(f'{path}\t{entries[path]}\n')


def rel(path):
    for base in (INCLUDED, SRC):
        if path.startswith(base):
            return os.path.relpath(SRC + path[len(base):], ROOT)
    return os.path.relpath(path, ROOT)


def main():
    keep = '--keep' in sys.argv  # start from the current list (only adds; quicker)
    # --crashes: start with the files that crashed the compiler last time (one crash costs a round)
    crashes = '--crashes' in sys.argv
    args = [a for a in sys.argv[1:] if a not in ('--keep', '--crashes')]
    entries = {p: r for p, r in read().items()
               if keep or r.startswith('copy:') or (crashes and r.startswith('compiler crash'))}
    round_ = 0
    while True:
        round_ += 1
        write(entries)
        # Classes of files that a round leaves out must not linger for the next round to use.
        shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
        r = subprocess.run(['mvn', '-B', 'compile'] + args, cwd=ROOT,
                           capture_output=True, text=True)
        with open(os.path.join(ROOT, 'target', 'left-out-last.log'), 'w') as f:
            f.write(r.stdout)
        failed = {}
        prev = ''
        for line in r.stdout.splitlines():
            m = KT.match(line) or JAVA.match(line)
            c = CRASH.match(line) or (BACKEND.match(line) if 'Back-end:' in prev else None)
            prev = line
            if m or c:
                path = rel((m or c).group(1))
                why = (f'{m.group(4).strip()} (line {m.group(2)})' if m else
                       'compiler crash: ' + (c.group(2)[:200] if c.re is CRASH else f'back-end (line {c.group(2)})'))
                if path.startswith('src/main/java/'):
                    failed.setdefault(path, why)
        if not failed and 'Exception while generating code for' in r.stdout:
            # A back-end crash names the class, not the file: find the file that declares it.
            for m in re.finditer(r"declared in ((?:[a-z]\w*\.)+)([A-Z]\w*)", r.stdout):
                folder = os.path.join(INCLUDED, *m.group(1).strip('.').split('.'))
                for f in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
                    text = open(os.path.join(folder, f), encoding='utf-8').read()
                    if re.search(r'(class|object) ' + m.group(2) + r'\b', text):
                        failed[rel(os.path.join(folder, f))] = f'compiler crash: back-end, in {m.group(2)}'
                        break
                if failed:
                    break
        print(f'round {round_}: exit {r.returncode}, {len(failed)} more files fail', flush=True)
        if r.returncode == 0:
            break
        if not failed:
            sys.stdout.write(r.stdout[-6000:])
            sys.exit('left-out.py: the build fails for a reason no source file is named for')
        entries.update(failed)
    write(entries)
    print(f'{len(entries)} files left out')


if __name__ == '__main__':
    main()
