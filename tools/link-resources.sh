#!/usr/bin/env bash
# Links the app's resources with every unpacked AAR's res/ through Debian's aapt 1:
# target/app.apk (resources.arsc, manifest, assets) for Robolectric, and the R classes of
# every library package under target/generated-sources/r. The app's own R stays the one in
# src/main/java, whose ids res/values/public.xml pins.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target/generated-sources/r
rm -rf "$out" target/aar target/aar-res && mkdir -p "$out" target/aar/test target/aar-res target/classes target/test-classes
# AARs: classes.jar onto the class path (test AARs onto the test one), res/ and package for aapt
for file in target/aar-files/test/*.aar; do
  [ -e "$file" ] || continue
  unzip -q -o "$file" classes.jar -d target/aar/test && unzip -q -o target/aar/test/classes.jar -d target/test-classes
done
args=() packages=()
for file in target/aar-files/main/*.aar; do
  name=$(basename "$file" .aar) aar=target/aar/$(basename "$file" .aar)
  unzip -q -o "$file" -d "$aar"
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "target/aar-res/$name"
    # aapt 1 knows <item type="id" name="x"/>, not the <id name="x"/> tag of newer AARs
    find "target/aar-res/$name" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "target/aar-res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I "$framework" -J "$out" --extra-packages "$extra" -F target/app.apk
rm -f "$out/com/syneno/cutout/remove/eraser/background/R.java"
