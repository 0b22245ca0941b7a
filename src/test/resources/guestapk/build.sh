#!/bin/sh
# Builds guest.apk, the tiny guest app the install tests hide: guest-manifest.xml and a classes.dex entry
# (only a dex header: the tests never run the guest's code). Needs aapt and android-framework-res.
set -e
cd "$(dirname "$0")"
tmp=$(mktemp -d)
cp guest-manifest.xml "$tmp/AndroidManifest.xml"
aapt package -f -M "$tmp/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk -F "$tmp/guest.apk"
printf 'dex\n035\0' > "$tmp/classes.dex"
(cd "$tmp" && aapt add guest.apk classes.dex >/dev/null)
cp "$tmp/guest.apk" guest.apk
rm -rf "$tmp"
