#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, makes R with Debian's aapt from the app's
# resources and theirs, and tells Robolectric where the resources and the manifest are.
# Usage: aar.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
# AARs built on the old support library: the jetifier rewrites them to androidx (build/Jetify.java).
jetify=(ultraviewpager)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  if [[ " ${jetify[*]} " == *" $name "* ]]; then
    jetified=$target/aar-jetified/$name.aar
    if [ ! "$jetified" -nt "$aar" ]; then
      mkdir -p "$target/aar-jetified"
      java -cp "$target/jetifier/*" "$base/build/Jetify.java" "$aar" "$jetified"
    fi
    aar=$jetified
  fi
  unzip -q -o "$aar" -d "$dir"
  # Test-only AARs go to the test classes.
  case $name in monitor) out=$target/test-classes ;; *) out=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
  if [ -d "$dir/res" ]; then
    # Old aapt reads neither <id name=".."/> nor a format on an android: attr in a styleable, nor lStar.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s#<id name="([^"]+)"\s*(/>|></id>)#<item type="id" name="$1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
      s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
      s#^.*android:lStar.*\n##mg;' {} +
    res_args+=(-S "$dir/res")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "com.lorvono.slidenavigation:${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.solverex.perk
PROPS
