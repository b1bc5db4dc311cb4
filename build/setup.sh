#!/usr/bin/env bash
# Installs what the build needs on a clean machine: Debian's aapt and framework-res.apk, every
# Maven dependency (the AARs as AARs), and each AAR's classes as the jar of its coordinates.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -q -Daar=aar dependency:resolve dependency:resolve-plugins
python3 build/aars.py
