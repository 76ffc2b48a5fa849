// Stand-in for WorkManager's OneTimeWorkRequest: a work that runs once.
package s1;

import androidx.work.ListenableWorker;

public final class i_2 extends m_2 {
    i_2(a_2 builder) {
        super(builder);
    }

    public static final class a_2 extends m_2.a_2 {
        public a_2(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        public m_2 a() {
            return new i_2(this);
        }
    }
}
