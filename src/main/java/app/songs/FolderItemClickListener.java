/*
 * Forwards a tap on a folder list row to the owning DirectoryFragment's file-select listener,
 * passing the file at the stored position.
 */
package app.songs;

import android.view.View;

import app.browse.DirectoryFragment;
import com.applovin.exoplayer2.a.MuteSaveOrFolderListener;

final public class FolderItemClickListener implements View.OnClickListener {
    public final FolderListAdapter folderAdapter;
    public final int position;

    public FolderItemClickListener(FolderListAdapter adapter, int position) {
        this.folderAdapter = adapter;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        final FolderListAdapter thisListAdapter = this.folderAdapter;
        // The casts require listener to be a MuteSaveOrFolderListener whose target is a
        // DirectoryFragment.DirectoryLoadTask; anything else throws ClassCastException.
        final DirectoryFragment directoryFragment =
                ((DirectoryFragment.DirectoryLoadTask) (((MuteSaveOrFolderListener) thisListAdapter.listener).target)).owner;
        final DirectoryFragment.FileSelectListener selectedListener = directoryFragment.listener;
        // Nothing happens when no listener is set. The file is read from the fragment's own
        // adapter list, so position must be valid for that list.
        if (selectedListener != null) {
            selectedListener.onFileSelected(directoryFragment.adapter.files.get(position));
        }
    }
}
