#!/usr/bin/env python3
# Writes src/main/java/com/fenleren/hotels/KoinModuleList.kt: getKoinModules() over every module val
# (val xModule = module {...} / val xModules = listOf(...)) of the files that are not pending.
import os, re, sys
here = os.path.dirname(os.path.abspath(__file__))
root = os.path.join(here, '..', 'src', 'main', 'java')
pending = set(l.strip() for l in open(os.path.join(here, '..', 'sources-pending.txt')) if l.strip())
skip = set(sys.argv[1:])  # extra files to treat as pending
mods = []
rootmods = ['cachesModule', 'commonModule', 'networkModule', 'repositoriesModule', 'routersModule',
            'servicesModule', 'interactorsModule', 'databaseModule', 'helpersModule']
for dp, dn, fn in os.walk(root):
    for f in fn:
        if not f.endswith('.kt'): continue
        rel = os.path.relpath(os.path.join(dp, f), root)
        if rel in pending or rel in skip: continue
        src = open(os.path.join(dp, f)).read()
        pkg = re.search(r'^package\s+([\w.]+)', src, re.M).group(1)
        for m in re.finditer(r'^(internal |private )?val (\w+Modules?)\b\s*(:\s*([\w<>]+))?\s*(get\(\))?\s*=?\s*(\w+)?', src, re.M):
            if m.group(1) == 'private ': continue
            name = m.group(2)
            if pkg == 'com.fenleren.hotels': continue
            kind = m.group(4) or ''
            init = m.group(6) or ''
            body = re.split(r'\n(?=[^\s})\]])', src[m.end():], 1)[0]  # the declaration, up to the next top-level line
            islist = ('List' in kind or init in ('listOf', 'arrayListOf') or name.endswith('Modules')
                      or re.search(r'^\s*\+|\+\s*$|^\}\s*\+|^\s*\.plus\(', body, re.M) is not None
                      or re.match(r'\s*\w+\s*\+', src[m.start(6):]) is not None if init else False)
            mods.append((pkg, name, islist))
mods.sort()
lines = ['package com.fenleren.hotels', '']
for pkg, name, _ in mods:
    lines.append(f'import {pkg}.{name}')
lines += ['import org.koin.core.module.Module', '',
          '/**',
          ' * Every Koin module the app starts with (RadissonApp.initKoin): the root modules, then each',
          ' * feature module. A feature joins the running app by being listed here.',
          ' */',
          'fun getKoinModules(): List<Module> = listOf(']
lines += [f'    {n},' for n in rootmods]
for pkg, name, islist in mods:
    if not islist: lines.append(f'    {name},')
lines.append(')' + ''.join(f' + {name}' for pkg, name, islist in mods if islist))
open(os.path.join(root, 'com/fenleren/hotels/KoinModuleList.kt'), 'w').write('\n'.join(lines) + '\n')
print(len(mods), 'feature modules')
