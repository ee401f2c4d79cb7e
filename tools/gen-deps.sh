#!/bin/sh
# Regenerates the flat dependency list (paste into pom.xml between the GENERATED markers).
# Compose runtime is 1.8.2: haze-android calls runtime 1.8 API (mutableStateSetOf, Composer.shouldExecute);
# every call the 1.7.6 modules make into runtime is in 1.8.2 too (checked with javap).
cd "$(dirname "$0")/.." && python3 tools/gen-deps.py \
  androidx.compose.runtime=1.8.2 androidx.compose.ui=1.7.6 androidx.compose.foundation=1.7.6 \
  androidx.compose.animation=1.7.6 androidx.compose.material=1.7.6 androidx.compose.material3=1.3.1 \
  androidx.compose.runtime:runtime-livedata=1.11.0 androidx.compose.runtime:runtime-livedata-android=1.11.0 \
  androidx.lifecycle=2.8.7 androidx.activity=1.9.3 androidx.core:core=1.13.1 androidx.core:core-ktx=1.13.1 \
  androidx.room=2.7.0 androidx.sqlite=2.5.0 org.jetbrains.kotlin=2.2.21 androidx.test:monitor=1.8.0 \
  androidx.fragment=1.8.5 androidx.appcompat=1.7.0 androidx.annotation:annotation=1.8.1 androidx.annotation:annotation-jvm=1.8.1 androidx.databinding=8.5.2 \
  main androidx.activity:activity-compose:1.9.3 androidx.compose.material3:material3:1.3.1 \
  androidx.compose.ui:ui:1.7.6 androidx.compose.foundation:foundation:1.7.6 \
  androidx.compose.material:material-icons-core:1.7.6 androidx.compose.material:material-icons-extended:1.7.6 \
  androidx.compose.runtime:runtime-livedata:1.11.0 \
  androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7 androidx.lifecycle:lifecycle-runtime-compose:2.8.7 \
  androidx.lifecycle:lifecycle-process:2.8.7 androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 \
  androidx.room:room-runtime:2.7.0 androidx.sqlite:sqlite-framework:2.5.0 androidx.datastore:datastore-preferences-core:1.1.1 \
  androidx.appcompat:appcompat:1.7.0 androidx.biometric:biometric:1.1.0 androidx.window:window:1.3.0 \
  androidx.work:work-runtime:2.9.1 androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 androidx.multidex:multidex:2.0.1 \
  androidx.fragment:fragment:1.8.5 androidx.constraintlayout:constraintlayout:2.1.4 androidx.databinding:viewbinding:8.5.2 \
  com.google.android.material:material:1.12.0 com.google.android.gms:play-services-basement:18.5.0 \
  com.google.android.play:app-update-ktx:2.1.0 \
  com.google.firebase:firebase-common-ktx:21.0.0 com.google.firebase:firebase-analytics:22.1.0 \
  com.google.firebase:firebase-crashlytics:19.3.0 com.google.firebase:firebase-messaging:24.0.1 \
  com.github.bumptech.glide:glide:4.16.0 com.github.bumptech.glide:compose:1.0.0-beta01 \
  com.github.skydoves:balloon:1.6.12 com.github.skydoves:balloon-compose:1.6.4 com.blankj:utilcodex:1.31.1 \
  com.facebook.shimmer:shimmer:0.5.0 dev.chrisbanes.haze:haze-android:1.7.3 joda-time:joda-time:2.12.7 \
  com.squareup.okhttp3:okhttp:4.12.0 org.greenrobot:eventbus:3.3.1 com.google.code.gson:gson:2.11.0 \
  com.google.protobuf:protobuf-javalite:3.25.5 io.grpc:grpc-api:1.62.2 org.jetbrains.kotlin:kotlin-stdlib:2.2.21 \
  -- test androidx.compose.ui:ui-test-junit4:1.7.6 androidx.compose.ui:ui-test-manifest:1.7.6 androidx.test:monitor:1.8.0
