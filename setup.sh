#!/bin/bash
# Installs what the build and the tests need on a Debian machine: aapt with the framework resources
# it compiles against, and a device font folder (/system/fonts) holding copies of a machine font.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
        || [ ! -f /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf ]; then
    apt-get update
    apt-get install -y aapt android-framework-res fonts-dejavu-core
fi
mkdir -p /system/fonts
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf /usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf /system/fonts/
