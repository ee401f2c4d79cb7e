#!/usr/bin/env python3
"""aapt v1 does not know aapt2's <macro name="x">value</macro>: replace every @macro/x in a res tree
by its value and drop the macro definitions."""
import os, re, sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value.strip()
for f in files:
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
