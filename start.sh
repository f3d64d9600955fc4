#!/usr/bin/env bash
# Starts the app under Robolectric against the stand-in servers of stubs/, on this machine only
# (run `mvn -q test` first). The servers take ports 80 and 443, so it runs as root.
set -euo pipefail
cd "$(dirname "$0")"
keys=target/launcher
if [ ! -f $keys/trust.p12 ]; then
  mkdir -p $keys
  keytool -genkeypair -alias mirrors -keyalg RSA -keysize 2048 -validity 365 -dname CN=mirror1.config.example \
    -ext SAN=dns:mirror1.config.example,dns:mirror2.config.example,dns:mirror3.config.example,dns:mirror4.config.example \
    -keystore $keys/mirrors.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias mirrors -keystore $keys/mirrors.p12 -storepass changeit -file $keys/mirrors.cer
  keytool -importcert -noprompt -alias mirrors -file $keys/mirrors.cer -keystore $keys/trust.p12 -storetype PKCS12 -storepass changeit
fi
exec java -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=$keys/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Dlauncher.keystore=$keys/mirrors.p12 -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.app.mgrjk22.Launcher
