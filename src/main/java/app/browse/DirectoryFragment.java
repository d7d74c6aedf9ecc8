/*
 * Lists the files of one directory in a fast-scroll list and hands the host activity to callers as
 * a FileSelectListener. onAttach captures the activity as the listener, and onCreateView inflates
 * and binds the layout. onViewCreated then reads the path and filter from the arguments and starts
 * DirectoryLoadTask. The task lists and sorts the files off the main thread and builds the
 * adapter, then attaches it to the recycler view on the main thread. The adapter field is
 * therefore set only after doInBackground has run.
 */
package app.browse;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.filter.FileTypeFilter;
import app.songs.FolderListAdapter;
import app.sort.FileComparator;
import app.support.ViewFinder;

import com.applovin.exoplayer2.a.MuteSaveOrFolderListener;
import com.google.android.gms.internal.ads.FragmentDirectoryBinding;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DirectoryFragment extends Fragment {

    public FolderListAdapter adapter;

    public FragmentDirectoryBinding binding;

    /**
     * Directory to list, taken from the "arg_file_path" argument and left unchanged when that
     * argument is absent.
     */
    public String path;
    public FileSelectListener listener;
    /**
     * Passed to listFiles to choose which entries appear; read from the "arg_filter" argument.
     */
    public FileTypeFilter filter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FileSelectListener, or this cast throws
        // ClassCastException during attach.
        listener = (FileSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.
                fragment_directory, null, false);
        // missingId is reused so the exception message names whichever required view was missing first.
        int missingId = R.id.directory_empty_view;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
        if (linearLayout != null) {
            missingId = R.id.directory_recycler_view;
            FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView)
                    ViewFinder.findChildViewById(missingId, root);
            if (fastScrollRecyclerView != null) {
                // The root is cast to FrameLayout, so the layout's top element must be a
                // FrameLayout.
                FrameLayout frameLayout = (FrameLayout) root;
                binding = new FragmentDirectoryBinding(frameLayout, linearLayout,
                        fastScrollRecyclerView);
                getActivity();
                // Sets up a vertical list with dividers between rows; the adapter is attached
                // later by DirectoryLoadTask.onPostExecute.
                fastScrollRecyclerView.setLayoutManager(new
                        LinearLayoutManager(getActivity()));
                ((FastScrollRecyclerView) binding.directoryRecyclerView).addItemDecoration(new
                        DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                return (FrameLayout) binding.rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.
                getResources().getResourceName(missingId)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given arguments, since getArguments() is dereferenced without a
        // null check.
        if (getArguments().getString("arg_file_path") != null) {
            path = getArguments().getString("arg_file_path");
        }
        filter = (FileTypeFilter) getArguments().getSerializable("arg_filter");
        // A new load runs on a background thread each time the view is created.
        new DirectoryLoadTask().execute();
    }

    public final class DirectoryLoadTask extends AsyncTask<String, String, String> {

        public final DirectoryFragment owner = DirectoryFragment.this;

        @Override
        public String doInBackground(String[] data) {
            List fileList;
            // listFiles returns null when path is not a readable directory or an I/O error occurs;
            // that case yields an empty list instead of a crash.
            File[] files = new File(path).listFiles(filter);
            if (files == null) {
                fileList = new ArrayList();
            } else {
                // Arrays.asList wraps the array in a fixed-size list, which Collections.sort can
                // still reorder in place.
                fileList = Arrays.asList(files);
                Collections.sort(fileList, new FileComparator());
            }
            // Built on the background thread, but handed to the view only in onPostExecute on the
            // main thread.
            adapter = new FolderListAdapter(fileList);
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // The item listener is installed before setAdapter, so it is in place when the rows
            // first appear.
            adapter.listener = new MuteSaveOrFolderListener(this, 7);
            ((FastScrollRecyclerView) binding.directoryRecyclerView).setAdapter(adapter);
        }
    }

    /**
     * Callback the host activity implements to receive a chosen file.
     */
    public interface FileSelectListener {
        void onFileSelected(File file);
    }
}
