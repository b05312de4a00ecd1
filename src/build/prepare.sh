#!/usr/bin/env bash
# Gathers the build's sources: src/main/java less src/build/excluded-sources.txt, and stubs/.
# Unpacks the AARs (Maven puts none on a class path) and adds their classes to the build's output.
# Links src/main/res with the AARs' res (Debian's aapt) against the framework, writes R.java for the
# app's packages and every library package into the build's sources, and the resource APK with the
# config that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
top=$(pwd); out=${1:-$top/target}; classes=${2:-$out/classes}; aar=$out/aar
unzip() { python3 -m zipfile -e "$1" "$2"; }
rm -rf "$out/src"; mkdir -p "$out/src"
copy() { (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | { grep -vxFf "$top/src/build/excluded-sources.txt" || true; } | xargs -r -d '\n' cp --parents -t "$out/src"); }
copy src/main/java; [ -d stubs ] && copy stubs
mkdir -p "$classes"
for f in "$aar"/*.aar "$aar"/classes-only/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip "$f" "$d"
  unzip "$d/classes.jar" "$classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip "$j" "$classes"; done
  [[ $f == */classes-only/* ]] && rm -rf "$d"
done
python3 src/build/public_ids.py
res=(-S src/main/res); pkgs=ltd.deepblue.eip
for d in "$aar"/*/; do
  [[ $d == */classes-only/ ]] && continue
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/src" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=ltd.deepblue.wallet
PROPS
