#!/usr/bin/env bash
# Android resource steps of the Maven build (generate-sources, exec-maven-plugin), run from the module's
# base directory. Needs bash, unzip, perl, and Debian's aapt + android-framework-res.
#
#   android-resources.sh unpack
#     in : target/aar/main.txt, target/aar/test.txt (AAR paths joined by ':', in dependency order,
#          written by maven-dependency-plugin:build-classpath)
#     out: target/classes/**        classes.jar (+ libs/*.jar) of every main AAR
#          target/test-classes/**   the same for the test-only AARs
#          target/aar/res/NNN-name  res/ of every main AAR, rewritten for aapt 1 (sanitize-res.pl)
#          target/aar/manifests/    AndroidManifest.xml and R.txt of every main AAR
#          target/aar/assets/       assets/ of every main AAR (merged under the app's own by aapt)
#          target/aar/merger.args   arguments for the manifest merger (next execution in the pom)
#   android-resources.sh aapt
#     in : target/AndroidManifest.xml (merged), src/main/res, src/main/assets (optional), target/aar/assets
#     out: target/generated-sources/aapt/**/R.java  app package + one R per library package, and a full
#                                                  copy for each of ANDROID_EXTRA_R_PACKAGES (':'-joined)
#          target/resources.ap_                     binary resources + manifest (Robolectric)
#          target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail

T="$PWD/target"
HERE="$(cd "$(dirname "$0")" && pwd)"
PKG="${ANDROID_PACKAGE:?}"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MIN_SDK="${ANDROID_MIN_SDK:-24}"
TARGET_SDK="${ANDROID_TARGET_SDK:-34}"

unpack() {
  # build-classpath writes one line, paths joined by ':'
  local MAIN ALL
  mapfile -t MAIN < <(tr ':' '\n' < "$T/aar/main.txt" | grep -v '^\s*$' || true)
  mapfile -t ALL < <(tr ':' '\n' < "$T/aar/test.txt" | grep -v '^\s*$' || true)

  # skip when neither the AAR lists nor these scripts changed since the last run
  local STAMP="$T/aar/.unpacked"
  local SIG
  SIG="$(cat "$T/aar/main.txt" "$T/aar/test.txt" "$0" "$HERE/sanitize-res.pl" | sha1sum | cut -d' ' -f1)"
  if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$SIG" ] && [ -d "$T/classes" ]; then return; fi

  rm -rf "$T/aar/res" "$T/aar/manifests" "$T/aar/assets"
  mkdir -p "$T/classes" "$T/test-classes" "$T/aar/res" "$T/aar/manifests" "$T/aar/assets"
  declare -A IS_MAIN=()
  local f
  for f in "${MAIN[@]}"; do IS_MAIN["$f"]=1; done
  local i=0 dest tmp j n
  for f in "${ALL[@]}"; do
    if [ -n "${IS_MAIN[$f]:-}" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
    tmp="$(mktemp -d)"
    unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' -d "$tmp" 2>/dev/null || true
    for j in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$dest" 2>/dev/null || true; }
    done
    if [ -n "${IS_MAIN[$f]:-}" ]; then
      n="$(printf '%03d' $i)-$(basename "$f" .aar)"; i=$((i + 1))
      [ -f "$tmp/AndroidManifest.xml" ] && cp "$tmp/AndroidManifest.xml" "$T/aar/manifests/$n.xml"
      [ -f "$tmp/R.txt" ] && cp "$tmp/R.txt" "$T/aar/manifests/$n.R.txt"
      if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then mv "$tmp/res" "$T/aar/res/$n"; fi
      [ -d "$tmp/assets" ] && cp -rn "$tmp/assets/." "$T/aar/assets/"
    fi
    rm -rf "$tmp"
  done

  # aapt 1 links against API 29's framework-res.apk and knows no aapt2-only syntax: rewrite (see the script)
  find "$T/aar/res" -name '*.xml' | perl "$HERE/sanitize-res.pl"
  # aapt 1 rejects a reference to @id/x that comes before the @+id/x in the same file: declare every id
  mkdir -p "$T/aar/res/zzz-ids/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$T/aar/res" | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
    echo '  <attr name="android_lStar" format="float"/>'   # stands in for android:lStar (API 31), see sanitize-res.pl
    echo '</resources>'; } > "$T/aar/res/zzz-ids/values/ids.xml"

  # arguments for com.android.manifmerger.Merger (a java @argfile: main class + its arguments)
  local libs
  libs="$(ls "$T"/aar/manifests/*.xml 2>/dev/null | paste -sd: -)"
  { echo "com.android.manifmerger.Merger"
    echo "--main"; echo "$PWD/src/main/AndroidManifest.xml"
    [ -n "$libs" ] && { echo "--libs"; echo "$libs"; }
    echo "--property"; echo "PACKAGE=$PKG"   # also fills ${applicationId}
    echo "--property"; echo "MIN_SDK_VERSION=$MIN_SDK"
    echo "--property"; echo "TARGET_SDK_VERSION=$TARGET_SDK"
    echo "--out"; echo "$T/AndroidManifest.xml"
    echo "--log"; echo "WARNING"; } > "$T/aar/merger.args"
  echo "$SIG" > "$STAMP"
  echo "android-resources: unpacked ${#ALL[@]} AARs (${#MAIN[@]} main)"
}

run_aapt() {
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }
  local MANIFEST="$T/AndroidManifest.xml"
  [ -f "$MANIFEST" ] || MANIFEST="$PWD/src/main/AndroidManifest.xml"

  # app res first, then library res in dependency order (dependents before their dependencies):
  # the first definition of a resource wins, --auto-add-overlay adds the rest
  local RES_ARGS=(-S src/main/res) d
  for d in "$T"/aar/res/*; do [ -d "$d" ] && RES_ARGS+=(-S "$d"); done
  # the app's assets over the libraries' (AGP's merge order): one merged folder for aapt and Robolectric
  local ASSETS="$T/merged-assets"
  rm -rf "$ASSETS"; mkdir -p "$ASSETS"
  [ -d "$T/aar/assets" ] && cp -r "$T/aar/assets/." "$ASSETS/"
  [ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS/"
  local ASSET_ARGS=(-A "$ASSETS")

  local GEN="$T/generated-sources/aapt"
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" \
    "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    -I "$FRAMEWORK_RES" \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    --custom-package "$PKG" \
    -J "$GEN" -F "$T/resources.ap_"

  # an R class for every library package (AGP does the same, even for libraries without resources),
  # holding the symbols of the library's R.txt with the app's IDs
  local m p
  for m in "$T"/aar/manifests/*.xml; do
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
    [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
    printf '%s\t%s\n' "$p" "$([ -f "${m%.xml}.R.txt" ] && echo "${m%.xml}.R.txt")"
  done | sort -u -k1,1 | { cat; for p in $(echo "${ANDROID_EXTRA_R_PACKAGES:-}" | tr ':' ' '); do printf '%s\t\n' "$p"; done; } | perl "$HERE/library-r.pl" "$GEN/$(echo "$PKG" | tr . /)/R.java" "$GEN"

  local CFG="$T/generated-test-resources/robolectric/com/android/tools"
  mkdir -p "$CFG"
  cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
  echo "android-resources: R for $PKG + $(( $(find "$GEN" -name R.java | wc -l) - 1 )) library packages, $(( ${#RES_ARGS[@]} / 2 )) res dirs"
}

case "${1:-}" in
  unpack) unpack ;;
  aapt) run_aapt ;;
  *) echo "usage: $0 unpack|aapt" >&2; exit 2 ;;
esac
