// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions: the platform's runtime
// permissions as Observables. Permissions already granted are answered at once; the others are asked
// for with requestPermissions through a headless fragment, which answers when the result comes back.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once when every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** Emits one Permission per requested permission, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        // Granted permissions are emitted as soon as they are checked and the rest
                        // only after the platform answers, so the order can differ from the
                        // requested one; the library emits in the requested order.
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        missing.add(name);
                    }
                }
                // With no permissions this completes at once and request emits true; the library
                // throws IllegalArgumentException when given no permission.
                if (missing.isEmpty()) {
                    emitter.onComplete();
                } else {
                    requestFragment().ask(missing.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the platform and receives onRequestPermissionsResult. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<String[]> asked = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = nextCode++;
            asked.put(code, permissions);
            emitters.put(code, emitter);
            requestPermissions(permissions, code);
        }

        /** A permission missing from the result (an interrupted request) counts as denied. */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Permission> emitter = emitters.get(requestCode);
            if (emitter == null) {
                return;
            }
            for (String name : asked.get(requestCode)) {
                int i = Arrays.asList(permissions).indexOf(name);
                boolean granted = i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            asked.remove(requestCode);
            emitters.remove(requestCode);
            emitter.onComplete();
        }
    }
}
