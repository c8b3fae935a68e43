/*
 * Runs work on the thread that submits it. The scheduler's own b and c run a task at once on the
 * caller's thread, while a Worker keeps a priority queue and lets whichever caller raises wip from
 * zero drain it, running queued tasks in time order, including ones other threads add meanwhile.
 * DelayedRunnable waits for its time before running, and DisposeTask pulls one entry out of the
 * queue.
 */
package app.scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rh.o_2;

/**
 * A scheduler that queues an event on the current thread to be processed after the
 * current events, which allows sequentialization of work. This scheduler
 * uses the current time to order events in the queue when events are scheduled for
 * a future time.
 */
public final class TrampolineScheduler extends o_2 {

    /**
     * Orders by time, then by count, so equal times run in queue order: entries at time 1000 with
     * counts 2 and 1 run count 1 first.
     */
    public static final class TimedRunnable implements Comparable<TimedRunnable> {

        public final Runnable runnable;
        public final long time;
        public final int count;

        /**
         * Set by DisposeTask; the drain loop skips an entry with this set even if it was already
         * polled.
         */
        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long time, int count) {
            this.runnable = runnable;
            this.time = time;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            int result = Long.compare(this.time, that.time);
            if (result == 0) {
                return Integer.compare(this.count, that.count);
            }
            return result;
        }
    }

    public static final class Worker extends o_2.b_2 {

        public final PriorityBlockingQueue<TimedRunnable> queue;

        /**
         * Counts enqueue calls not yet handled by a drain; only the caller that raises it from
         * zero runs the loop.
         */
        public final AtomicInteger wip;

        public final AtomicInteger sequenceNumber;

        /**
         * volatile so a dispose on one thread stops enqueue and the drain loop on others.
         */
        public volatile boolean disposed;

        public Worker() {
            queue = new PriorityBlockingQueue<>();
            wip = new AtomicInteger();
            sequenceNumber = new AtomicInteger();
        }

        @Override
        public th.b_2 a(Runnable run, TimeUnit unit) {
            TimeUnit milli = TimeUnit.MILLISECONDS;
            long now = milli.convert(System.currentTimeMillis(), milli);
            // unit.toMillis(0) is zero for any unit, so exec is the current millisecond.
            long exec = now + unit.toMillis(0);
            return enqueue(new app.scheduler.TrampolineScheduler.DelayedRunnable(run, this, exec), exec);
        }

        @Override
        public void b(Runnable run) {
            TimeUnit milli = TimeUnit.MILLISECONDS;
            long now = milli.convert(System.currentTimeMillis(), milli);
            enqueue(run, now);
        }

        public th.b_2 enqueue(Runnable run, long execTime) {
            final xh.c_2 disposable = xh.c_2.INSTANCE;

            if (disposed) {
                return disposable;
            }

            final TimedRunnable timedRunnable = new TimedRunnable(run, execTime, sequenceNumber.incrementAndGet());

            queue.add(timedRunnable);

            // Only the caller that moves wip from 0 drains; the others leave their task queued and
            // get a handle that can cancel it.
            if (wip.getAndIncrement() == 0) {

                int missed = 1;

                for (; ; ) {

                    if (disposed) {
                        queue.clear();
                        return disposable;
                    }

                    final TimedRunnable polled = queue.poll();

                    if (polled == null) {
                        // Example: A drains while B enqueues, raising wip to 2; A runs both, finds
                        // the queue empty, drops wip to 1 and loops, then drops it to 0 and
                        // returns.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return disposable;
                        }
                    } else if (!polled.disposed) {
                        // Tasks run inline on the draining thread, so an exception from one
                        // propagates out of enqueue.
                        polled.runnable.run();
                    }
                }
            }

            // Reached only by callers that did not drain; the draining caller gets the shared
            // handle because its task already ran.
            return new th.c_2(new DisposeTask(timedRunnable));
        }

        @Override
        public void dispose() {
            // Only sets the flag: queued tasks are cleared on the next drain pass, and
            // DelayedRunnable checks it before and after waiting.
            disposed = true;
        }

        public final class DisposeTask implements Runnable {

            public final TimedRunnable task;

            public DisposeTask(TimedRunnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.disposed = true;
                queue.remove(task);
            }
        }
    }

    public static final class DelayedRunnable implements Runnable {
        public final Runnable delegate;

        public final Worker worker;

        public final long execTime;

        public DelayedRunnable(Runnable delegate, Worker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {

                TimeUnit milli = TimeUnit.MILLISECONDS;

                long now = milli.convert(System.currentTimeMillis(), milli);

                // Sleeps only the remaining time: an execTime of 1500 at now 1200 waits 300
                // milliseconds.
                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, hands the exception to li.a_2.b and returns
                        // without running the delegate.
                        Thread.currentThread().interrupt();
                        li.a_2.b(e);
                        return;
                    }
                }

                // Checked again because the worker may have been disposed during the sleep.
                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }

    public static final int DEFAULT_PRIORITY;
    static {
        int priority = 0;
        DEFAULT_PRIORITY = priority;
        new TrampolineScheduler();
    }
    @Override
    public final o_2.b_2 a() {
        return new Worker();
    }
    @Override
    public final th.b_2 b(Runnable run) {
        // Runs the task synchronously on the calling thread after passing it to li.a_2.c, so any
        // exception reaches the caller.
        li.a_2.c(run);
        run.run();
        return xh.c_2.INSTANCE;
    }
    @Override
    public final th.b_2 c(Runnable runnable, TimeUnit unit) {
        try {
            // TimeUnit.sleep returns at once for a zero timeout, so the task runs immediately.
            unit.sleep(0);
            li.a_2.c(runnable);
            runnable.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            li.a_2.b(e);
        }
        return xh.c_2.INSTANCE;
    }
}
