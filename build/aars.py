#!/usr/bin/env python3
"""Puts each AAR that pom.xml names (type ${aar}) on Maven's class path: its classes.jar,
with the jars under libs/ merged in, is written beside the .aar in the local repository as
the jar of the same coordinates. Run after `mvn -Daar=aar dependency:resolve`."""
import io, os, re, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))


def aars(with_tests=True):
    """(groupId, artifactId, version, path of the .aar less ".aar") of each AAR that pom.xml names."""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    for m in re.finditer(r'<dependency>(.*?)</dependency>', pom, re.S):
        d = m.group(1)
        if '<type>${aar}</type>' not in d or (not with_tests and '<scope>test</scope>' in d):
            continue
        get = lambda tag: (re.search(f'<{tag}>(.*?)</{tag}>', d) or [None, ''])[1]
        g, a, v, c = get('groupId'), get('artifactId'), get('version'), get('classifier')
        yield g, a, v, os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}' + (f'-{c}' if c else ''))


def main():
    missing = 0
    for g, a, v, base in aars():
        if not os.path.exists(base + '.aar'):
            print(f'aars.py: missing {g}:{a}:{v} (run mvn -Daar=aar dependency:resolve)')
            missing += 1
            continue
        if os.path.exists(base + '.jar') and os.path.getmtime(base + '.jar') >= os.path.getmtime(base + '.aar'):
            continue
        seen = set()
        with zipfile.ZipFile(base + '.aar') as aar, zipfile.ZipFile(base + '.jar.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
            inner = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for name in inner:
                with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                    for e in jar.infolist():
                        if e.filename not in seen and not e.is_dir():
                            seen.add(e.filename)
                            out.writestr(e, jar.read(e.filename))
        os.replace(base + '.jar.tmp', base + '.jar')
    sys.exit(1 if missing else 0)


if __name__ == '__main__':
    main()
