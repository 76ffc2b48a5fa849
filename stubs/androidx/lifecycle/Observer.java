// Stand-in for AndroidX lifecycle's Observer: receives LiveData's values.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
