#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main/*.aar and target/aar/test/*.aar.
#   1. unzip every AAR; put classes.jar + libs/*.jar contents into target/classes (main AARs)
#      or target/test-classes (test-only AARs such as androidx.test:monitor)
#   2. rewrite the AARs' and the app's res/ for aapt v1 (tools/AarRes.java)
#   3. aapt v1: R.java for the app package, every AAR package and the extra packages,
#      plus target/android/resources.ap_ (compiled resources + manifest + assets)
#   4. write com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE EXTRA_PACKAGES(colon separated, may be empty)
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; EXTRA=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${AAPT_MAX_API:-29}          # API level of framework-res.apk: folders -vNN above it are left out
A=$T/android
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
# classes of an earlier build would hide files that no longer compile: every build starts clean
rm -rf "$A" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$A/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. unzip AARs
RES_ARGS=()
for kind in main test; do
  for f in "$T/aar/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$A/aar/$n"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    dest="$T/classes"; [ $kind = test ] && dest="$T/test-classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
    done
    rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
    if [ $kind = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES_ARGS+=("$n=$d/res")
    fi
  done
done

# 2. sanitise resources (app first: first -S wins in aapt v1, later ones are overlays)
java "$BASE/tools/AarRes.java" "$A/res" "$MAX_API" "app=$BASE/src/main/res" "${RES_ARGS[@]}"

# 3. stub framework package: android:attr/lStar (API 31, used by androidx.core >= 1.7) at its real id
mkdir -p "$A/stub/res/values"
cat > "$A/stub/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$A/stub/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
"$AAPT" package -f -x -M "$A/stub/AndroidManifest.xml" -S "$A/stub/res" -F "$A/stub/framework-stub.apk"

S=(); PKGS=()
while read -r n; do
  S+=(-S "$A/res/$n/res")
  if [ "$n" != app ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$A/aar/$n/AndroidManifest.xml" | head -1)")
  fi
done < "$A/res/order.txt"
[ -n "$EXTRA" ] && PKGS+=(${EXTRA//:/ })
EXTRA_ALL=$(IFS=:; echo "${PKGS[*]}")

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# aapt prints a few hundred "ResourceType W ... entry index(1607) is beyond type entryCount" lines
# for the stub; they are harmless, so they go to a log
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -I "$A/stub/framework-stub.apk" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA_ALL" \
  -J "$T/generated-sources/r" -F "$A/resources.ap_" --output-text-symbols "$A" \
  > "$A/aapt.log" 2>&1 || { grep -v 'ResourceType W' "$A/aapt.log" >&2; exit 1; }

# 4. Robolectric's build-system config (read from the test class path)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: $(ls "$T/aar/main" | wc -l) main AARs, ${#PKGS[@]} R packages, $(du -h "$A/resources.ap_" | cut -f1) resources.ap_"
