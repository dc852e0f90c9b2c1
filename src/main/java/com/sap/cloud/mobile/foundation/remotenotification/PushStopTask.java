package com.sap.cloud.mobile.foundation.remotenotification;

import com.google.android.gms.internal.mlkit_vision_barcode.t6_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

public final class PushStopTask implements Runnable {
    @Override
    public void run() {
       FirebaseMessaging firebaseMessaging;
       // The instance lookup is done under the class lock, the same way as in
       // FirebasePushService.onReady.
       synchronized (FirebaseMessaging.class) {
           firebaseMessaging = FirebaseMessaging.getInstance(com.google.firebase.g_2.b());
       }
       Z5.l_2 task;
       // Both branches leave a task in task, so the two listeners below are attached either way.
       if (firebaseMessaging.e() == null) {
           task = t6_2.e(null);
       }
       else {
           Z5.g_2<Void> deleteTask = new Z5.g_2<>();
           Executors.newSingleThreadExecutor(new I5.a_2("Firebase-Messaging-Network-Io")).execute(new D7.o_2(firebaseMessaging, deleteTask, 1));
           task = deleteTask.a;
       }

       task.e(Z5.h_2.a,new apptentive.com.android.feedback.rating.reviewmanager.a_2(12, FirebasePushService$stopPush$1$1.a));
       task.c(new TokenRevokeFailureListener());
    }
}
