#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after copy-dependencies has put the AARs in
# target/aar/runtime and target/aar/all. Unpacks their classes onto the class path, rewrites old
# support-library names to androidx, runs aapt over the app's and the libraries' resources (R.java +
# resources.ap_) and writes the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aar/x
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Old android.support names in refresh-layout-kernel's bytecode -> androidx (constant-pool rewrite).
jetify() {
  [ -f "$T/aar/Jetify.java" ] || cat > "$T/aar/Jetify.java" <<'JAVA'
import java.io.*; import java.nio.file.*; import java.util.*;
public class Jetify {
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};
    public static void main(String[] a) throws IOException {
        List<Path> files;
        try (var w = Files.walk(Path.of(a[0]))) { files = w.filter(p -> p.toString().endsWith(".class")).toList(); }
        for (Path p : files) rewrite(p);
    }
    static void rewrite(Path p) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(p)));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeLong(in.readLong());
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                String s = in.readUTF();
                for (String[] m : MAP) s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                out.writeUTF(s);
                continue;
            }
            int len = switch (tag) { case 7, 8, 16, 19, 20 -> 2; case 15 -> 3; case 5, 6 -> 8; default -> 4; };
            if (tag == 5 || tag == 6) i++;
            out.write(in.readNBytes(len));
        }
        out.write(in.readAllBytes());
        Files.write(p, bo.toByteArray());
    }
}
JAVA
  java "$T/aar/Jetify.java" "$1"
}

# Unpack each AAR once (again when the .aar is newer); patch what Debian's aapt v1 rejects.
for aar in "$T"/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar) d=$X/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d/classes"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$d/classes"
    done
    rm -f "$d/classes/META-INF/MANIFEST.MF"
    case "$name" in refresh-layout-kernel-*) jetify "$d/classes";; esac
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  dest=$T/classes
  [ -e "$T/aar/runtime/$name.aar" ] || dest=$T/test-classes
  cp -ru "$d/classes/." "$dest/"
done

# One aapt run over the app's res and every library's res (skipped when nothing changed).
M=src/main/AndroidManifest.xml AP=$T/resources.ap_
if [ ! -f "$AP" ] || [ ! -f "$T/generated-sources/r/com/oblatia/iphone/R.java" ] || [ -n "$(find src/main/res src/main/assets "$M" "$X" -newer "$AP" 2>/dev/null | head -1)" ]; then
  args=() pkgs=()
  [ -d src/main/res ] && args+=(-S src/main/res)
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  for d in "$X"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$M" \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
    -J "$T/generated-sources/r" -F "$AP" --custom-package com.oblatia.iphone --extra-packages "$extra"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$M
android_resource_apk=$AP
android_custom_package=com.oblatia.iphone
PROPS
