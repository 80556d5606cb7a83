#!/usr/bin/env bash
# Unpacks every AAR in <target>/aars: its classes (classes.jar, libs/*.jar) into <target>/classes,
# its res, assets and manifest into <target>/aar/<name>/ (read by build/aapt.py).
set -eu
target=$1
cd "$target"
mkdir -p classes aar
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=aar/$name
  [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  rm -rf "$dir"/classes.jar "$dir"/libs "$dir"/jni
done
rm -f classes/module-info.class classes/META-INF/MANIFEST.MF classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
