#!/bin/sh
# Explodes the AARs, puts their classes in target/classes, builds R.java (app + every AAR package that has resources) and target/resources.ap_ with Debian aapt v1,
# then writes the Robolectric test_config.properties pointing at them.  Called from maven-antrun (generate-sources).
set -e
T=${1:-target}
ABS=$(cd "$T" && pwd)
# explode AARs (copied by maven-dependency-plugin) and put their classes on the class path
explode() { # $1 = aars dir, $2 = class output dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
      # aapt v1 does not know the aapt2 short form <id name="x"/>
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
      # nor a format on a framework attr, nor aapt2's <macro>: inline each @macro/x as its value
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' \
        -e 's#<dimen name="\([^"]*\)">[0-9.]*%</dimen>#<dimen name="\1">16dp</dimen>#g' {} +
      [ -d "$d/res" ] && grep -rlq '<macro ' "$d/res" && python3 "$(dirname "$0")/inline-macros.py" "$d/res"
      # and it wants @+id for an id that a layout names before defining it
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$j")
      done
    fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
explode "$ABS/aars/main" "$ABS/classes"
explode "$ABS/aars/test" "$ABS/test-classes"
APP_MANIFEST=src/main/AndroidManifest.xml
ANDROID_JAR=$T/aapt-android.jar
RES="-S src/main/res"
PKGS=""
for d in "$T"/aars/main/*/ "$T"/aars/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES="$RES -S ${d%/}/res"; fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then PKGS="$PKGS:$pkg"; fi
done
PKGS=${PKGS#:}
mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP_MANIFEST" $RES -I "$ANDROID_JAR" \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
# Robolectric binary-resources config (read from the test class path)
CFG="$T/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<P
android_resource_apk=$ABS/resources.ap_
android_merged_manifest=$(cd "$(dirname "$APP_MANIFEST")" && pwd)/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -n1)
P
