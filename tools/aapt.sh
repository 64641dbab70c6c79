#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes in target/classes, compiles res/ with aapt into R, R2 and resources.ap_,
# and writes Robolectric's test_config.properties.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target; gen=$t/generated-sources/r; x=$t/aar-x
mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools"
rm -rf "$x"; mkdir -p "$x"
res=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$x/$(basename "$aar" .aar); mkdir -p "$d"
  unzip -qo "$aar" -d "$d" || true
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && unzip -qo "$d/classes.jar" || true); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
r=$gen/com/be/water_lj
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.be.water_lj
P
