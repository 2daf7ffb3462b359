# Maven puts no AAR on a class path: this unpacks each AAR's classes into target/classes and makes
# R for the app and for each AAR with resources, with Debian's aapt.
set -e
cd "$(dirname "$0")/../target"
rm -rf exploded r && mkdir -p exploded r classes
res="" packages=""
for aar in aar/*.aar; do
  dir=exploded/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -J r -F app.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}"
