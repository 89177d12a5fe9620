#!/usr/bin/env bash
# Run by the Maven build in target/: unpacks the AARs' classes into classes/, makes R and the
# resource package with aapt, and builds the game's stand-in library. $1 is the JDK's home.
set -e
for a in aars/*/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../*.aar)
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then (cd classes && jar xf ../$j); fi
  done
  if [ -d $d/res ]; then
    # aapt v1 reads no <id name="x"/> in values.
    sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' $d/res/values*/*.xml
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
rm -rf classes/META-INF
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -I framework.jar \
  -S ../src/main/res $res --extra-packages ${pkgs#:} -J generated-sources/r -F resources.ap_
gcc -shared -fPIC -I$1/include -I$1/include/linux -o native/libgame.so ../stubs/game.c
