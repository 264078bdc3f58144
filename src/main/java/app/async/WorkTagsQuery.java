/*
 * Callable that reads from owner's WorkDatabase: it appends the tags stored for the work spec
 * whose id is held in tag to the results list and returns that work spec.
 */
package app.async;

import app.workdata.WorkTagsDao;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkTagsQuery implements Callable {
    public final WorkTagsSource owner;
    public final ArrayList results;
    public final String tag;

    public WorkTagsQuery(WorkTagsSource owner, ArrayList results, String tag) {
        this.owner = owner;
        this.results = results;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        WorkDatabase database = owner.workDatabase;
        WorkTagsDao dao = database.u();
        String workSpecId = tag;
        // results is the list passed in by the caller, filled before the work spec is looked up.
        results.addAll(dao.getTags(workSpecId));
        return database.t().getWorkSpec(workSpecId);
    }
}
