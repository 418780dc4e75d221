#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: app-src.sh <project.build.directory>
# Copies src/main/java to target/app-src, less the files that README.md lists under
# "Left out of the build" (lines of the form: - `src/main/java/<path>` — reason).
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$T/app-src"; mkdir -p "$T"
cp -r "$B/src/main/java" "$T/app-src"
{ grep -o '^- `src/main/java/[^`]*`' "$B/README.md" || true; } | cut -d'`' -f2 | sed 's|^src/main/java/||' | while read -r f; do
  rm -f "$T/app-src/$f"
done
echo "app-src: $(find "$T/app-src" -type f | wc -l) source files"
