package com.applovin.exoplayer2.a;

import callbacks.SongActionListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.LanguageActivity;

/**
 * The listener handed to the app's list adapters, holding the screen it belongs to in d.
 * Kind 3: LanguageActivity's language list; LanguageSelectListener reads the activity back from d.
 * Kind 4: SongListFragment's song list (a SongListFragment.SongLoadTask).
 */
public final class ListOwner implements LanguageActivity.LanguageChoiceListener, SongActionListener {
    public final int c;
    public final Object d;

    public ListOwner(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }
}
