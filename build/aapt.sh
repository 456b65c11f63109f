#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R for the app and for each library that has
# resources, and target/resources.ap_, which Robolectric reads. Each AAR of target/aars.txt (written
# by Maven) gives its res/ to aapt and its classes to target/classes, the class path's first entry.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/res $t/generated-sources/r
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
cp -r src/main/res $t/res
# src/main/java/androidx/appcompat keeps appcompat's R$dimen and R$drawable: pin each name to its id.
{
  echo '<resources>'
  for type in dimen drawable; do
    sed -nE "s/.* int ([A-Za-z0-9_]+) = ([0-9]+);.*/  <public type=\"$type\" name=\"\1\" id=\"\2\"\/>/p" \
      "src/main/java/androidx/appcompat/R\$$type.java"
  done
  echo '</resources>'
} > $t/res/values/public.xml
res=()
packages=(com.usa_vpn.country_picker)
for aar in $(tr ':' ' ' < $t/aars.txt); do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt v1 refuses a format on an android: attribute that a styleable names again.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$dir/res/values/values.xml"
    fi
    res+=(-S "$dir/res")
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $t/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
# The generated androidx.appcompat R leaves its dimen and drawable classes to src/main/java.
r=$t/generated-sources/r/androidx/appcompat/R.java
awk '/^    public static final class (dimen|drawable) \{/{s=1} !s{print} s&&/^    }$/{s=0}' "$r" > "$r.tmp"
mv "$r.tmp" "$r"
if grep -qE 'class (dimen|drawable) ' "$r"; then echo "aapt.sh: $r still has dimen or drawable" >&2; exit 1; fi
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/classes/com/android/tools/test_config.properties
