#!/usr/bin/env python3
"""Maintainer helper, not run by the build: finds the largest set of files that compile together.

Usage (from the project root; it rewrites build-excludes.txt, so commit or stash first):
  python3 tools/integrate.py
It puts every file of src/main/java in the build except the kept-out copies below, compiles from
clean, adds each file that fails to build-excludes.txt and repeats until the rest compiles. Kotlin
reports each file's own errors while every declaration is visible; javac's errors come once all
remaining Kotlin compiles. Each round's errors are written to $TMPDIR/integrate/<round>.txt (default /tmp).
Kept out: the second copies of same-name classes, and gen-A screens (com/lannetec/app/fragments)
whose class has a gen-B twin under com/lannetec/app/ui/sections (the gen-B copy is the one built).
"""
import collections, os, re, subprocess, sys
SRC = 'src/main/java'
OUT = os.path.join(os.environ.get('TMPDIR', '/tmp'), 'integrate')
FIXED = ['com/lannetec/app/MainActivity.java', 'com/lannetec/app/NativeAndroidLayerApplication.java',
         'com/lannetec/app/FCMService.kt', 'com/lannetec/app/fragments/worlds/WorldSuggestionsFragment.kt',
         'com/lannetec/app/fragments/worlds/WorldSuggestionsFragmentPagerAdapter.kt',
         'com/lannetec/app/util/CustomSwipeRefreshLayout.java', 'com/lannetec/app/util/TopCropImageView.java',
         'com/lannetec/app/util/TopCropImageView.kt', 'app/text/StringDecoder.java']
HEAD = ['# Sources under src/main/java left out of BOTH compilers (Ant patterns relative to src/main/java).',
        '# One file a line; bringing a file into the build deletes its line.']

def classes(root):
    found = collections.defaultdict(list)
    for r, _, fs in os.walk(os.path.join(SRC, root)):
        for f in fs:
            found[re.split(r'[.$]', f)[0]].append(os.path.relpath(os.path.join(r, f), SRC))
    return found

gen_a, gen_b = classes('com/lannetec/app/fragments'), classes('com/lannetec/app/ui/sections')
excl = set(FIXED) | {p for n, ps in gen_a.items() if n in gen_b for p in ps}
pat = re.compile(r'target/included-sources/([^:\[\s]+\.(?:kt|java))[:\[](\S*)\s*(.*)')
for rnd in range(60):
    open('build-excludes.txt', 'w').write('\n'.join(HEAD + sorted(p.replace('$$', '$*') for p in excl)) + '\n')
    run = subprocess.run(['mvn', '-B', '-o', 'clean', 'compile'], capture_output=True, text=True)
    os.makedirs(OUT, exist_ok=True)
    errs = collections.defaultdict(list)
    for line in (run.stdout + run.stderr).splitlines():
        m = pat.search(line)
        if m and ('ERROR' in line or line.startswith('e:')):
            errs[m.group(1)].append(m.group(2) + ' ' + m.group(3))
    with open(os.path.join(OUT, '%d.txt' % rnd), 'w') as out:
        for f, e in sorted(errs.items()):
            out.write(f + '\n' + ''.join('    ' + x + '\n' for x in e[:6]))
    print('round', rnd, 'failing', len(errs), 'left out', len(excl), flush=True)
    if run.returncode == 0:
        break
    if not errs:
        sys.exit('the build failed without a compile error: ' + (run.stdout + run.stderr)[-2000:])
    excl |= set(errs)
