package tasks;

import async.ResultTask;

public interface StringSource {
    public String getKey();
    ResultTask<String> getResult();
    void cancel();
}
