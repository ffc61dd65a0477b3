#!/usr/bin/env bash
# Unpacks the AAR dependencies and compiles the app's resources with theirs (aapt), so that plain Maven can
# build and Robolectric can run the app. Called by the pom in generate-sources with the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
build=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
work=$build/aar-unpacked

rm -rf "$work" "$build/generated-sources/r"
mkdir -p "$work" "$build/classes" "$build/aar-test-classes" "$build/generated-sources/r" "$build/generated-test-resources/com/android/tools"

res_args=()
packages=(com.ralvozo.citypick)
unpack() { # $1 aar, $2 classes output
  local dir=$work/$(basename "$1" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  rm -rf "$2/META-INF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in "$build"/aar/*.aar; do unpack "$aar" "$build/classes"; done
for aar in "$build"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$build/aar-test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$build/generated-sources/r" \
  -F "$build/resources.ap_"

cat > "$build/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.drasazo.arg.userhxtxandroid
EOF
