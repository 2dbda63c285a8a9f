#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) on this machine, then the app on Robolectric against it,
# and prints what the main screen shows. Usage: ./start.sh [port]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8080}
java stubs/server/HomeServiceServer.java "$port" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=AppLauncher -Dstub.address="http://127.0.0.1:$port"
