#!/usr/bin/env bash
# Android build steps Maven cannot do by itself:
#  - unpack every AAR (copied by maven-dependency-plugin to target/aar-deps)
#  - put the AARs' classes (classes.jar + libs/*.jar) into target/classes so that
#    kotlinc, javac and surefire all see them (Maven puts no AAR on a class path)
#  - aapt: merge app res/ + all AAR res/, generate R.java for the app package and
#    for every library package (--extra-packages), build target/resources.ap_
#  - write com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
#  - stage the sources that compile into target/staged-src
set -euo pipefail
BASE=${1:-$(pwd)}
TARGET=${2:-$BASE/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# framework attrs newer than API 29 to drop from library styleables (aliased back in R.java below)
DROP_ANDROID_ATTRS=${DROP_ANDROID_ATTRS-lStar}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-prep: aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# sources: src/main/java less the first-commit files that do not compile yet (tools/pending-sources.txt)
STAGED=$TARGET/staged-src
rm -rf "$STAGED" && cp -r "$BASE/src/main/java" "$STAGED"
{ grep -v '^#' "$BASE/tools/pending-sources.txt" || true; } | while read -r f; do if [ -n "$f" ]; then rm -f "$STAGED/$f"; fi; done

AARS=$TARGET/aars            # one folder per AAR
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
MERGED=$TARGET/android       # merged manifest, assets, resources.ap_
rm -rf "$AARS" "$GEN" "$MERGED"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$MERGED/assets" "$TARGET/test-classes/com/android/tools"

pkgs=()
res_args=()
shopt -s nullglob
# sort for a stable order: priority among library res/ folders follows this order
for aar in $(ls "$TARGET"/aar-deps/*.aar | sort); do
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # classes
  if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do unzip -qq -o "$j" -d "$CLASSES"; done
  # res + package
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (API 29 framework) cannot handle resource folders for API > 29: drop them
    for q in "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*; do rm -rf "$q"; done
    python3 "$BASE/tools/fix-res.py" --drop-android-attr "$DROP_ANDROID_ATTRS" "$d/res"
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$MERGED/assets/"; fi
done
rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions" "$CLASSES/META-INF/MANIFEST.MF"
# aapt resolves @id/x only if x is already known: declare every @+id of app and AARs up front
mkdir -p "$MERGED/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$AARS"/*/res 2>/dev/null | sed 's/@+id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$MERGED/ids-res/values/aapt-ids.xml"
res_args+=(-S "$MERGED/ids-res")
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$MERGED/assets/"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg" | paste -sd: -)
# merge library manifests (providers/receivers/services/permissions) into the app manifest
python3 "$BASE/tools/merge-manifest.py" "$MANIFEST" "$MERGED/AndroidManifest.xml" "$AARS"/*/AndroidManifest.xml
mkdir -p "$APP_RES"

# app res first: aapt gives precedence left to right; --auto-add-overlay adds the rest
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MERGED/AndroidManifest.xml" \
  -S "$APP_RES" "${res_args[@]}" \
  -A "$MERGED/assets" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$MERGED/resources.ap_"

# Framework attrs dropped by fix-res.py (API > 29, e.g. lStar from androidx.core >= 1.7): library code still
# reads R.styleable.S_android_X. Alias it to the library's own S_X (core declares app:lStar beside android:lStar).
if [ -n "$DROP_ANDROID_ATTRS" ]; then
  for x in ${DROP_ANDROID_ATTRS//,/ }; do
    find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
      "s/^( *public static final int )([A-Za-z0-9_]+)_${x}( *= *[0-9]+;)$/&\n\1\2_android_${x}\3/"
  done
fi

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MERGED/AndroidManifest.xml
android_resource_apk=$MERGED/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prep: $(ls "$TARGET"/aar-deps/*.aar | wc -l) AARs, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | grep -c . ) library packages"
