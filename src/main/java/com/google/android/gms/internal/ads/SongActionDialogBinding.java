/*
 * Inflates and holds the views of the song options sheet. inflate creates the layout without a
 * parent, looks up each option view by id, and throws unless every one is present. The constructor
 * only stores views, so inflate is the path that checks them.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Views of the song options sheet (layout song_action_dialog); renameDividerView is the divider
 * above the rename row.
 */
public final class SongActionDialogBinding {
    public final RelativeLayout rootView;
    public final TextView alarmTextView;
    public final TextView deleteTextView;
    public final TextView notificationTextView;
    public final TextView playSongTextView;
    public final View renameDividerView;
    public final TextView renameTextView;
    public final TextView ringtoneTextView;
    public final TextView shareTextView;

    public SongActionDialogBinding(RelativeLayout root, TextView alarm, TextView delete, TextView notification, TextView play,
               View renameDivider, TextView rename, TextView ringtone, TextView share) {
        this.rootView = root;
        this.alarmTextView = alarm;
        this.deleteTextView = delete;
        this.notificationTextView = notification;
        this.playSongTextView = play;
        this.renameDividerView = renameDivider;
        this.renameTextView = rename;
        this.ringtoneTextView = ringtone;
        this.shareTextView = share;
    }

    public static SongActionDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the view stays detached and the layout_
        // attributes on its root are not applied; the caller must add it to a dialog or container
        // itself.
        View view = inflater.inflate(R.layout.song_action_dialog, null, false);
        TextView alarm = view.findViewById(R.id.alarmTextView);
        TextView delete = view.findViewById(R.id.deleteTextView);
        TextView notification = view.findViewById(R.id.notificationTextView);
        TextView play = view.findViewById(R.id.playSongTextView);
        View renameDivider = view.findViewById(R.id.renameDividerView);
        TextView rename = view.findViewById(R.id.renameTextView);
        TextView ringtone = view.findViewById(R.id.ringtoneTextView);
        TextView share = view.findViewById(R.id.shareTextView);
        // All eight views are checked at once, so the message does not tell which id was missing.
        if (alarm == null || delete == null || notification == null || play == null || renameDivider == null
                || rename == null || ringtone == null || share == null) {
            throw new NullPointerException("Missing required view in layout song_action_dialog");
        }
        // The inflated root must be a RelativeLayout, or this cast throws.
        return new SongActionDialogBinding((RelativeLayout) view, alarm, delete, notification, play, renameDivider, rename, ringtone, share);
    }
}
