#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and runs Debian's aapt:
# R sources for the app, its library packages and the AAR packages, plus the resource apk for Robolectric.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar
mkdir -p "$unpacked" "$target/classes" "$target/test-classes"

res_args=()
packages=(com.fz.lib.media com.fz.lib.loginshare com.brirevan.payapi)
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    case "$aar" in */test-aars/*) [ -e "$target/aars/$name.aar" ] && continue ;; esac
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # lifecycle-runtime 2.6.1 writes an id the aapt2 way; aapt 1 reads only <item type="id">
        find "$dir/res" -name '*.xml' -path '*values*' -exec \
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    case "$aar" in
        */test-aars/*) out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.extracted" ]; then
        unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        touch "$dir/.extracted"
    fi
    # test AARs and the old support library (classes only, for arouter-api) add no resources
    case "$name" in com.android.support.*|android.arch.*) continue ;; esac
    case "$aar" in */test-aars/*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

gen=$target/generated-sources/aapt
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
