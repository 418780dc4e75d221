#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   aapt.sh <project.build.directory> <AndroidManifest.xml>
# 1. extracts classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes
# 2. copies + sanitises every AAR's res/ dir (drops attrs unknown to Debian's API-29 framework-res.apk)
# 3. runs aapt v1 once: resources apk + R.java for every AAR package (--extra-packages)
# 4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$(cd "$1" && pwd); MANIFEST=$(readlink -f "$2")
AARS=$T/aars
# every AAR in the resolved tree: aar-typed artifacts, and jar-typed ones that have a sibling .aar
# (fetch-aars.sh made those jars from the AAR's classes.jar)
rm -rf "$AARS"; mkdir -p "$AARS"
tr ':' '\n' < "$T/dependency-files.txt" | sed '/^$/d' > "$T/dependency-files.lst"
while read -r f; do
  case "$f" in
    *.aar) aar=$f; classes=yes ;;  # aar-typed: compile scope may only be here (the jar twin may be runtime scope)
    *.jar) aar=${f%.jar}.aar; classes=no; [ -f "$aar" ] || continue ;;
    *) continue ;;
  esac
  name=$(basename "${aar%.aar}")
  if [ -d "$AARS/$name" ]; then [ $classes = yes ] && [ ! -f "$AARS/$name/classes.jar" ] && unzip -qo "$aar" "classes.jar" "libs/*" -d "$AARS/$name" 2>/dev/null || true; continue; fi
  mkdir -p "$AARS/$name"; unzip -qo "$aar" -d "$AARS/$name"
  [ $classes = yes ] || rm -f "$AARS/$name/classes.jar" "$AARS/$name"/libs/*.jar
done < "$T/dependency-files.lst"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes"
RES_ARGS=(); PKGS=()
APP_RES=$(dirname "$MANIFEST")/res
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
for d in "$AARS"/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$T/classes" >/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" >/dev/null; done
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$name"
    RES_ARGS+=(-S "$T/aar-res/$name")
  fi
done
python3 "$(dirname "$0")/sanitize-res.py" "$T/aar-res"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'pro.runde.qa' | paste -sd: -)
rm -rf "$T/r-tmp"; mkdir -p "$T/r-tmp" "$T/generated-sources/r" "$T/assets"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/r-tmp" -F "$T/resources.ap_"
# the app's own R (pro/runde/qa/R.java) is kept from the sources; copy only library R classes
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
(cd "$T/r-tmp" && find . -name R.java ! -path './pro/runde/qa/R.java' -exec cp --parents {} "$T/generated-sources/r/" \;)
# android:lStar (API 31) is unknown to the API-29 framework-res.apk and sanitize-res.py drops it; the
# libraries read R.styleable.ColorStateListItem_android_lStar, so put it back there with its SDK id
python3 - "$T/generated-sources/r" <<'PY'
import os,re,sys
LSTAR=0x01010647
for d,_,fs in os.walk(sys.argv[1]):
    for f in fs:
        p=os.path.join(d,f); s=open(p,encoding='utf-8').read()
        m=re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}',s)
        if not m or 'ColorStateListItem_android_lStar' in s: continue
        ids=[int(x,16) for x in re.findall(r'0x[0-9a-f]+',m.group(1))]
        pos=sum(1 for i in ids if i<LSTAR); ids.insert(pos,LSTAR)
        s=s[:m.start(1)]+' '+', '.join('0x%08x'%i for i in ids)+' '+s[m.end(1):]
        s=re.sub(r'(int ColorStateListItem_\w+ = )(\d+);',lambda k:k.group(1)+str(int(k.group(2))+(int(k.group(2))>=pos))+';',s)
        s=s.replace('public static final int[] ColorStateListItem =','public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem ='%pos,1)
        open(p,'w',encoding='utf-8').write(s)
PY

CFG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=pro.runde.qa
PROPS
echo "aapt.sh: ${#RES_ARGS[@]} res args, $(echo "$EXTRA" | tr ':' '\n' | wc -l) R packages"
