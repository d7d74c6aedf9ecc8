package com.applovin.exoplayer2.e.b;

import app.listeners.SongFilterListener;
import app.listeners2.VideoSearchWatcher;
import app.listeners2.SongSearchWatcher;

import app.models.VideoItem;

import java.util.ArrayList;

import listeners.ConfirmListener;

import loaders.VideoLoader;

import scanner.FileScanner;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

/**
 * Reloads a list after its order or content changed, then applies the current search. With a
 * ChooseVideoActivity (the sort dialog's listener) the videos are read again in the new order;
 * with SongSelector's SongLoadTask (the song list's songFilter) the songs are read again.
 */
public final class ListReloadCallback implements ConfirmListener, SongFilterListener {
    public final Object target;

    public ListReloadCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        ChooseVideoActivity activity = (ChooseVideoActivity) target;
        ArrayList<VideoItem> videos = VideoLoader.loadVideos(activity);
        activity.allVideos = videos;
        if (activity.adapter != null) {
            activity.adapter.videos = videos;
            new VideoSearchWatcher(activity).afterTextChanged(activity.binding.searchEditText.getText());
        } else {
            activity.new LoadVideosTask().execute("");
        }
    }

    @Override
    public void onSongsChanged() {
        SongSelector activity = ((SongSelector.SongLoadTask) target).owner;
        activity.songs = FileScanner.loadSongs(activity);
        activity.adapter.songs = activity.songs;
        new SongSearchWatcher(activity).afterTextChanged(activity.binding.searchEditText.getText());
    }
}
