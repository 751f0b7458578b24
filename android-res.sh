#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the module directory.
# target/aar/main.txt and target/aar/test.txt list the AAR files Maven resolved
# (dependency:build-classpath: ':'-separated, each library before its own dependencies).
# 1. unpack every AAR; its classes.jar (and libs/*.jar) go into target/classes (main scope)
#    or target/test-classes (test scope), where javac and surefire find them;
# 2. aapt: src/main/res first, then each AAR's res/ as an overlay -> R.java for the app and
#    for every AAR that has resources (--extra-packages), plus the resource apk
#    target/resources.ap_ that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -eu
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "android-res.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
T=target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
n=0; res=""; pkgs=""
unpack() { # $1 = list file, $2 = classes dir
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1)); d="$T/aar/x/$n"
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res="$res -S $d/res"
      pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
  done
}
unpack "$T/aar/main.txt" "$T/classes"
unpack "$T/aar/test.txt" "$T/test-classes"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FRAMEWORK_RES" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
