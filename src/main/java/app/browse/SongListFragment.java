/*
 * Shows the songs found under one path in a fast-scroll list. newInstance stores the path in the
 * arguments under "WHAT1", and onCreateView reads it back, binds the layout and starts
 * SongLoadTask. The task scans songs off the main thread and builds a SongAdapter with its action
 * and delete handlers, which onPostExecute attaches to the view. onActivityResult rescans after an
 * OK result for request 590. It updates the existing adapter's list in place, or starts a fresh
 * load when no adapter exists yet.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import scanner.FileScanner;
import app.support.ViewFinder;

import com.applovin.exoplayer2.a.ListOwner;
import com.google.android.gms.internal.measurement.FragmentRecyclerviewBinding;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.util.ArrayList;

import app.listeners2.MixingActionHandler;

import app.songs.SongAdapter;

@SuppressLint("ValidFragment")
public class SongListFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    /**
     * Set only by SongLoadTask, and stays null until a load has run while an activity is attached.
     */
    public SongAdapter adapter;
    public FragmentRecyclerviewBinding binding;

    public String path;

    /**
     * Passes the path through the arguments so it survives fragment recreation.
     */
    public static SongListFragment newInstance(String path) {
        SongListFragment fragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putString("WHAT1", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 590 with RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 590) {
            // The rescan runs on the calling thread; when an adapter exists, only its data set is
            // swapped and refreshed.
            ArrayList songModels = FileScanner.loadSongs(getActivity(), path);
            if (adapter != null) {
                adapter.songs = songModels;
                adapter.notifyDataSetChanged();
                return;
            }
            // With no adapter yet, falls back to the full background load, which also wires up the
            // handlers.
            new SongLoadTask().execute("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a RelativeLayout, since it is cast when the binding is built.
        View root = LayoutInflater.from(requireActivity()).inflate(R.layout.
                fragment_recyclerview, null, false);
        int id = R.id.recyclerview;
        FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewFinder.findChildViewById(id, root);
        if (recyclerView != null) {
            binding = new FragmentRecyclerviewBinding((RelativeLayout) root, recyclerView);
            // path is set only when the arguments are non-null; otherwise it keeps its earlier value.
            if (getArguments() != null) {
                path = getArguments().getString("WHAT1");
            }
            ((FastScrollRecyclerView) binding.recyclerview).setLayoutManager(new
                    LinearLayoutManager(getActivity()));
            // Each view creation starts a new load, and the rows appear once onPostExecute sets
            // the adapter.
            new SongLoadTask().execute("");
            return (RelativeLayout) binding.rootView;
        }
        // Reached only when the recycler view id is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.
                getResources().getResourceName(id)));
    }

    public final class SongLoadTask extends AsyncTask<String, String, String> {

        public static final int NO_INDEX = 0;

        public final SongListFragment owner = SongListFragment.this;

        @Override
        public String doInBackground(String[] data) {
            // When getActivity() is null, no adapter is built, so onPostExecute attaches the previous
            // adapter, or null.
            if (getActivity() != null) {
                adapter = new SongAdapter(getActivity(), FileScanner.loadSongs(getActivity(), path));
                // Both handlers are set here, before onPostExecute attaches the adapter to the
                // view.
                adapter.actionListener = new ListOwner(this, 4);
                adapter.deleteCallback = new MixingActionHandler(this);
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            ((FastScrollRecyclerView) binding.recyclerview).setAdapter(adapter);
            // The divider needs the activity as its context, so it is skipped when the fragment is
            // detached.
            if (getActivity() != null) {
                ((FastScrollRecyclerView) binding.recyclerview).addItemDecoration(new
                        DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
        }
    }
}
