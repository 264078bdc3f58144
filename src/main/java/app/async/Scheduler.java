/*
 * Backend contract: schedule work specs, cancel by id, report limited slots.
 */
package app.async;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {
    boolean hasLimitedSchedulingSlots();
    void schedule(WorkSpec... workSpecs);
    void cancel(String workSpecId);
}
