#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout; installs Debian's aapt and
# framework-res.apk when they are absent.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
bash build/fetch-aars.sh pom.xml
mvn -B clean test "$@"
