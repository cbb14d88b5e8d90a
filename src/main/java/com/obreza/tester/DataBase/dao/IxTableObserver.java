package com.obreza.tester.DataBase.dao;

import androidx.i.d_2;

import java.util.Set;

final class IxTableObserver extends d_2.b_2 {

    /**
     * Watches the given tables; the live data passes only ix, so any change there marks its list
     * stale.
     */
    IxTableObserver(IxLiveData liveData, String table, String... tables) {
        super(table, tables);
        this.liveData = liveData;
    }

    final IxLiveData liveData;

    // Posts the live data's invalidation to the main thread, or runs it directly when already there.
    @Override
    public void a(Set<String> tables) {
        androidx.lifecycle.c_2 computable = liveData;
        androidx.a.a.a.c_2 taskExecutor = androidx.a.a.a.a_2.a();
        Runnable invalidationRunnable = computable.f;
        if (taskExecutor.c()) {
            invalidationRunnable.run();
            return;
        }
        taskExecutor.b(invalidationRunnable);
    }
}
