package handlers;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

/**
 * Kind 1: CutActivity's toolbar back button. Kind 4: SettingActivity's "remove ads" row, which is
 * case 4 of app.click.ActionClickListener (the premium screen).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((CutActivity) target).exit();
                return;
            default:
                new app.click.ActionClickListener(target, 4).onClick(view);
                return;
        }
    }
}
