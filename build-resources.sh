#!/usr/bin/env bash
# The resource step of the build: unpacks every AAR that Maven copied, puts its classes on the class
# path, and has Debian's aapt make R for the app and for each AAR's package, packing the resources
# for Robolectric. Arguments: the AAR folder, the build folder, the R source folder, framework-res.apk.
set -euo pipefail
aars=$1; target=$2; rdir=$3; framework=$4
base=$(cd "$(dirname "$0")" && pwd)
unpacked="$target/aars-unpacked"
mkdir -p "$target/classes" "$rdir" "$unpacked"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -I "$framework" -J "$rdir" -F "$target/resources.ap_"
