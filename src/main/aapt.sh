#!/usr/bin/env bash
# Run by the build (pom.xml) after maven-dependency-plugin copied the AARs to target/aar: unpacks
# them, puts their classes into target/classes (so on both class paths), and hands their res/ to
# aapt, which makes R and the resource apk that Robolectric loads through test_config.properties.
set -e
t=target
res=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -q "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=prironor.calculsdescaliers
END
