// Stand-in for Firebase's FirebaseInstanceIdInternal: an optional instance-id token provider.
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

/**
 * Only getTokenTask is declared here; Firebase's interface also has other token methods.
 */
public interface FirebaseInstanceIdInternal {
    /** The current token. */
    Task<String> getTokenTask();
}
