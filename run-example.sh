#!/usr/bin/env bash
# Starts MariaDB and Redis (.ci/services), an embedded ActiveMQ broker, then runs the example and stops the broker.
set -euo pipefail
cd "$(dirname "$0")"

bash .ci/services
mvn -q -B test-compile
mvn -q -B exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.platform.ecif.common.messagequeue.TestBroker > target/broker.log 2>&1 &
broker=$!
trap 'kill $broker 2>/dev/null' EXIT
for i in $(seq 60); do
    (echo > /dev/tcp/127.0.0.1/61616) 2>/dev/null && break
    sleep 1
done
mvn -q -B exec:java -Dexec.mainClass=com.platform.ecif.common.example.Example
