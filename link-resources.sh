#!/bin/bash
# Links the app's resources with those of its AARs (Debian's aapt), and puts the AARs' classes
# and their R classes in target/classes, where javac and the tests find them.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-x target/gen
mkdir -p target/classes target/gen target/aar-x
S=() P=()
for a in target/aar/*.aar; do
  d=target/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  # aapt 1 knows ids only as <item type="id">.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  S+=(-S "$d/res")
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F target/app.apk
# The app's own R is the committed one.
javac -nowarn -d target/classes $(find target/gen -name R.java ! -path '*/galdebex/*')
