#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources (see pom.xml).
#
# In:  target/aar/main/*.aar  support-library AARs (compile scope), copied by maven-dependency-plugin
#      target/aar/test/*.aar  AARs of test scope (androidx.test:monitor, brought by Robolectric)
# Out: target/classes/...                      classes.jar of every main AAR
#      target/test-classes/...                 classes.jar of every test AAR
#      target/generated-sources/aapt/**/R.java R of the app and of each library that has resources
#      target/resources.ap_                    compiled resources, assets and manifest, for Robolectric
#
# Usage: android-res.sh TARGET_DIR MANIFEST RES_DIR ASSETS_DIR FRAMEWORK_RES_APK
set -euo pipefail
export LC_ALL=C   # fixed glob order, so the same -S order on every machine

target=$1 manifest=$2 app_res=$3 app_assets=$4 framework=$5

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # unpack ZIP DIR: all of ZIP into DIR (unzip if present, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

work=$target/aar/unpacked
rm -rf "$work" "$target/generated-sources/aapt"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

res_args=() packages=()
if [ -d "$app_res" ]; then res_args+=(-S "$app_res"); fi   # first -S wins: the app's own res

for scope in main test; do
  if [ $scope = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  for aar in "$target/aar/$scope"/*.aar; do
    if [ ! -f "$aar" ]; then continue; fi
    dir=$work/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
    # a library with resources of its own gets an R class in its own package
    if [ $scope = main ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

extra=()
if [ -d "$app_assets" ]; then extra+=(-A "$app_assets"); fi
if [ ${#packages[@]} -gt 0 ]; then extra+=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi

aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${extra[@]}" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
