#!/usr/bin/env bash
# Installs Debian's sudo, which the printer-install script runs the driver through, and puts the
# stand-in driver (stubs/installPrinter) at the path that the script names. Needs root.
set -euo pipefail
cd "$(dirname "$0")/.."
command -v sudo >/dev/null || { apt-get update -q && apt-get install -y -q sudo; }
driver=$(grep -o '"/[^"]*/installPrinter"' 001_part/src/main/java/I4jScript_Internal_3.java | tr -d '"')
install -D -m 755 stubs/installPrinter "$driver"
echo "stand-in driver at $driver"
