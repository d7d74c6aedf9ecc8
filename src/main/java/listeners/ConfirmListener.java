package listeners;

/**
 * The one no-argument callback the dialogs hand on: a confirmed dialog, or a changed sort order.
 */
public interface ConfirmListener {
    void onConfirm();
}
