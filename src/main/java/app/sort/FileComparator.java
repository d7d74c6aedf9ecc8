package app.sort;

import java.io.File;
import java.util.Comparator;

/**
 * File-picker order: folders first, then by name ignoring case.
 */
public final class FileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        if (first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
