#!/usr/bin/env python3
"""Maintainer helper, not run by the build: prints the flattened <dependency> list for pom.xml.

Why: AndroidX/Material POMs name many AARs without <type>aar</type> (Gradle reads module metadata
instead), and Maven's nearest-wins mediation differs from Gradle's highest-wins. So pom.xml lists
the whole closure itself, each entry with all of its own dependencies excluded.

Usage:
  python3 tools/resolve-android-deps.py g:a:v [g:a:v ...] [pin=g:a:v ...] > deps.xml
  e.g. roots androidx.appcompat:appcompat:1.7.1 ... com.google.android.material:material:1.13.0
       pins  pin=androidx.lifecycle:lifecycle-viewmodel-savedstate:2.9.4 (align a family),
             pin=org.jetbrains.kotlin:kotlin-stdlib:2.2.21
Reads POMs from the local repository (~/.m2/repository, or $MAVEN_REPO_LOCAL) and fetches the
missing ones with `mvn dependency:copy` (type pom), in batches. Highest version wins; test,
provided, system and optional dependencies are skipped; "pom"-packaged roots (KMP) are dropped
(their -jvm/-android artifact is in the closure); kotlin-stdlib is left to pom.xml.
"""
import functools, os, re, subprocess, sys, tempfile

REPO = os.environ.get('MAVEN_REPO_LOCAL', os.path.expanduser('~/.m2/repository'))

def vkey(v):
    return [(0, int(x)) if x.isdigit() else (1, x) for x in re.split(r'[.-]', v)]

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    items = ''.join(f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                    f'<type>pom</type></artifactItem>' for g, a, v in coords)
    pom = f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging><build><plugins><plugin>
<artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><executions><execution><id>c</id>
<phase>validate</phase><goals><goal>copy</goal></goals><configuration>
<outputDirectory>${{project.build.directory}}/p</outputDirectory><artifactItems>{items}</artifactItems>
</configuration></execution></executions></plugin></plugins></build></project>'''
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(pom)
        cmd = ['mvn', '-B', '-q', 'validate']
        if 'MAVEN_REPO_LOCAL' in os.environ:
            cmd.append('-Dmaven.repo.local=' + REPO)
        r = subprocess.run(cmd, cwd=d, capture_output=True, text=True)
        if r.returncode:
            print(r.stdout[-3000:], file=sys.stderr)

@functools.lru_cache(None)
def read(g, a, v):
    s = open(pom_path(g, a, v)).read()
    packaging = (re.search(r'<packaging>(.*?)</packaging>', s) or [None, 'jar'])[1]
    body = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', s, flags=re.S)
    deps = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', body, re.S):
        f = lambda t: (re.search(r'<%s>(.*?)</%s>' % (t, t), d) or [None, ''])[1]
        if (f('scope') or 'compile') in ('test', 'provided', 'system') or f('optional') == 'true':
            continue
        ver = re.sub(r'^\[(.*?)\]$', r'\1', f('version')).split(',')[0].strip('[(')
        deps.append((f('groupId'), f('artifactId'), ver))
    return packaging, deps

def closure(roots, pins):
    while True:
        chosen = {(g, a): pins.get((g, a), v) for g, a, v in roots}
        missing, changed = set(), True
        while changed:
            changed = False
            for (g, a), v in list(chosen.items()):
                if not v:
                    continue
                if not os.path.exists(pom_path(g, a, v)):
                    missing.add((g, a, v)); continue
                for dg, da, dv in read(g, a, v)[1]:
                    if dg == 'com.android.support' or '$' in dv: continue
                    if (dg, da) in pins:
                        if (dg, da) not in chosen:
                            chosen[(dg, da)] = pins[(dg, da)]; changed = True
                        continue
                    if (dg, da) not in chosen or (dv and vkey(dv) > vkey(chosen[(dg, da)] or '0')):
                        chosen[(dg, da)] = dv; changed = True
        if not missing:
            return chosen
        fetch(sorted(missing))
        still = [m for m in missing if not os.path.exists(pom_path(*m))]
        if still:
            sys.exit('not on the registry: ' + ', '.join(':'.join(m) for m in still))

if __name__ == '__main__':
    args = sys.argv[1:]
    roots = [tuple(x.split(':')) for x in args if not x.startswith('pin=')]
    pins = {tuple(x[4:].split(':')[:2]): x[4:].split(':')[2] for x in args if x.startswith('pin=')}
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    for (g, a), v in sorted(closure(roots, pins).items()):
        packaging = read(g, a, v)[0]
        if packaging == 'pom' or (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib'):
            continue
        t = '<type>aar</type>' if packaging == 'aar' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{excl}</dependency>')
