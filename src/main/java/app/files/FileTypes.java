/*
 * Maps lower-case file extensions to a file-picker type, where each type carries a drawable
 * resource id and a string resource id. A static block builds the map once from each type's
 * extension list.
 */
package app.files;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.util.HashMap;
import java.util.Map;

/**
 * File-picker file types: the icon and description shown for a row, found by lower-case extension.
 */
public final class FileTypes {
    /**
     * Keys are the extensions exactly as listed, in lower case and without a dot, so callers must
     * lower-case first; an unlisted extension gives null.
     */
    public static final Map<String, FileType> extensionMap = new HashMap<>();

    public enum FileType {
        /**
         * DIRECTORY lists no extensions, so it is never in extensionMap and must be picked by
         * other means.
         */
        DIRECTORY(R.drawable.ic_folder, R.string.file_type_folder),
        MUSIC(R.drawable.ic_file_music, R.string.file_type_music, "mp3", "wav", "aac", "m4a", "flac", "ogg", "amr", "opus"),
        VIDEO(R.drawable.ic_file_video, R.string.file_type_video, "mp4", "mkv", "3gp", "webm", "avi", "mov"),
        IMAGE(R.drawable.ic_file_image, R.string.file_type_image, "jpg", "jpeg", "png", "gif", "webp", "bmp"),
        DOCUMENT(R.drawable.ic_file_document, R.string.file_type_document, "txt", "pdf", "doc", "docx");

        private final int icon;
        private final int description;
        private final String[] extensions;

        FileType(int icon, int description, String... extensions) {
            this.icon = icon;
            this.description = description;
            this.extensions = extensions;
        }

        public int getIcon() {
            return icon;
        }

        public int getDescription() {
            return description;
        }
    }

    static {
        for (FileType type : FileType.values()) {
            for (String extension : type.extensions) {
                // A plain put: if two types listed the same extension, the later one in
                // declaration order would win.
                extensionMap.put(extension, type);
            }
        }
    }

    private FileTypes() {
    }
}
