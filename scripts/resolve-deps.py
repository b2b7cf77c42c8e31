#!/usr/bin/env python3
"""Flatten an Android dependency graph into a Maven <dependencies> block.

Maven cannot consume Gradle-published Android POMs as they are:
  * AAR dependencies are often named without <type>aar</type> (Maven then asks for a .jar that does not exist);
  * KMP "root" artifacts (androidx.compose.runtime:runtime, koin-core, ...) point at -android / -jvm variants;
  * Gradle strict ranges like [1.7.0] between sibling modules make Maven's collector fail;
  * Maven takes the nearest version, Gradle the highest.
This script lets Maven collect the graph (dependency:tree -Dverbose) in a scratch pom, pins every
conflicting or "omitted for conflict" artifact to its highest seen version (Gradle semantics; the
Gradle constraints a POM carries as <dependencyManagement> count too), replaces KMP roots by the
-android/-jvm variant named in their Gradle module metadata, repeats until stable, then writes a flat
list: every artifact once, with its real packaging as type and an exclusion of *:* so that Maven
resolves exactly this list and nothing else. The list is in dependency order (dependents first), which
the aapt step keeps for its -S order. Needs network through mvn; takes ~30 s.

usage: scripts/resolve-deps.py deps.txt pom.xml   (rewrites the block between the GENERATED markers)
deps.txt lines:  compile|test|provided  group:artifact:version[:type]     top-level dependencies
                 pin group:artifact:version                               force a version
                 drop group:artifact[*]                                   leave an artifact (or a prefix*) out
                 align group:artifact-prefix*                             one (the highest) version for all matches
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
WORK = "target/resolve-deps"
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((0, int(p), "") if p.isdigit() else (-1, 0, p))  # qualifiers sort below numbers
    return out

def maxv(vs):
    return max(vs, key=vkey)

def clean_range(v):
    m = re.match(r"^\[([^,\]]+)(?:,\s*\1)?\]$", v)
    return m.group(1) if m else v

def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")

def packaging(g, a, v):
    p = pom_path(g, a, v)
    try:
        root = ET.parse(p).getroot()
    except Exception:
        return "jar"
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    e = root.find("m:packaging", ns)
    if e is None:
        e = root.find("packaging")
    return (e.text.strip() if e is not None and e.text else "jar")

def constraints(g, a, v):
    """Gradle publishes its version constraints (e.g. keep all androidx.lifecycle modules at one
    version) as the POM's <dependencyManagement>; Maven ignores them for consumers. Read them."""
    try:
        root = ET.parse(pom_path(g, a, v)).getroot()
    except Exception:
        return []
    out = []
    for d in root.iter("{http://maven.apache.org/POM/4.0.0}dependencyManagement"):
        for dep in d.iter("{http://maven.apache.org/POM/4.0.0}dependency"):
            f = {c.tag.split("}")[1]: (c.text or "").strip() for c in dep}
            ver = f.get("version", "").replace("${project.version}", v)
            if f.get("scope") == "import" or not ver or "${" in ver:
                continue
            out.append((f.get("groupId"), f.get("artifactId"), clean_range(ver)))
    return out

def kmp_variant(g, a, v):
    """A Kotlin Multiplatform root (koin-core, ...) whose POM does not name its JVM variant: read the
    Gradle module metadata and return the coordinates of its Android (else JVM) variant, or None."""
    pom = pom_path(g, a, v)
    if not os.path.exists(pom) or "published-with-gradle-metadata" not in open(pom).read():
        return None
    mod = pom[:-4] + ".module"
    if not os.path.exists(mod):
        subprocess.run(["mvn", "-B", "-q", f"{DEP_PLUGIN}:get", f"-Dartifact={g}:{a}:{v}:module",
                        "-Dtransitive=false"], capture_output=True)
    if not os.path.exists(mod):
        return None
    meta = json.load(open(mod))
    found = {}
    for var in meta.get("variants", []):
        plat = var.get("attributes", {}).get("org.jetbrains.kotlin.platform.type")
        at = var.get("available-at")
        if plat in ("androidJvm", "jvm") and at and at["module"] != a:
            found.setdefault(plat, (at["group"], at["module"], at["version"]))
    return found.get("androidJvm") or found.get("jvm")

def dep_xml(g, a, v, t=None, scope=None, excl_all=False, indent="      "):
    s = f"{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t and t != "jar":
        s += f"<type>{t}</type>"
    if (g, a) in CLASSIFIERS:
        s += f"<classifier>{CLASSIFIERS[(g, a)]}</classifier>"
    if scope and scope != "compile":
        s += f"<scope>{scope}</scope>"
    if excl_all:
        s += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return s + "</dependency>"

CLASSIFIERS = {}

def dropped(drops, g, a):
    ga = f"{g}:{a}"
    return any(ga == d or (d.endswith("*") and ga.startswith(d[:-1])) for d in drops)

def read_spec(path):
    tops, pins, drops, aligns = [], {}, set(), []
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        if kind == "pin":
            g, a, v = coord.split(":"); pins[(g, a)] = v
        elif kind == "align":
            aligns.append(coord.rstrip("*"))
        elif kind == "drop":
            drops.add(coord)
        else:
            parts = coord.split(":")
            g, a, v = parts[:3]
            t = parts[3] if len(parts) > 3 else "jar"
            if len(parts) > 4:
                CLASSIFIERS[(g, a)] = parts[4]
            tops.append((kind, g, a, v, t))
    return tops, pins, drops, aligns

def scratch_pom(tops, pins):
    mgmt = []
    for (g, a), v in sorted(pins.items()):
        for t in ("jar", "aar"):
            mgmt.append(dep_xml(g, a, v, t))
    deps = [dep_xml(g, a, pins.get((g, a), v), t, "compile" if k == "compile" else "test")
            for k, g, a, v, t in tops if k != "provided"]
    return ("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
            "<groupId>scratch</groupId><artifactId>scratch</artifactId><version>1</version>\n"
            "<dependencyManagement><dependencies>\n" + "\n".join(mgmt) + "\n</dependencies></dependencyManagement>\n"
            "<dependencies>\n" + "\n".join(deps) + "\n</dependencies></project>\n")

NODE = re.compile(r"^(?P<indent>[| +\\-]*?)(?:[+\\]- )?\(?(?P<g>[\w.\-]+):(?P<a>[\w.\-]+):(?P<t>[\w.\-]+):(?:(?P<c>[\w.\-]+):)?(?P<v>[^:\s()]+):(?P<s>\w+)(?P<rest>.*)$")

def run_tree(tops, pins):
    os.makedirs(WORK, exist_ok=True)
    open(f"{WORK}/pom.xml", "w").write(scratch_pom(tops, pins))
    out = f"{os.path.abspath(WORK)}/tree.txt"
    r = subprocess.run(["mvn", "-B", "-q", "-f", f"{WORK}/pom.xml", f"{DEP_PLUGIN}:tree", "-Dverbose",
                        f"-DoutputFile={out}"], capture_output=True, text=True)
    if r.returncode != 0:
        return None, r.stdout + r.stderr
    return open(out).read(), None

def main():
    spec, pom = sys.argv[1], sys.argv[2]
    tops, pins, drops, aligns = read_spec(spec)
    user_pins = set(pins)
    kmp_checked, kmp_roots = set(), set()
    for it in range(40):
        tree, err = run_tree(tops, pins)
        if tree is None:
            m = re.search(r"Could not resolve version conflict among \[(.*)\] -> \[Help", err, re.S)
            if not m:
                sys.exit("maven failed:\n" + err[-3000:])
            seen = {}
            for hop in m.group(1).split(", "):
                last = hop.split(" -> ")[-1]
                g, a, t, v = last.split(":", 3)
                seen.setdefault((g, a), []).append(clean_range(v))
            changed = False
            for ga, vs in seen.items():
                v = maxv(vs)
                if pins.get(ga) != v:
                    pins[ga] = v; changed = True
                    print(f"pin (range conflict) {ga[0]}:{ga[1]}:{v}")
            if not changed:
                sys.exit("stuck on conflict:\n" + m.group(1))
            continue
        # verbose tree: collect every version asked for, per group:artifact
        wanted, selected = {}, {}
        for line in tree.splitlines()[1:]:
            n = NODE.match(line)
            if not n:
                continue
            ga = (n["g"], n["a"])
            wanted.setdefault(ga, set()).add(clean_range(n["v"]))
            for mm in re.finditer(r"(?:omitted for conflict with|version managed from) ([^)\s;]+)", n["rest"]):
                wanted[ga].add(clean_range(mm.group(1)))
            if not line.lstrip("| +\\-").startswith("("):
                selected.setdefault(ga, set()).add(clean_range(n["v"]))
        for (g, a), vs in list(selected.items()):
            for v in vs:
                for cg, ca, cv in constraints(g, a, v):
                    for sfx in ("", "-android", "-jvm"):  # a constraint on a KMP root binds its variants too
                        if (cg, ca + sfx) in wanted:
                            wanted[(cg, ca + sfx)].add(cv)
        for prefix in aligns:
            group = [ga for ga in wanted if f"{ga[0]}:{ga[1]}".startswith(prefix) and not dropped(drops, *ga)]
            if group:
                top = maxv(set().union(*(wanted[ga] for ga in group)))
                for ga in group:
                    wanted[ga].add(top)
        changed = False
        for ga, vs in wanted.items():
            top = maxv(vs)
            # Maven keeps jar- and aar-typed nodes of one artifact apart: several may be selected
            if ga in user_pins or ga not in selected or selected[ga] == {top}:
                continue
            if pins.get(ga) != top:
                pins[ga] = top; changed = True
                print(f"pin (highest wins) {ga[0]}:{ga[1]}:{top}")
        if not changed:
            # KMP roots that point at their JVM/Android variant only through Gradle metadata
            for line in tree.splitlines()[1:]:
                n = NODE.match(line)
                if not n or line.lstrip("| +\\-").startswith("(") or n["t"] != "jar":
                    continue
                ga = (n["g"], n["a"])
                if ga in kmp_checked:
                    continue
                kmp_checked.add(ga)
                var = kmp_variant(n["g"], n["a"], clean_range(n["v"]))
                if var and (var[0], var[1]) not in {(t[1], t[2]) for t in tops}:
                    print(f"KMP root {ga[0]}:{ga[1]} -> {var[0]}:{var[1]}:{var[2]}")
                    kmp_roots.add(ga)
                    tops.append(("compile" if n["s"] != "test" else "test", var[0], var[1], var[2], "jar"))
                    changed = True
        if not changed:
            break
    else:
        sys.exit("no fixed point")
    # flatten: every selected node once; runtime scope counts as compile (AAR classes are unpacked for javac too)
    rows, order, edges, stack = {}, [], {}, []
    for line in tree.splitlines()[1:]:
        n = NODE.match(line)
        if not n:
            continue
        depth = len(n["indent"]) // 3
        ga = (n["g"], n["a"])
        del stack[depth:]
        if stack:
            edges.setdefault(stack[-1], set()).add(ga)
        stack.append(ga)
        if line.lstrip("| +\\-").startswith("("):
            continue
        v = clean_range(n["v"])
        scope = "test" if n["s"] == "test" else "compile"
        if ga not in rows:
            order.append(ga)
        if ga in rows and rows[ga][1] == "compile":
            continue
        rows[ga] = (v, scope)
    # Kahn's algorithm, ties broken by first appearance in the tree
    indeg = {ga: 0 for ga in order}
    for p_, cs in edges.items():
        for c in cs:
            if c in indeg and c != p_:
                indeg[c] += 1
    topo, ready = [], [ga for ga in order if indeg[ga] == 0]
    pos = {ga: i for i, ga in enumerate(order)}
    while ready:
        ready.sort(key=pos.get)
        ga = ready.pop(0)
        topo.append(ga)
        for c in edges.get(ga, ()):
            if c in indeg and c != ga:
                indeg[c] -= 1
                if indeg[c] == 0:
                    ready.append(c)
    topo += [ga for ga in order if ga not in topo]  # cycles, if any
    keys = set(rows)
    out = []
    for (g, a) in topo:
        v, scope = rows[(g, a)]
        if dropped(drops, g, a) or (g, a) in kmp_roots:
            continue
        # KMP root: its real classes live in the -android / -jvm child, the root itself has nothing to use
        if any((g, a + sfx) in keys for sfx in ("-android", "-jvm")):
            continue
        if not os.path.exists(pom_path(g, a, v)):
            print(f"WARNING: no POM for {g}:{a}:{v} (not served?)")
        t = packaging(g, a, v)
        t = "aar" if t == "aar" else "jar"
        if t == "jar" and a.endswith("-bom"):
            continue
        out.append(dep_xml(g, a, v, t, scope, excl_all=True))
    for k, g, a, v, t in tops:
        if k == "provided":
            out.append(dep_xml(g, a, v, t, "provided", excl_all=True))
    block = "\n".join(out)
    text = open(pom).read()
    begin, end = "<!-- BEGIN GENERATED by scripts/resolve-deps.py -->", "<!-- END GENERATED -->"
    i, j = text.index(begin) + len(begin), text.index(end)
    text = text[:i] + "\n" + block + "\n      " + text[j:]
    open(pom, "w").write(text)
    print(f"{len(out)} dependencies written to {pom}; pins used:")
    for (g, a), v in sorted(pins.items()):
        print(f"  pin {g}:{a}:{v}")

main()
