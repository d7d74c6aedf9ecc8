package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test media made and measured with Debian's ffmpeg: tones with a title tag, and what an output
 * really holds (duration, stream values, tags, the level and the frequency of a stretch).
 */
public final class Media {
    private static final int RATE = 44100;

    private Media() {
    }

    public static File folder() throws IOException {
        File dir = Files.createTempDirectory("media").toFile();
        dir.deleteOnExit();
        return dir;
    }

    /**
     * A tone file: each part is {frequency, seconds}, a frequency of 0 is silence. The title tag is
     * the file name without its extension; extra ffmpeg output options go before the file.
     */
    public static File tone(File dir, String name, double[][] parts, String... options) throws IOException {
        List<String> args = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String source = parts[i][0] == 0 ? "anullsrc=r=" + RATE + ":cl=mono"
                    : "sine=frequency=" + parts[i][0] + ":sample_rate=" + RATE;
            args.addAll(Arrays.asList("-f", "lavfi", "-t", String.valueOf(parts[i][1]), "-i", source));
            concat.append('[').append(i).append(":a]");
        }
        concat.append("concat=n=").append(parts.length).append(":v=0:a=1");
        args.addAll(Arrays.asList("-filter_complex", concat.toString(), "-ac", "2"));
        args.addAll(Arrays.asList(options));
        args.addAll(Arrays.asList("-metadata", "title=" + name.substring(0, name.lastIndexOf('.')), "-metadata", "artist=Tester"));
        File file = new File(dir, name);
        args.add(file.getAbsolutePath());
        ffmpeg(args.toArray(new String[0]));
        return file;
    }

    /** A tone of one frequency. */
    public static File tone(File dir, String name, double frequency, double seconds, String... options) throws IOException {
        return tone(dir, name, new double[][]{{frequency, seconds}}, options);
    }

    /** Runs ffmpeg and returns what it printed; fails when ffmpeg does. */
    public static String ffmpeg(String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream()) {
            String out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("ffmpeg failed: " + command + "\n" + out);
            }
            return out;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static double duration(File file) throws IOException {
        return Host.probe(file).optJSONObject("format").optDouble("duration", 0);
    }

    /** The first audio stream's ffprobe fields (codec_name, sample_rate, bit_rate, channels ...). */
    public static org.json.JSONObject audioStream(File file) throws IOException {
        org.json.JSONArray streams = Host.probe(file).optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            if ("audio".equals(streams.optJSONObject(i).optString("codec_type"))) {
                return streams.optJSONObject(i);
            }
        }
        throw new IOException("no audio stream in " + file);
    }

    /** A tag of the file (title, artist, album). */
    public static String tag(File file, String name) throws IOException {
        org.json.JSONObject tags = Host.probe(file).optJSONObject("format").optJSONObject("tags");
        return tags == null ? null : tags.optString(name, null);
    }

    /** The mean volume in dB of a stretch, as ffmpeg's volumedetect measures it. */
    public static double meanVolume(File file, double from, double length) throws IOException {
        String out = ffmpeg("-ss", String.valueOf(from), "-t", String.valueOf(length), "-i", file.getAbsolutePath(),
                "-af", "volumedetect", "-f", "null", "-");
        Matcher matcher = Pattern.compile("mean_volume: (-?[0-9.]+|-inf) dB").matcher(out);
        if (!matcher.find()) {
            throw new IOException("no volume measured:\n" + out);
        }
        return "-inf".equals(matcher.group(1)) ? -200 : Double.parseDouble(matcher.group(1));
    }

    /** The frequency in Hz of a stretch, counted from the zero crossings of its decoded samples. */
    public static double frequency(File file, double from, double length) throws IOException {
        File raw = File.createTempFile("samples", ".raw");
        try {
            ffmpeg("-y", "-ss", String.valueOf(from), "-t", String.valueOf(length), "-i", file.getAbsolutePath(),
                    "-ac", "1", "-ar", String.valueOf(RATE), "-f", "s16le", raw.getAbsolutePath());
            byte[] bytes = Files.readAllBytes(raw.toPath());
            int crossings = 0;
            int samples = bytes.length / 2;
            short previous = 0;
            for (int i = 0; i < samples; i++) {
                short sample = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
                if (i > 0 && (previous < 0) != (sample < 0)) {
                    crossings++;
                }
                previous = sample;
            }
            return crossings / 2.0 / ((double) samples / RATE);
        } finally {
            raw.delete();
        }
    }

    /**
     * The level in dBFS of one frequency in a stretch (a Goertzel filter over its decoded, Hann-windowed
     * samples): a tone of full scale gives 0 dB, a frequency the stretch lacks a large negative value.
     */
    public static double toneLevel(File file, double from, double length, double frequency) throws IOException {
        File raw = File.createTempFile("samples", ".raw");
        try {
            ffmpeg("-y", "-ss", String.valueOf(from), "-t", String.valueOf(length), "-i", file.getAbsolutePath(),
                    "-ac", "1", "-ar", String.valueOf(RATE), "-f", "s16le", raw.getAbsolutePath());
            byte[] bytes = Files.readAllBytes(raw.toPath());
            int samples = bytes.length / 2;
            double coefficient = 2 * Math.cos(2 * Math.PI * frequency / RATE);
            double previous = 0;
            double beforePrevious = 0;
            for (int i = 0; i < samples; i++) {
                short sample = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
                double window = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / Math.max(1, samples - 1));
                double current = sample / 32768.0 * window + coefficient * previous - beforePrevious;
                beforePrevious = previous;
                previous = current;
            }
            double power = previous * previous + beforePrevious * beforePrevious - coefficient * previous * beforePrevious;
            double amplitude = 4 * Math.sqrt(Math.max(power, 0)) / Math.max(1, samples);
            return 20 * Math.log10(Math.max(amplitude, 1e-10));
        } finally {
            raw.delete();
        }
    }
}
