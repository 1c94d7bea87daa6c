#!/usr/bin/env bash
# Makes the R classes (cn.alrovan.easypay and cn.alrovan.easypay.core) and the core APK from
# AndroidManifest.xml and res/ with Debian's aapt, then BinaryData, which carries that APK as
# Base64 chunks in its field core_epk (PluginManager writes it out as core.apk).
# Usage: package-resources.sh <generated-sources dir> <target dir>
set -euo pipefail
gen=$1
target=$2
mkdir -p "$gen" "$target"
aapt package -f -m -J "$gen" -M AndroidManifest.xml -S res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package cn.alrovan.easypay --extra-packages cn.alrovan.easypay.core \
    -F "$target/core.apk"
out="$gen/cn/alrovan/easypay/BinaryData.java"
{
    echo "package cn.alrovan.easypay;"
    echo
    echo "public final class BinaryData {"
    echo "    public static final String[] core_epk = {"
    { base64 -w 0 "$target/core.apk"; echo; } | fold -w 60000 | sed 's/.*/        "&",/'
    echo "    };"
    echo "}"
} > "$out"
