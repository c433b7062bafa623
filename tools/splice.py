#!/usr/bin/env python3
# splice.py CLOSURE POM : rewrite the Android blocks of POM from a closure file
import sys, re
closure, pomf = sys.argv[1], sys.argv[2]
skip = {'org.jetbrains.kotlin:kotlin-stdlib','org.jetbrains.kotlin:kotlin-stdlib-common','org.jetbrains.kotlin:kotlin-stdlib-jdk7','org.jetbrains.kotlin:kotlin-stdlib-jdk8',
        'org.jetbrains.kotlinx:kotlinx-coroutines-android','org.jetbrains.kotlinx:kotlinx-coroutines-core','org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm','org.jetbrains:annotations',
        'org.jetbrains.kotlinx:atomicfu','org.jetbrains.kotlinx:atomicfu-jvm',
        'com.android.support:appcompat-v7','com.android.support:support-v4'}  # old support library of dilatingdotsprogressbar: androidx replaces it
dm=[]; deps=[]
for l in open(closure):
    gav, pk = l.strip().split('\t'); g,a,v = gav.split(':')
    if f'{g}:{a}' in skip or pk not in ('aar','jar','bundle'): continue
    t = '<type>aar</type>' if pk=='aar' else ''
    dm.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}</dependency>')
    deps.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
p = open(pomf).read()
p = re.sub(r'(<!-- BEGIN android-dm -->\n).*?(\s*<!-- END android-dm -->)', lambda m: m.group(1)+'\n'.join(dm)+m.group(2), p, flags=re.S)
p = re.sub(r'(<!-- BEGIN android-deps -->\n).*?(\s*<!-- END android-deps -->)', lambda m: m.group(1)+'\n'.join(deps)+m.group(2), p, flags=re.S)
open(pomf,'w').write(p)
print(len(deps), 'android deps')
