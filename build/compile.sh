#!/usr/bin/env bash
# Compiles the sources that the lists build/parts/*.txt name (paths under src/main/java or
# stubs/java): Kotlin first (it reads the Java sources), then Java, into the classes folder.
set -euo pipefail
out=$1; cp=$2; kotlinc_cp=$3; wip=${4:-}; root=$(cd "$(dirname "$0")/.." && pwd)
classes="$out/classes"; mkdir -p "$classes"
lists=("$root"/build/parts/*.txt); [ -n "$wip" ] && [ -f "$wip" ] && lists+=("$wip")
: > "$out/java-sources.txt"; : > "$out/kotlin-sources.txt"
rm -f "$out/kotlinc.log" "$out/javac.log"
cd "$root"
shopt -s globstar nullglob
mapfile -t patterns < <(cat "${lists[@]}" | sed -e 's/#.*//' -e 's/[[:space:]]//g' | grep -v '^$' | sort -u)
for pattern in "${patterns[@]}"; do
  for base in src/main/java stubs/java; do
    for f in $base/$pattern; do
      [ -e "$f" ] || continue
      case "$f" in *.java) echo "$root/$f" >> "$out/java-sources.txt";; *.kt) echo "$root/$f" >> "$out/kotlin-sources.txt";; esac
    done
  done
done
sort -u -o "$out/java-sources.txt" "$out/java-sources.txt"; sort -u -o "$out/kotlin-sources.txt" "$out/kotlin-sources.txt"
find "$out/generated-sources/r" -name '*.java' > "$out/r-sources.txt"
echo "compiling $(wc -l < "$out/java-sources.txt") Java and $(wc -l < "$out/kotlin-sources.txt") Kotlin files"
if [ -s "$out/kotlin-sources.txt" ]; then
  cat "$out/kotlin-sources.txt" "$out/java-sources.txt" "$out/r-sources.txt" > "$out/kotlinc-args.txt"
  kstatus=0
  java -cp "$kotlinc_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -d "$classes" -cp "$classes:$cp" @"$out/kotlinc-args.txt" > "$out/kotlinc.log" 2>&1 || kstatus=$?
  cat "$out/kotlinc.log"
  [ $kstatus -eq 0 ] || exit $kstatus
fi
status=0
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 --release 17 -proc:none -implicit:none -sourcepath "" -d "$classes" \
  -cp "$classes:$cp" @"$out/r-sources.txt" @"$out/java-sources.txt" > "$out/javac.log" 2>&1 || status=$?
grep -v '^Note: ' "$out/javac.log" || true
exit $status
