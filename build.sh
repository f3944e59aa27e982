#!/usr/bin/env bash
# Builds with Maven from a clean checkout: bash build.sh test (any Maven arguments).
set -euo pipefail
cd "$(dirname "$0")"

# Debian's aapt v1 and the framework resources it links against
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi

# Maven core extension (loaded through .mvn/maven.config): makes Maven resolve AAR graphs
ext=.mvn/aar-ext
if [ ! -f "$ext/classes/META-INF/sisu/javax.inject.Named" ] || [ "$ext/src/AarTypes.java" -nt "$ext/classes" ]; then
  mvn_lib="$(dirname "$(readlink -f "$(command -v mvn)")")/../lib"
  rm -rf "$ext/classes" && mkdir -p "$ext/classes/META-INF/sisu"
  javac --release 8 -nowarn -cp "$mvn_lib/*" -d "$ext/classes" "$ext/src/AarTypes.java"
  echo obvidor.mvnext.AarTypes > "$ext/classes/META-INF/sisu/javax.inject.Named"
fi

mvn -B "$@"
