package tasks;

import tasks.Task;

public interface StringSource {
    public String getKey();
    Task<String> getResult();
    void cancel();
}
