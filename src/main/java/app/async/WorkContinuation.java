/*
 * Holds a batch of work requests for one WorkManagerImpl under the KEEP policy and records each
 * request's id as a string. The constructor fills ids and allIds in the same order as work, so
 * both start as identical lists. enqueued and parent keep their default values of false and null
 * until something else sets them.
 */
package app.async;

import app.workrequest.ExistingWorkPolicy;
import app.workrequest.LogTagFactory;
import app.workrequest.WorkRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation extends app.workrequest.BaseContinuation {

    public static final String TAG = LogTagFactory.create("WorkContinuationImpl");
    public final WorkManagerImpl workManager;
    public boolean enqueued;
    public StateHolder parent;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final List<? extends WorkRequest> work;
    public final ArrayList ids;
    public final ArrayList allIds;

    public WorkContinuation(WorkManagerImpl workManager, List<? extends WorkRequest> work) {
        this.workManager = workManager;
        this.existingWorkPolicy = ExistingWorkPolicy.KEEP;
        this.work = work;
        // ids is presized to the request count; an empty work list yields two empty lists.
        ids = new ArrayList<>(work.size());
        allIds = new ArrayList<>();
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).requestId.toString();
            ids.add(id);
            allIds.add(id);
        }
    }

    // No prerequisite ids are tracked, so the set is always empty.
    public static HashSet prerequisiteIds(WorkContinuation continuation) {
        HashSet set = new HashSet<>();
        return set;
    }
}
