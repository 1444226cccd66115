#!/usr/bin/env bash
# Unpacks the AARs into target/classes and links all resources into target/app.ap_ (R classes: target/gen).
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
mkdir -p classes gen aars
res= pkgs=com.template.user
for a in dependency/*.aar; do
  d=aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs=$pkgs:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages $pkgs -F app.ap_
