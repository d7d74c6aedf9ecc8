package billing;

public abstract class SafeRunnable implements Runnable {
    /**
     * Because run() catches Throwable, both Errors and exceptions from this never leave run().
     */
    public abstract void execute() throws Throwable;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable ignored) {
            // Any failure of the task is deliberately swallowed.
        }
    }
}
