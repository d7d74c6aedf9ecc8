// Stand-in for an SDK view with a primary and a secondary action (DivKit-style), merged by R8 into the app's click
// listeners; only their unreachable kind 0 uses it (app.ui.listeners.ActionClickListener, SelectorClickListener).
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public class ActionView extends View {

    public Function0<?> primaryAction;
    public Function0<?> secondaryAction;

    public ActionView(Context context) {
        super(context);
    }
}
