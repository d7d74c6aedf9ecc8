package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Views of the song options sheet (layout song_action_dialog): c root, d alarm, e delete,
 * f notification, g play, h divider above rename, i rename, j ringtone, k share.
 */
public final class SongActionDialogBinding {
    public final RelativeLayout c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final View h;
    public final TextView i;
    public final TextView j;
    public final TextView k;

    public SongActionDialogBinding(RelativeLayout root, TextView alarm, TextView delete, TextView notification, TextView play,
               View renameDivider, TextView rename, TextView ringtone, TextView share) {
        this.c = root;
        this.d = alarm;
        this.e = delete;
        this.f = notification;
        this.g = play;
        this.h = renameDivider;
        this.i = rename;
        this.j = ringtone;
        this.k = share;
    }

    public static SongActionDialogBinding a(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.song_action_dialog, null, false);
        TextView alarm = view.findViewById(R.id.alarmTextView);
        TextView delete = view.findViewById(R.id.deleteTextView);
        TextView notification = view.findViewById(R.id.notificationTextView);
        TextView play = view.findViewById(R.id.playSongTextView);
        View renameDivider = view.findViewById(R.id.renameDividerView);
        TextView rename = view.findViewById(R.id.renameTextView);
        TextView ringtone = view.findViewById(R.id.ringtoneTextView);
        TextView share = view.findViewById(R.id.shareTextView);
        if (alarm == null || delete == null || notification == null || play == null || renameDivider == null
                || rename == null || ringtone == null || share == null) {
            throw new NullPointerException("Missing required view in layout song_action_dialog");
        }
        return new SongActionDialogBinding((RelativeLayout) view, alarm, delete, notification, play, renameDivider, rename, ringtone, share);
    }
}
