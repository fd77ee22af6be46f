// Replacement for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: written
// from the app's callers, on RxJava 2. request(...) is cold; when subscribed it emits true at once
// if every permission is already granted, otherwise asks the platform through a headless androidx
// Fragment and emits one Boolean (true only if all were granted), on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Runnable start = new Runnable() {
                    @Override
                    public void run() {
                        start(permissions, emitter);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    start.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(start);
                }
            }
        });
    }

    private void start(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        Context context = activity != null ? activity : fragment.requireContext();
        boolean all = true;
        for (String p : permissions) {
            all &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        FragmentManager fm = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionFragment headless = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new PermissionFragment();
            fm.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
        }
        // Asks for every permission passed, granted ones included; RxPermissions asks the platform
        // only for those not yet granted.
        headless.ask(permissions, emitter);
    }

    /** Headless fragment that asks the platform and hands each answer to its waiting emitter. */
    public static class PermissionFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> waiting = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode;
            // Codes cycle from 1 to 65535 so each pending request keeps its own emitter;
            // RxPermissions uses one fixed request code.
            nextCode = nextCode % 0xffff + 1;
            waiting.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = waiting.get(requestCode);
            if (emitter == null) {
                return;
            }
            waiting.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(all);
                emitter.onComplete();
            }
        }
    }
}
