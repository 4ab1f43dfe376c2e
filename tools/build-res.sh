#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: unpacks the AARs that
# maven-dependency-plugin copied to target/aar (classes into target/classes,
# res into target/aar-res, rewritten so that aapt and API 29's framework-res
# read them), then writes R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/aar-res $T/generated-sources/r
[ -f $T/fw-attrs.txt ] || aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > $T/fw-attrs.txt
pkgs=""
resdirs=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds a library's top-level functions (viewModelScope, viewModels ...) through its META-INF/*.kotlin_module
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      python3 tools/fix-aar-res.py "$x/res" "$T/aar-res/$name" $T/fw-attrs.txt
    fi
  fi
  if [ -d "$T/aar-res/$name" ]; then
    resdirs+=(-S "$T/aar-res/$name")
    p=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done
# packages whose R the code imports (those with an R.java in src/main/java pin their ids in public.xml)
own=$(tr '\n' ':' < tools/r-packages.txt)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I $FW -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${own%:}$pkgs"
# androidx.core reads ColorStateListItem_android_lStar (API 31), which the API 29 framework lacks
python3 tools/fix-r-lstar.py $T/generated-sources/r
