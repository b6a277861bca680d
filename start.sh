#!/usr/bin/env bash
# Starts the app: the server stand-in and the app under Robolectric (its host).
# Usage: ./start.sh [--phone 13800000002] [ActivityClass [key=value ...]]
# Prints the texts the screen shows; the screenshot is target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
phone=""
if [ "${1:-}" = "--phone" ]; then phone=$2; shift 2; fi
activity=${1:-}; [ $# -gt 0 ] && shift
extras=$(IFS=,; echo "$*")
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.phone="$phone" -Dstart.activity="$activity" -Dstart.extras="$extras" >/dev/null
cat target/start.txt
echo "Screenshot: target/start.png"
