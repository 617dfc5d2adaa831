#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes into target/classes (Maven puts
# no AAR on a class path) and has Debian's aapt make R, for the app and for every support and Google
# library, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
res=() pkgs=
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case $pkg in androidx.*) continue ;; esac  # androidx res clashes with the support library's
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs=$pkgs:$pkg
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/recursos.apk
