#!/usr/bin/env bash
# Maven runs this after copying the AARs to target/aars (generate-sources). It unpacks each AAR:
# classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes), and
# compiles src/main/res with every AAR's res into target/app.ap_ with Debian's aapt, writing the
# libraries' R.java to target/generated-sources/r. The first commit's R.java files of
# com.valranix.ham and androidx.recyclerview are compiled instead of aapt's; res/values/public.xml
# gives their ids. Last it tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    out=$t/classes
    if [[ $aar == $t/aars/test/* ]]; then
        [ -e "$t/aars/main/$name.aar" ] && continue
        out=$t/test-classes
    fi
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $out = $t/classes ] || continue
    if [ -d "$dir/res" ]; then
        # aapt rejects <id name="x"/> in values: the same id written as an item.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.recyclerview ]; then
        packages+=("$package")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F $t/app.ap_ -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -f $t/generated-sources/r/com/valranix/ham/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.valranix.ham
END
