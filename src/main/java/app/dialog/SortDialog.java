/*
 * Lets the user choose how songs or videos are sorted, storing the choice as a MediaStore ORDER BY
 * string in shared preferences. onCreate builds the binding, relabels rows for video, and marks
 * the row whose value equals the stored order as checked. Each row's click handler calls
 * selectSortOrder with that row's order string. selectSortOrder moves the check mark, saves the
 * string under the audio or video key, notifies the ConfirmListener and closes the dialog. isVideo
 * must be set before onCreate, because both the labels and the preference key depend on it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners2.BaseBackActivity;

import bindings.SortDialogBinding;

import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import editor.SettingsPrefs;

import app.support.ViewFinder;

/**
 * Bottom-anchored dialog holding one tappable row per sort option.
 */
public final class SortDialog extends Dialog {

  public final Context context;
  public final SettingsPrefs preferences;
  /**
   * Picks the video key and video columns when true, and the song key and audio columns otherwise.
   */
  public boolean isVideo = false;
  public SortDialogBinding binding;

  /**
   * Requires a BaseBackActivity, which is also used as the dialog's context.
   */
  public SortDialog(BaseBackActivity context) {
    super(context, R.style.AppDialogTheme);
    this.context = context;
    // getSortOrder and selectSortOrder use the static SettingsPrefs.preferences, not this
    // field.
    this.preferences = SettingsPrefs.getInstance(context);
  }

  /**
   * Notified after a new order is saved, but before the dialog is dismissed.
   */
  public ConfirmListener listener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated without a parent; the window's width, height and gravity are set
    // below.
    View root = LayoutInflater.from(context).inflate(R.layout.sortby_action_dialog, null, false);
    // Each required view is looked up in turn; the id of the first missing one is reported at the end.
    int missingId = R.id.AZTextView;
    TextView azTextView = (TextView) ViewFinder.findChildViewById(R.id.AZTextView, root);
    if (azTextView != null) {
      missingId = R.id.AlbumTextView;
      TextView albumTextView = (TextView) ViewFinder.findChildViewById(R.id.AlbumTextView, root);
      if (albumTextView != null) {
        missingId = R.id.ArtistTextView;
        TextView artistTextView = (TextView) ViewFinder.findChildViewById(R.id.ArtistTextView, root);
        if (artistTextView != null) {
          missingId = R.id.DateAddedTextView;
          TextView dateAddedTextView = (TextView) ViewFinder.findChildViewById(R.id.DateAddedTextView, root);
          if (dateAddedTextView != null) {
            missingId = R.id.DateModifiedTextView;
            TextView dateModifiedTextView = (TextView) ViewFinder.findChildViewById(R.id.DateModifiedTextView, root);
            if (dateModifiedTextView != null) {
              missingId = R.id.SortByLayout;
              LinearLayout sortByLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.SortByLayout, root);
              if (sortByLayout != null) {
                missingId = R.id.YearTextView;
                TextView yearTextView = (TextView) ViewFinder.findChildViewById(R.id.YearTextView, root);
                if (yearTextView != null) {
                  missingId = R.id.ZATextView;
                  TextView zaTextView = (TextView) ViewFinder.findChildViewById(R.id.ZATextView, root);
                  if (zaTextView != null) {
                    // The layout's root must be a RelativeLayout, or this cast throws.
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    binding = new SortDialogBinding(rootLayout, azTextView, albumTextView, artistTextView,
                        dateAddedTextView, dateModifiedTextView, sortByLayout, yearTextView, zaTextView);
                    setContentView(rootLayout);
                    getWindow()
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Places the dialog at the bottom edge of the screen.
                    getWindow().setGravity(Gravity.BOTTOM);

                    // In video mode the artist row becomes "duration" and sorts by duration
                    // descending; the album and year rows are hidden.
                    if (isVideo) {
                      binding.artistTextView.setText(context.getResources().getString(R.string.duration));
                      binding.albumTextView.setVisibility(View.GONE);
                      binding.yearTextView.setVisibility(View.GONE);
                    }
                    // The stored order is compared with each row's value in turn, and the first
                    // match is checked. With nothing stored, the default from getSortOrder matches
                    // the A-Z row. A stored value matching no row leaves every row as the layout
                    // drew it.
                    if (getSortOrder().contentEquals(isVideo ? MediaStore.Video.Media.TITLE : MediaStore.Audio.Media.TITLE_KEY)) {
                      binding.azTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(isVideo ?  MediaStore.Video.Media.TITLE + " DESC" : MediaStore.Audio.Media.TITLE_KEY + " DESC")) {
                      binding.zaTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(isVideo ? MediaStore.Video.Media.DURATION + " DESC" : MediaStore.Audio.Media.ARTIST)) {
                      binding.artistTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
                      binding.dateAddedTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
                      binding.dateModifiedTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(MediaStore.Audio.Media.ALBUM)) {
                      binding.albumTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    } else if (getSortOrder().contentEquals(MediaStore.Audio.Media.YEAR + " DESC")) {
                      binding.yearTextView.setCompoundDrawablesWithIntrinsicBounds(
                          R.drawable.ic_radio_checked, 0, 0, 0);
                    }

                    // For audio, A-Z stores TITLE_KEY and Z-A stores the same key with " DESC"
                    // appended; for video, both use TITLE.
                    binding.azTextView.setOnClickListener(v -> selectSortOrder((TextView) v, isVideo ? MediaStore.Video.Media.TITLE : MediaStore.Audio.Media.TITLE_KEY));

                    binding.zaTextView.setOnClickListener(v -> selectSortOrder((TextView) v, isVideo ?  MediaStore.Video.Media.TITLE + " DESC" : MediaStore.Audio.Media.TITLE_KEY + " DESC"));

                    binding.artistTextView.setOnClickListener(v -> selectSortOrder((TextView) v, isVideo ? MediaStore.Video.Media.DURATION + " DESC" : MediaStore.Audio.Media.ARTIST));

                    // These two rows are reachable only in audio mode, since they are hidden for
                    // video.
                    binding.albumTextView.setOnClickListener(v -> selectSortOrder((TextView) v, MediaStore.Audio.Media.ALBUM));

                    binding.yearTextView.setOnClickListener(v -> selectSortOrder((TextView) v, MediaStore.Audio.Media.YEAR + " DESC"));

                    binding.dateAddedTextView.setOnClickListener(v -> selectSortOrder((TextView) v, MediaStore.Audio.Media.DATE_ADDED + " DESC"));

                    binding.dateModifiedTextView.setOnClickListener(v -> selectSortOrder((TextView) v, MediaStore.Audio.Media.DATE_MODIFIED + " DESC"));
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the message names the resource of the first
    // missing view.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  /**
   * Reads "_video_sort_order" or "_song_sort_order", defaulting to an ascending title sort for
   * each.
   */
  public final String getSortOrder() {
    return isVideo ? SettingsPrefs.preferences.getString("_video_sort_order", MediaStore.Video.Media.TITLE) : SettingsPrefs.preferences.getString("_song_sort_order", MediaStore.Audio.Media.TITLE_KEY);
  }

  /**
   * First resets every direct TextView child of sortByLayout to unchecked, then checks the tapped
   * row, so exactly one of those rows shows as selected.
   */
  public final void selectSortOrder(TextView textView, String sortOrder) {
    for (int index = 0; index < binding.sortByLayout.getChildCount(); index++) {
      View view = binding.sortByLayout.getChildAt(index);
      if (view instanceof TextView) {
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_radio_unchecked, 0, 0, 0);
      }
    }
    textView.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_radio_checked, 0, 0, 0);
    // Writes to the same key that getSortOrder reads for the current mode.
    if (isVideo) {
      SharedPreferences.Editor editor = SettingsPrefs.preferences.edit();
      editor.putString("_video_sort_order", sortOrder);
      // apply() updates the in-memory value at once and writes to disk later, so onConfirm
      // already reads the new order.
      editor.apply();
    } else {
      SharedPreferences.Editor editor = SettingsPrefs.preferences.edit();
      editor.putString("_song_sort_order", sortOrder);
      editor.apply();
    }

    // The dialog is dismissed whether or not a listener is set.
    if (listener != null) {
      listener.onConfirm();
    }
    dismiss();
  }

}
