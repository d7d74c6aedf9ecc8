/*
 * Holds a command line as one newline-joined string, built with the nested Builder and split back
 * into arguments by getArgs. Builder adds options, flags and output paths, each on its own line,
 * and build trims the leading newline. The model moves between components as a Parcelable that
 * carries just that string.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class CmdModel implements Parcelable, Serializable {
    public static final Creator<CmdModel> CREATOR = new CmdCreator();

    // Command arguments, one per line.
    public final String command;

    public CmdModel(String command) {
        this.command = command;
    }

    /**
     * Splitting on newlines restores the tokens; for example, "-i", "in.mp3" and "out.mp3" joined
     * by newlines give three arguments. An empty command yields one empty argument.
     */
    public ArrayList<String> getArgs() {
        return new ArrayList<>(Arrays.asList(command.split("\\n")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the command string is written, and the Parcel constructor reads it back in the same
        // single step.
        dest.writeString(this.command);
    }

    public static class CmdCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return new CmdModel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new CmdModel[size];
        }
    }

    public CmdModel(Parcel in) {
        this.command = in.readString();
    }

    public static final class Builder {

        public final StringBuilder builder;

        public Builder() {
            builder = new StringBuilder();
        }

        /**
         * Adds a leading dash when one is missing, then puts the trimmed name and value on
         * separate lines. For example, addOption("i", " in.mp3 ") appends a newline, -i, a newline
         * and in.mp3.
         */
        public void addOption(String arg, String value) {
            if (arg != null) {
                builder.append("\n");
                if (!arg.startsWith("-")) {
                    builder.append("-");
                }
                builder.append(arg.trim()).append("\n").append(value == null ? null : value.trim());
            }
        }

        /**
         * Same prefix rule as addOption, but with no value line.
         */
        public void addFlag(String arg) {
            if (arg != null) {
                builder.append("\n");
                if (!arg.startsWith("-")) {
                    builder.append("-");
                }
                builder.append(arg.trim());
            }
        }

        /**
         * Output paths get no dash, only a new line and the trimmed text.
         */
        public void addOutput(String arg) {
            if (arg != null) {
                builder.append("\n").append(arg.trim());
            }
        }


        public CmdModel build() {
            // Trimming drops the newline that each add call puts in front of its first token.
            return new CmdModel(builder.toString().trim());
        }
    }
}
