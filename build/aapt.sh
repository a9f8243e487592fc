#!/usr/bin/env bash
# Unpacks the support library AARs onto the class path and makes R with Debian's aapt.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; ex=$target/aar-exploded; classes=$target/classes
mkdir -p "$ex" "$classes" "$target/generated-sources/r"
res_args=(); pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$ex/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -A "$base/src/main/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quavibex.xqzg
PROPS
