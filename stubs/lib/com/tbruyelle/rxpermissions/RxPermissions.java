// Stand-in for RxPermissions for RxJava 1 (no registry serves it): asks Android through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * This stub asks Android again for every listed permission once any one is missing, whereas
 * RxPermissions asks only for those not yet granted and answers false at once for ones revoked by
 * policy.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once whether every permission is granted; subscribe on the main thread (it may add the fragment). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                return Observable.just(true);
            }
            PublishSubject<Boolean> answer = PublishSubject.create();
            requestFragment().request(permissions, answer);
            return answer;
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragments.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragments.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The headless fragment that asks Android and hands each answer to the subject of its request. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, PublishSubject<Boolean> answer) {
            int requestCode = nextRequestCode++ & 0xff;
            pending.put(requestCode, answer);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> answer = pending.get(requestCode);
            if (answer == null) {
                return;
            }
            pending.remove(requestCode);
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(allGranted);
            answer.onCompleted();
        }
    }
}
