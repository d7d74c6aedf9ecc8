package com.applovin.exoplayer2.a;

import callbacks.SongActionListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.LanguageActivity;

/**
 * The listener handed to the app's list adapters, holding the screen it belongs to in target.
 * Kind 3: LanguageActivity's language list; LanguageSelectListener reads the activity back from target.
 * Kind 4: SongListFragment's song list (a SongListFragment.SongLoadTask).
 */
public final class ListOwner implements LanguageActivity.LanguageChoiceListener, SongActionListener {
    public final int kind;
    public final Object target;

    public ListOwner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
