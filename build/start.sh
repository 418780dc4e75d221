#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the stand-in server: builds, then runs the
# StartApp class, which prints the first screen's texts and saves target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
