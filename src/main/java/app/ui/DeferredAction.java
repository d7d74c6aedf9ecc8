/*
 * Performs one of three actions on target, chosen by kind. Kind 0 invokes a Function0. Kind 1
 * fades a ViewGroup in. Any other kind loads the CutActivity song file into its waveform seek bar.
 * target must be the type kind expects or the cast throws ClassCastException.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** Runs one of several small actions, chosen by {@code kind}. */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                var task = (Function0<?>) target;
                task.invoke();
                break;
            case 1:
                var container = (ViewGroup) target;
                // Alpha is set to zero before the view is made visible, so it fades in from clear
                // rather than flashing at full opacity.
                container.setAlpha(0.0F);
                container.setVisibility(View.VISIBLE);
                var animator = container.animate();
                animator.alpha(1.0F);
                animator.setDuration(250L);
                // animate() hands back the view's reused animator, so a listener left from an
                // earlier animation, such as one that hides the view, would otherwise run again
                // when this fade ends.
                animator.setListener(null);
                animator.start();
                break;
            default:
                var activity = (CutActivity) target;
                activity.binding.waveSeekBar.setSampleFrom(new File(activity.song.getPath()));
                break;
        }
    }
}
