# Unpacks the AARs (classes onto target/classes) and compiles res/ with Debian's aapt into R.java + target/resources.ap_.
set -e
T=target; mkdir -p $T/aar $T/classes $T/generated-sources/r
S=""; P=""
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); d=$T/aar/$n
  if [ ! -d $d ]; then mkdir -p $d; (cd $d && jar xf ../../aar-files/$n.aar); fi
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf ../aar/$n/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
rm -rf $T/classes/META-INF/*.kotlin_module
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
