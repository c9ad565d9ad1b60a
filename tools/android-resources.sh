#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path (target/classes),
# and links the app's and the AARs' resources with Debian's aapt (v1): R.java for the app, for
# com.ixrenia.common and for each library package, target/resources.ap_, and the test_config.properties
# through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/android
rm -rf "$work" && mkdir -p "$work/aar" "$target/classes" "$target/generated-sources/r"

# aapt v1 reads neither <navigation> resources nor some aapt2-only forms: rewrite copies.
to_aapt1() {
  local from=$1 to=$2
  cp -r "$from" "$to"
  if [ -d "$to/navigation" ]; then
    mkdir -p "$to/xml" && mv "$to/navigation/"* "$to/xml/" && rmdir "$to/navigation"
  fi
  find "$to" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's|@navigation/|@xml/|g' \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
    -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' \
    -e 's|"@id/|"@+id/|g'
}

res_args=()
packages=(com.ixrenia.common com.belrarel.pinview)
if [ -d "$base/src/main/res" ]; then
  to_aapt1 "$base/src/main/res" "$work/res"
  res_args+=(-S "$work/res")
fi
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' > /dev/null 2>&1
  # Kotlin finds a library's top-level functions through its module file.
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" > /dev/null 2>&1 || true
  # The WeChat SDK's classes are Java 7 files without stack map frames, which a JVM refuses to
  # verify; marked as Java 6 files they are verified the older way, which needs no frames.
  case $name in wechat-sdk-android*)
    unzip -Z1 "$dir/classes.jar" '*.class' | (cd "$target/classes" && python3 -c '
import sys
for name in sys.stdin.read().split():
    data = bytearray(open(name, "rb").read())
    if data[6:8] == b"\x00\x33":
        data[7] = 0x32
        open(name, "wb").write(data)')
  esac
  for jar in "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' > /dev/null 2>&1
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    to_aapt1 "$dir/res" "$dir/res-aapt1"
    res_args+=(-S "$dir/res-aapt1")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

includes=(-I "$framework")
# AndroidX core >= 1.7 uses android:lStar, which the API-29 framework lacks: declare it at its real id.
if grep -rqs 'android:lStar' "$work"; then
  mkdir -p "$work/lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$work/lstar/AndroidManifest.xml"
  cat > "$work/lstar/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -F "$work/lstar.apk"
  includes+=(-I "$work/lstar.apk")
fi

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${includes[@]}" "${res_args[@]}" \
  "${assets[@]}" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.fendavo
PROPS
