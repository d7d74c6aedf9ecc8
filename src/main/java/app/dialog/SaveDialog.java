/*
 * Shows a form where the user edits title, artist and album and picks bitrate, sample rate and
 * output format, then passes those values to a SongListener. onCreate inflates the layout, looks
 * up every required view and builds the binding. It then fills the three dropdowns and prefills
 * the text fields, from song or, when song is null, from defaultTitle and the app name. Finally it
 * adjusts row visibility by mode and wires the save action. listener, mode, song and defaultTitle
 * are read inside onCreate, so they must be assigned before the dialog is created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.SaveDialogBinding;

import callbacks.SongListener;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.EditorFeature;

import app.support.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Full-width dialog whose setup lives entirely in onCreate; the public fields act as its input and
 * must be filled in by the caller beforehand.
 */
public final class SaveDialog extends Dialog {

  /**
   * Used for inflating the layout, building the dropdown adapters and reading string resources.
   */
  public final Context context;

  public SaveDialog(Context context) {
    super(context, R.style.AppDialogTheme);
    this.context = context;
  }

  /**
   * Stays null until onCreate finds every required view; nothing outside onCreate reads it here.
   */
  public SaveDialogBinding binding;

  /**
   * Index 8, "48000 Hz", is chosen as the default sample rate further down.
   */
  public final String[] sampleRates = {
          "8000 Hz", "11025 Hz", "12000 Hz", "16000 Hz",
          "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"
  };
  /**
   * Index 4, "320 kbps", is chosen as the default bitrate further down.
   */
  public final String[] bitrates = {"96 kbps", "128 kbps", "192 kbps", "256 kbps", "320 kbps"};

  /**
   * On API 30 (R) and above the list has three entries without "m4a", otherwise four; item 0,
   * "mp3", is the default either way.
   */
  public final String[] formats = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ?
                                    new String[]{"mp3", "wav", "aac"} :
                                    new String[]{"mp3", "wav", "aac", "m4a"};

  /**
   * Saving only happens and the dialog only closes when this is non-null.
   */
  public SongListener listener;
  /**
   * BITRATE hides the bitrate row and its spacer, CONVERT shows the output row, and any other
   * value or null keeps the layout's own visibility.
   */
  public EditorFeature mode;
  /**
   * When set, its title, artist and album prefill the form; it is also handed back to onSave as
   * is, possibly null.
   */
  public SongModel song;
  /**
   * Prefills the title only when song is null.
   */
  public String defaultTitle = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent, so the window size is applied explicitly once the content view is
    // set.
    View root = LayoutInflater.from(context).inflate(R.layout.save_dialog, null, false);
    // Each required view is looked up in turn; the id of the first missing one is reported at the end.
    int missingId = R.id.albumEditText;
    TextInputEditText albumEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.albumEditText, root);
    if (albumEditText != null) {
      missingId = R.id.albumTextInput;
      TextInputLayout albumTextInput = (TextInputLayout) ViewFinder.findChildViewById(R.id.albumTextInput, root);
      if (albumTextInput != null) {
        missingId = R.id.artistEditText;
        TextInputEditText artistEditText = (TextInputEditText) ViewFinder.findChildViewById(R.id.artistEditText, root);
        if (artistEditText != null) {
          missingId = R.id.artistTextInput;
          TextInputLayout artistTextInput = (TextInputLayout) ViewFinder.findChildViewById(R.id.artistTextInput, root);
          if (artistTextInput != null) {
            missingId = R.id.bitrateLayout;
            TextInputLayout bitrateLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.bitrateLayout, root);
            if (bitrateLayout != null) {
              missingId = R.id.bitrateSpinner;
              MaterialAutoCompleteTextView bitrateSpinner =
                  (MaterialAutoCompleteTextView) ViewFinder.findChildViewById(R.id.bitrateSpinner, root);
              if (bitrateSpinner != null) {
                missingId = R.id.marginView;
                View marginView = ViewFinder.findChildViewById(R.id.marginView, root);
                if (marginView != null) {
                  missingId = R.id.outputLayout;
                  TextInputLayout outputLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.outputLayout, root);
                  if (outputLayout != null) {
                    missingId = R.id.outputSpinner;
                    MaterialAutoCompleteTextView outputSpinner =
                        (MaterialAutoCompleteTextView) ViewFinder.findChildViewById(R.id.outputSpinner, root);
                    if (outputSpinner != null) {
                      missingId = R.id.sampleRateSpinner;
                      MaterialAutoCompleteTextView sampleRateSpinner =
                          (MaterialAutoCompleteTextView) ViewFinder.findChildViewById(R.id.sampleRateSpinner, root);
                      if (sampleRateSpinner != null) {
                        missingId = R.id.saveActionTextView;
                        TextView saveActionTextView = (TextView) ViewFinder.findChildViewById(R.id.saveActionTextView, root);
                        if (saveActionTextView != null) {
                          missingId = R.id.titleEditText;
                          TextInputEditText titleEditText =
                              (TextInputEditText) ViewFinder.findChildViewById(R.id.titleEditText, root);
                          if (titleEditText != null) {
                            missingId = R.id.titleTextInput;
                            TextInputLayout titleTextInput =
                                (TextInputLayout) ViewFinder.findChildViewById(R.id.titleTextInput, root);
                            if (titleTextInput != null) {
                              // The layout's root must be a ConstraintLayout, or this cast throws.
                              ConstraintLayout rootLayout = (ConstraintLayout) root;
                              binding = new SaveDialogBinding(rootLayout, albumEditText, albumTextInput,
                                  artistEditText, artistTextInput, bitrateLayout, bitrateSpinner, marginView,
                                  outputLayout, outputSpinner, sampleRateSpinner, saveActionTextView,
                                  titleEditText, titleTextInput);
                              setContentView(rootLayout);
                              // Called after setContentView so the dialog window spans the screen
                              // width and wraps its content height.
                              getWindow()
                                  .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                              binding.bitrateSpinner.setAdapter(
                                  new ArrayAdapter<>(context, R.layout.spinner_view_second, bitrates));
                              binding.sampleRateSpinner.setAdapter(
                                  new ArrayAdapter<>(context, R.layout.spinner_view_second, sampleRates));
                              binding.outputSpinner.setAdapter(
                                  new ArrayAdapter<>(context, R.layout.spinner_view_second, formats));

                              // The output defaults to "mp3"; passing false to setText stops the
                              // dropdown from filtering or popping up on this programmatic change.
                              binding.outputSpinner.setText(binding.outputSpinner.getAdapter().getItem(0).toString(), false);

                              // With a song, the title becomes its title plus " BE " and a
                              // 14-digit local timestamp running from year to seconds, so repeated
                              // saves get distinct names.
                              if (song != null) {
                                String songTitle = song.getTitle();
                                Locale locale = Locale.getDefault();
                                String datePattern = "yyyyMMddHHmmss";
                                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
                                String currentDate = dateFormat.format(new Date());
                                songTitle = songTitle + " BE " + currentDate;

                                binding.titleEditText.setText(songTitle);
                                binding.artistEditText.setText(song.getArtist());
                                binding.albumEditText.setText(song.getAlbum());
                              } else {
                                // Without a song, artist and album both fall back to the app name
                                // string.
                                binding.titleEditText.setText(defaultTitle);
                                binding.artistEditText.setText(context.getResources().getString(R.string.app_name));
                                binding.albumEditText.setText(context.getResources().getString(R.string.app_name));
                              }

                              if (mode != null) {
                                if (mode == EditorFeature.BITRATE) {
                                  // The spacer is hidden together with the bitrate row so no gap
                                  // is left behind.
                                  binding.bitrateLayout.setVisibility(View.GONE);
                                  binding.marginView.setVisibility(View.GONE);
                                }
                                if (mode == EditorFeature.CONVERT) {
                                  // Outside CONVERT mode the output row keeps its layout
                                  // visibility, but its "mp3" value is still sent to onSave.
                                  binding.outputLayout.setVisibility(View.VISIBLE);
                                }
                              }

                              // These defaults are set even when the bitrate row is hidden, so
                              // onSave still receives a bitrate string in BITRATE mode.
                              binding.bitrateSpinner.setText(binding.bitrateSpinner.getAdapter().getItem(4).toString(), false);
                              binding.sampleRateSpinner.setText(binding.sampleRateSpinner.getAdapter().getItem(8).toString(), false);

                              // Reads the fields at click time, so any edits the user made after
                              // prefilling are included.
                              binding.saveActionTextView.setOnClickListener(view -> {

                                // An empty title makes the click do nothing; artist and album may
                                // be empty.
                                if (!binding.titleEditText.getText().toString().isEmpty()) {

                                  String title = binding.titleEditText.getText().toString();
                                  String artist = binding.artistEditText.getText().toString();
                                  String album = binding.albumEditText.getText().toString();

                                  // Without a listener the click has no effect and the dialog
                                  // stays open.
                                  if (listener != null) {

                                    // The dropdown strings are passed exactly as shown, for
                                    // example "320 kbps" and "48000 Hz", with no parsing into
                                    // numbers.
                                    listener.onSave(song, title, artist, album,
                                                        binding.bitrateSpinner.getText().toString(),
                                                        binding.sampleRateSpinner.getText().toString(),
                                                        binding.outputSpinner.getText().toString());
                                    // Dismissed only after onSave returns.
                                    dismiss();
                                  }

                                }
                              });

                              // Watchers are attached after the prefill above, so the initial
                              // setText calls do not reach them.
                              binding.titleEditText.addTextChangedListener(
                                  new ValidationWatcher(binding.titleTextInput,
                                      context.getResources().getString(R.string.title_validation)));

                              binding.artistEditText.addTextChangedListener(
                                  new ValidationWatcher(binding.artistTextInput,
                                      context.getResources().getString(R.string.artist_validation)));

                              binding.albumEditText.addTextChangedListener(
                                  new ValidationWatcher(binding.albumTextInput,
                                      context.getResources().getString(R.string.album_validation)));
                              // Success path; returning here skips the exception below.
                              return;
                            }
                          }
                        }
                      }
                    }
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

}
