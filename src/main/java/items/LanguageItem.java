package items;

/**
 * One row of LanguageActivity's list: the language code saved as "mstudio_language", the name
 * shown, and whether it is the current language.
 */
public final class LanguageItem {
    public final String code;
    public final String name;
    public final boolean selected;

    public LanguageItem(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }
}
