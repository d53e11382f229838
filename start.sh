#!/bin/bash
# The start: builds, then runs the backend stand-in and the app on Robolectric, taking the user's
# actions from standard input (see README.md). Extra arguments go to the JVM, e.g. -Dactivity=...
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test.cp)" com.drasavia.doctor.LaunchScreen
