// Stand-in for Firebase's FirebaseInstanceIdInternal: an optional instance-id token provider.
package iid;

import tasks.Task;

public interface FirebaseInstanceIdInternal {
    /** The current token. */
    Task<String> b();
}
