package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * File-picker filter: folders, and files whose name matches pattern (all files when it is null);
 * hidden entries only when showHidden is set.
 */
public final class FileTypeFilter implements FileFilter, Serializable {
    public final Pattern pattern;
    public final boolean showHidden;

    public FileTypeFilter(Pattern pattern, boolean showHidden) {
        this.pattern = pattern;
        this.showHidden = showHidden;
    }

    @Override
    public boolean accept(File file) {
        if (!showHidden && file.isHidden()) {
            return false;
        }
        return file.isDirectory() || pattern == null || pattern.matcher(file.getName()).matches();
    }
}
