#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res into aapt) and makes R and
# target/resources.ap_ from src/main/AndroidManifest.xml and src/main/res with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  case "$aar" in
    $t/aar-test/*) [ -f "$t/aar/$name.aar" ] && continue; dest=$t/test-classes ;;
    *) dest=$t/classes ;;
  esac
  x=$t/aar-x/$name
  if [ ! -d "$x" ]; then mkdir -p "$x"; unzip -q -o "$aar" -d "$x"; fi
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
  if [ -d "$x/res" ] && [ "$dest" = "$t/classes" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
