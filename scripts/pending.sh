#!/usr/bin/env bash
# Refills sources-pending.txt: compiles src/main/java less the list (plus stubs/) with the build's own
# compilers, adds every file that reports an error, and repeats until the rest compiles. Kotlin first
# (javac errors count only once kotlinc passes, since kotlinc writes no classes while it has errors).
# Needs a prior `mvn generate-sources` (class path, AAR classes, R). Start from the current list, or
# from sources-left-out.txt alone with `scripts/pending.sh --all`.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
M=~/.m2/repository
KV=$(sed -n 's#.*<kotlin.version>\(.*\)</kotlin.version>.*#\1#p' pom.xml)
# sources-left-out.txt: files kept out for good, each with its reason (# lines are comments).
[ "${1:-}" = "--all" ] && grep -v '^#' sources-left-out.txt > sources-pending.txt
CCP="$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$(find $M/org/jetbrains/intellij/deps/trove4j -name '*.jar' | head -1):$(find $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm -name '*[0-9].jar' | sort -V | tail -1):$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
CP="$T/classes:$(cat "$T/classpath.txt")"
W=$(mktemp -d)
while :; do
  (cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's#^\./##' | sort) > "$W/all"
  sort -u sources-pending.txt | grep -v '^$' > "$W/pend" || true
  comm -23 "$W/all" "$W/pend" | sed 's#^#src/main/java/#' > "$W/src"
  find stubs "$T/generated-sources/aapt" -path stubs/backend -prune -o \( -name '*.kt' -o -name '*.java' \) -print >> "$W/src" 2>/dev/null || true
  rm -rf "$W/out"; mkdir -p "$W/out"
  echo "pending: $(wc -l < "$W/pend") left out, compiling $(wc -l < "$W/src")" >&2
  if java -Xmx8g -Xss4m -cp "$CCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
      -Xplugin=$T/kotlin-plugins/kotlin-compose-compiler-plugin-embeddable.jar -Xplugin=$T/kotlin-plugins/kotlin-parcelize-compiler.jar \
      -Xnullability-annotations=@android.annotation:warn -opt-in=org.koin.core.annotation.KoinInternalApi -opt-in=androidx.compose.material.ExperimentalMaterialApi -opt-in=androidx.compose.foundation.ExperimentalFoundationApi -opt-in=androidx.compose.ui.ExperimentalComposeUiApi -opt-in=androidx.compose.material3.ExperimentalMaterial3Api -cp "$CP" -d "$W/out" $(cat "$W/src") > "$W/klog" 2>&1; then
    javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$W/out" -cp "$W/out:$CP" $(grep '\.java$' "$W/src") > "$W/jlog" 2>&1 && break
    grep -oE '^src/main/java/[^:]+\.java(:[0-9]+: error)' "$W/jlog" | cut -d: -f1 | sort -u > "$W/bad" || true
  else
    grep -oE '^src/main/java/[^:]+\.kt(:[0-9]+:[0-9]+: error)' "$W/klog" | cut -d: -f1 | sort -u > "$W/bad" || true
  fi
  if [ ! -s "$W/bad" ]; then
    echo "errors outside src/main/java (stubs or generated), or the compiler failed:" >&2
    tail -n 30 "$W/klog" "$W/jlog" >&2; exit 1
  fi
  sed 's#^src/main/java/##' "$W/bad" >> sources-pending.txt
  sort -u -o sources-pending.txt sources-pending.txt
done
rm -rf "$W"
echo "pending: $(wc -l < sources-pending.txt) files left out; the rest compiles" >&2
