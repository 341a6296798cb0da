#!/usr/bin/env bash
# The start: builds the app, then runs its launcher activity under Robolectric (stubs/start/tv/TvRemote.java),
# reading remote keys from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -Pstart test-compile dependency:build-classpath -Dmdep.outputFile=target/start.cp -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/start.cp)" tv.TvRemote
