#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each aar's classes on the compile path, makes R for the app
# (com.android.launcher3) and for each library package, the resources apk, and Robolectric's test config.
set -euo pipefail
base=$1 out=$2 framework=$3
gen=$out/generated-sources/r
config=$out/generated-test-resources/robolectric/com/android/tools
mkdir -p "$out/classes" "$gen" "$config"
res=() packages=()
for file in "$out"/aars/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*'
  done
  # androidx core (for TapTargetView) holds support-compat's resources under the same names: its R is made from those
  [ -d "$aar"res ] && [ "$file" != "$out/aars/core.aar" ] && res+=(-S "$aar"res)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
done
packages+=(com.lanrelor.ngallery)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" --custom-package com.android.launcher3 \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.android.launcher3
PROPS
