#!/usr/bin/env bash
# Runs the Kotlin compiler as the Maven build does (same plugins and class path), outside Maven:
# a quick check of a few files, or of the whole tree. Needs one `mvn compile` (or build/setup.sh)
# first, for target/classpath.txt and the compiler in the local repository.
#   bash build/kc.sh [-o OUTDIR] FILE_OR_DIR...    errors go to standard output as "/path/File.kt:L:C: error: msg"
# Files are compiled against the dependencies, target/classes (what the build has compiled) and
# the Java sources under target/src-included; internal members of target/classes are visible.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
m2=${M2_REPO:-$HOME/.m2/repository}
kv=2.2.21
out=$(mktemp -d)
if [ "${1:-}" = "-o" ]; then out=$2; shift 2; fi
if [ ! -f "$root/target/classpath.txt" ]; then
  (cd "$root" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile >/dev/null)
fi
j() { echo "$m2/org/jetbrains/$1"; }
ccp="$(j kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar):$(j kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar):$(j kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar):$(j kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar):$(j kotlin/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar):$(j kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar):$(j annotations/13.0/annotations-13.0.jar):$(j intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar)"
cp="$(cat "$root/target/classpath.txt")"
[ -d "$root/target/classes" ] && cp="$root/target/classes:$cp"
exec java -Xmx${KC_XMX:-6g} -Xss8m -cp "$ccp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xskip-prerelease-check -Xfriend-paths="$root/target/classes" \
  -opt-in=androidx.compose.material3.ExperimentalMaterial3Api \
  -opt-in=androidx.compose.material.ExperimentalMaterialApi \
  -opt-in=androidx.compose.foundation.ExperimentalFoundationApi \
  -opt-in=androidx.compose.foundation.layout.ExperimentalLayoutApi \
  -opt-in=androidx.compose.animation.ExperimentalAnimationApi \
  -opt-in=androidx.compose.ui.ExperimentalComposeUiApi \
  -opt-in=androidx.compose.ui.text.ExperimentalTextApi \
  -opt-in=kotlinx.serialization.ExperimentalSerializationApi \
  -opt-in=kotlinx.coroutines.ExperimentalCoroutinesApi \
  -opt-in=kotlinx.coroutines.DelicateCoroutinesApi \
  -opt-in=kotlinx.coroutines.FlowPreview \
  -Xplugin="$(j kotlin/kotlin-compose-compiler-plugin-embeddable/$kv/kotlin-compose-compiler-plugin-embeddable-$kv.jar)" \
  -Xplugin="$(j kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar)" \
  -Xplugin="$(j kotlin/kotlin-serialization-compiler-plugin-embeddable/$kv/kotlin-serialization-compiler-plugin-embeddable-$kv.jar)" \
  -classpath "$cp" -d "$out" "$@"
