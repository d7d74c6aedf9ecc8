/*
 * Holds the views of a song preview screen: the play button, the seek bar, the current and total
 * time labels, the title and four actions (alarm, notification, ringtone and share). The
 * constructor takes each action view once and stores it under two field names. Code written for
 * either layout can then read the field it expects and get the same object.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of the two preview layouts: activity_song_preview (SongPreviewActivity, image
 * actions) and activity_song_pro_preview (SongPreviewProActivity, text actions). The action views
 * are kept as View so both layouts fit; each of them carries the ids of both layouts.
 */
public final class SongPreviewBinding {
    public final LinearLayout root;
    public final View alarmView;
    public final View alarmTextView;
    public final AppCompatImageView backImageView;
    public final TextView currentTimeTextView;
    public final View notificationView;
    public final View notificationTextView;
    public final ImageView playButton;
    public final View ringtoneView;
    public final View ringtoneTextView;
    public final View shareView;
    public final View shareTextView;
    public final TextView songNameTextView;
    public final SeekBar songPlaySeekBar;
    public final TextView totalTimeTextview;

    /**
     * Eleven views come in and fifteen fields are set. Each of alarm, notification, ringtone and
     * share fills a View field and its matching TextView field.
     */
    public SongPreviewBinding(LinearLayout root, View alarm, AppCompatImageView backImageView,
                              TextView currentTimeTextView, View notification, ImageView playButton, View ringtone,
                              View share, TextView songNameTextView, SeekBar songPlaySeekBar,
                              TextView totalTimeTextview) {
        this.root = root;
        // alarmView and alarmTextView are one object. A listener or visibility change made through
        // either field shows through the other, and the same holds for the other three pairs.
        this.alarmView = alarm;
        this.alarmTextView = alarm;
        this.backImageView = backImageView;
        this.currentTimeTextView = currentTimeTextView;
        this.notificationView = notification;
        this.notificationTextView = notification;
        this.playButton = playButton;
        this.ringtoneView = ringtone;
        this.ringtoneTextView = ringtone;
        this.shareView = share;
        this.shareTextView = share;
        this.songNameTextView = songNameTextView;
        this.songPlaySeekBar = songPlaySeekBar;
        this.totalTimeTextview = totalTimeTextview;
    }
}
