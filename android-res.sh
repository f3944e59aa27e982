#!/usr/bin/env bash
# Maven's initialize phase, after the AARs are copied to target/aar: unpacks their classes into target/classes,
# links the app's and their res/ with Debian's aapt v1 into target/resources.ap_ and compiled R classes,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)

rm -rf "$T/r-src" "$T/res-merged" "$T/aar-x"
mkdir -p "$T/classes" "$T/r-src" "$T/res-merged" "$T/aar-x" "$T/test-classes/com/android/tools"

res_args=(-S src/main/res)
pkgs=()
n=0
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  manifest="$d/AndroidManifest.xml"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  rm -f "$T/classes/module-info.class"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # copy, so library resources can be patched for aapt v1 without touching the unpacked AAR
    n=$((n + 1))
    cp -r "$d/res" "$T/res-merged/$n"
    res_args+=(-S "$T/res-merged/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
  fi
done

# aapt v1 links against API 29's framework-res: drop what it cannot know.
# android:lStar (API 31) appears in androidx.core's color state lists.
grep -rl 'android:lStar' "$T/res-merged" | xargs -r sed -i -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d'
# <id name="x"/> is aapt2 shorthand; aapt v1 wants <item type="id" name="x"/>.
grep -rl '<id name=' "$T/res-merged" | xargs -r sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g'

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/r-src" \
  -F "$T/resources.ap_"

# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar,
# which vanished with the attr above: alias it to the library's own lStar attr (same meaning).
find "$T/r-src" -name R.java -print0 | xargs -0 sed -i \
  's/^\( *public static int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/'
find "$T/r-src" -name R.java > "$T/r-src/files.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-src/files.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
