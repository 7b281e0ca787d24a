#!/usr/bin/env bash
# Compiles src/main/res with every AAR's res/ (first -S wins) against Debian's framework-res
# (API 29): R.java for the app's packages and each AAR's own package, and the resource APK
# that Robolectric loads.
set -euo pipefail
base=$1 build=$2
app=com.iflytek.dz.voicereader
extra=$app.cmp:$app.core:$app.main:$app.other:$app.center
res=(-S "$base/src/main/res")
for dir in "$build"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  extra="$extra:$pkg"
done
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" --extra-packages "$extra" -F "$build/resources.ap_"
