/*
 * Passes a finished task's outcome to source. An exception is wrapped and given to h; otherwise
 * n() selects r(null) or h with the task's result.
 */
package tasks.executor;

import sb.d_2;
import sb.i;

import wj.j_2;
import wj.k_2;

public final class TaskCompletionAdapter<TResult> implements d_2 {


    public final j_2<Object> source;

    public TaskCompletionAdapter(k_2 source) {
        this.source = source;
    }


    @Override
    public final void a(i task) {
        // The exception is checked first, so a failed task never reaches the n() branch.
        Exception exception = task.k();

        if (exception == null) {
            if (task.n()) {
                source.r(null);
            } else {
                Object result = task.l();

                source.h(result);
            }

        } else {

            source.h(a0.a_2.i(exception));
        }
    }

}
