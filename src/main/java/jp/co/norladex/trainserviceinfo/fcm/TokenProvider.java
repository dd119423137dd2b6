/*
 * Exposes one shared TokenProvider that asks Firebase Instance ID for the registration token
 * asynchronously and reports the outcome to a two-argument callback as a token and exception pair.
 */
package jp.co.norladex.trainserviceinfo.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TokenProvider {
    public static final TokenProvider INSTANCE = new TokenProvider();

    private TokenProvider() {
    }

    public final void fetchToken(final Function2<? super String, ? super Exception, Unit> listener) {
        // A null listener throws at once, before any Firebase request starts.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseInstanceId.getInstance()");
        // fetchToken returns immediately; the listener runs later, when the instance-id task
        // completes.
        instance.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public final void onComplete(Task<InstanceIdResult> task) {
                Intrinsics.checkParameterIsNotNull(task, "it");
                // The listener always gets called; the token stays null when the task failed.
                String token = null;
                if (task.isSuccessful()) {
                    InstanceIdResult result = task.getResult();
                    // A successful task with a null result leaves the token null, and the
                    // exception passed on is null as well.
                    if (result != null) {
                        token = result.getToken();
                    }
                }
                listener.invoke(token, task.getException());
            }
        });
    }
}
