#!/bin/bash
# Unpacks the AARs listed in target/aars.txt (their classes into target/classes), then makes the
# R classes of the app's five R packages and of every AAR, and the resource apk Robolectric reads,
# from src/main/res (first, so it wins), the AARs' res/ and src/main/assets.
set -euo pipefail
base="$1"; out="$base/target"
pkgs="com.dalvodex.citylib:com.obraren.wallpaper:com.oppo.outsidead:com.obraren.sceneadsdk"
res=(-S "$base/src/main/res")
mkdir -p "$out/classes"
IFS=: read -ra list < "$out/aars.txt" || true
for aar in "${list[@]}"; do
  d="$out/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    # aapt (v1) reads <item type="id"> where newer AARs write <id>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' {} + 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*'
      # Kotlin finds top-level functions (viewModelScope) through the jars' .kotlin_module files
      [ -f "$j" ] && { unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true; }
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
