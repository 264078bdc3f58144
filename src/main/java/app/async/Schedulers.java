/*
 * Hands eligible work specs from the database to a list of Scheduler backends. schedule reads two
 * lists inside a try block whose finally always calls j(): one query filtered by configuration.h
 * and one unfiltered query. Each spec in the first list is stamped with the current time. After
 * that block, backends that report limited slots receive only the first list, while all other
 * backends receive the second. A null or empty scheduler list returns before the database is
 * touched.
 */
package app.async;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import app.workrequest.LogTagFactory;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

public final class Schedulers {
    public static final String TAG = LogTagFactory.create("Schedulers");

    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List<Scheduler> schedulers) {
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        List<WorkSpec> eligibleWorkSpecs;
        List<WorkSpec> allEligibleWorkSpecs;

        WorkSpecDao workSpecDao = workDatabase.t();
        workDatabase.c();
        try {
            eligibleWorkSpecs = workSpecDao.getEligibleWorkSpecs(configuration.h);
            allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecs();

            if (eligibleWorkSpecs.size() > 0) {
                // One timestamp is taken before the loop, so every spec stamped in this pass gets
                // the same time.
                long now = System.currentTimeMillis();

                // Mark all the WorkSpecs as scheduled.
                for (WorkSpec workSpec : eligibleWorkSpecs) {
                    workSpecDao.markScheduleRequested(now, workSpec.id);
                }
            }

            workDatabase.m();
        } finally {
            workDatabase.j();
        }

        // With one limited and one unlimited backend, the limited one gets the filtered list and
        // the other gets the full eligible list; an empty list means no backend is called for it.
        if (eligibleWorkSpecs.size() > 0) {
            WorkSpec[] eligibleWorkSpecsArray = eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);

            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }

        if (allEligibleWorkSpecs.size() > 0) {
            WorkSpec[] allEligibleWorkSpecsArray = allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);

            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(allEligibleWorkSpecsArray);
                }
            }
        }
    }
}
