#!/usr/bin/env bash
# The app's start: builds it, starts the stand-in server (stubs/stubserver) and runs the app under Robolectric
# from the manifest's launcher (src/test/java/com/rentenia/zhshwallet/StartApp.java). Ports 443 and 80 need root.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubserver.StubServer > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=StartApp
echo "server log (SMS outbox lines start with [sms]): target/stub-server.log"
