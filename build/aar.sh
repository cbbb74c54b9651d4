#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that Maven resolved (target/aar) onto the
# class path, then links the app's and the AARs' resources with Debian's aapt into R (one for every
# package) and the .ap_ that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; U=$T/aar-unpacked; GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"; mkdir -p "$U" "$GEN" $T/classes $T/test-classes $T/aar-classes
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); d=$U/$name
  unzip -qo "$aar" -d "$d"
  case $name in androidx.test.*) out=$T/test-classes;; *) out=$T/aar-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out" || [ $? -eq 11 ]; }  # 11: nothing to unpack
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
cp -r $T/aar-classes/. $T/classes/
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.calvimex.arabic\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
