#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar
# (classes into target/classes, test-scope ones into target/test-classes), makes R and
# target/resources.ap_ with Debian's aapt, and tells Robolectric where the app is.
set -e
cd "$(dirname "$0")"
root=$(pwd) t=$(pwd)/target
res=(-S src/main/res) assets=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")") d=$t/unpacked/$(basename "$aar" .aar)
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    rm -rf "$d" && mkdir -p "$d" "$out" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ -n "$(ls "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=ug.zach.ef_app
EOF
