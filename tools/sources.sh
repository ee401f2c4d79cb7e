#!/bin/sh
# Gathers the sources that are in the build into $1 (target/build-src): everything under
# src/main/java and stubs/ except the files listed in $2 (build-excluded.txt; paths from the repo root).
set -e
OUT=${1:-target/build-src}
EXCLUDED=${2:-build-excluded.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
grep -v '^\s*#' "$EXCLUDED" | sed '/^\s*$/d' | sort > "$OUT.excluded"
# tests go to $OUT-test, less the same list
TEST_OUT=$OUT-test
rm -rf "$TEST_OUT"; mkdir -p "$TEST_OUT"
for root in src/main/java stubs src/test/java; do
  [ -d "$root" ] || continue
  dest=$OUT; [ "$root" = src/test/java ] && dest=$TEST_OUT
  find "$root" -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$OUT.excluded" | while read -r f; do
    rel=${f#"$root"/}
    mkdir -p "$dest/$(dirname "$rel")"
    ln -s "$(pwd)/$f" "$dest/$rel"
  done
done
