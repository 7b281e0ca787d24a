#!/usr/bin/env bash
# Unpacks every fetched AAR under $1 into $1/<name>/ and puts its classes on the class path:
# target/classes, or target/test-classes for the test-only androidx.test monitor.
set -euo pipefail
aars=$1 build=$2
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir="$aars/$name"
  [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  # aapt v1 takes no <id name=".."/> in values files.
  for f in $(grep -rl '<id name=' "$dir/res" 2>/dev/null || true); do
    sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' "$f"
  done
  out="$build/classes"; [ "$name" = test-monitor ] && out="$build/test-classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  touch "$dir/.done"
done
