/*
 * Gets the result when a review task finishes and tells the optional callback IN_APP_REVIEW or
 * NONE, judged by the time passed since startTime.
 */
package app.listeners;

public final class ReviewResultListener implements ca.a_2 {
    public final long startTime;
    public final n_2.a_2 callback;

    public ReviewResultListener(long startTime, n_2.a_2 callback) {
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void a(ca.n_2 task) {
        lh.k_2.f(task, "it");
        // A review flow that lasted more than two seconds counts as shown
        n_2.c_2 reviewType = System.currentTimeMillis() - this.startTime > 2000 ? n_2.c_2.IN_APP_REVIEW : n_2.c_2.NONE;
        n_2.a_2 reviewCallback = this.callback;
        // With no callback the result is dropped.
        if (reviewCallback != null) {
            reviewCallback.a(reviewType);
        }
    }
}
