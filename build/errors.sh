#!/usr/bin/env bash
# Lists the Kotlin compiler's errors for the whole source tree (every file, the left-out ones
# too) into FILE, one "/path/File.kt:LINE:COL: error: message" line each. At most two run at once on
# this machine (they wait for a slot). Usage: bash build/errors.sh FILE
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
outfile=$1
dirs=("$root/src/main/java")
[ -d "$root/src/main/buildconfig" ] && dirs+=("$root/src/main/buildconfig")
[ -d "$root/stubs/src" ] && dirs+=("$root/stubs/src")
[ -d "$root/target/generated-sources/r" ] && dirs+=("$root/target/generated-sources/r")
tmp=$(mktemp -d)
while true; do
  for slot in 1 2; do
    exec {fd}>"/tmp/kc-slot-$slot.lock"
    if flock -n "$fd"; then
      KC_XMX=${KC_XMX:-6g} bash "$root/build/kc.sh" -o "$tmp/classes" "${dirs[@]}" > "$tmp/log" 2>&1
      grep -E '(: error: |^error: |^exception: )' "$tmp/log" > "$outfile" || true
      grep -c ': error: ' "$outfile" || true
      rm -rf "$tmp"
      exit 0
    fi
    exec {fd}>&-
  done
  sleep 5
done
