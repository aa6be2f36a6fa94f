#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the androidx AARs that
# copy-dependencies left in target/aars (classes into target/classes, res/ into a folder each) and
# runs Debian's aapt, which writes R for the app and each library and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/generated-sources/aapt"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/aapt"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# copy-dependencies never deletes old copies, so the next build starts from a fresh set.
rm -rf "$out/aars"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/aapt" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -S src/main/res "${res[@]}" -A src/main/assets
