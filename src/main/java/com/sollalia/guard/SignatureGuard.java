/*
 * Hashes the app's first signing certificate string and, if it differs from a fixed constant,
 * schedules a process exit on the main looper after a short random delay.
 */
package com.sollalia.guard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureGuard {
    //签名验证，签名不符时延迟几秒后退出
    public static void verifySignature(Context context){
        Signature[] signatures = null;
        try {
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {};
        // If the lookup failed, signatures stays null and no exit is scheduled.
        if (signatures != null && signatures[0] != null) {
            String charsString = signatures[0].toCharsString();
            if (charsString != null && charsString.hashCode() != Integer.valueOf("386333006").intValue()) {
                Handler handler = new Handler(Looper.getMainLooper());
                // nextInt(5) yields 0 to 4, so the delay is 2 to 6 seconds; 3 gives 5000 ms.
                int seconds = new Random().nextInt(5) + 2;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, seconds * 1000);
            }
        }
    }
}
