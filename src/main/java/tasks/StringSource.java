/*
 * Declares token access: a blocking fetch, an asynchronous Task-based fetch, and deletion.
 */
package tasks;

import com.google.android.gms.tasks.Task;

public interface StringSource {
    public String blockingGetToken();
    Task<String> getToken();
    void deleteToken();
}
