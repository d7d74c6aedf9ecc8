package commands;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

/** Shared step of the command builders: one option pair, then the name of the next option. */
public final class CommandOptions {

    private CommandOptions() {
    }

    /**
     * Adds the option {@code optionName} with the value {@code prefix + value} to the builder, and
     * returns {@code dash} followed by the option name that {@code nextKey} stands for, e.g.
     * appendOption("title=", "Song", b, "-metadata", "samplerate_tag", "-") adds
     * "-metadata title=Song" and returns "-ar".
     */
    public static String appendOption(String prefix, String value, CmdModel.Builder builder, String optionName, String nextKey, String dash) {
        builder.addOption(optionName, prefix + value);
        return dash + AudioApplication.getConfigValue(nextKey);
    }
}
