/*
 * Reads a pairing file at a fixed path in the root of shared storage and returns the outcome as a
 * UrlAndTokenResult: success with URL and token, failure, or no file. resetFilePairing deletes the
 * same file. Both call pairingFile, so reading and deleting always target the same location.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairing from a file: a pairing file in the root of the device's shared storage holds the
 * service URL on its first line and the pairing token on its second. The file is removed once
 * the device has been paired with it, so it is used only once.
 */
public final class PairingHelper {

    public static final String FILE_NAME = "valvazo_pairing.txt";

    public final Context context;

    public PairingHelper(Context context) {
        this.context = context;
    }

    public File pairingFile() {
        return new File(Environment.getExternalStorageDirectory(), FILE_NAME);
    }

    /**
     * A missing file gives noFile; a file without an http(s) URL and a token, or one that cannot
     * be read, gives a failed result with noFile false.
     */
    public UrlAndTokenResult readUrlAndToken() {
        File file = pairingFile();
        // isFile is also false for a directory at that path, which counts as no file.
        if (!file.isFile()) {
            return new UrlAndTokenResult(false, null, null, true);
        }
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the reader on every path, the early IOException return
        // included. FileReader decodes with the platform default charset.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and blank lines are skipped. Spaces and empty lines before or
                // between the two values do not matter, and any lines after the second are
                // ignored.
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            return new UrlAndTokenResult(false, null, null, false);
        }
        if (lines.size() < 2 || !(lines.get(0).startsWith("http://") || lines.get(0).startsWith("https://"))) {
            return new UrlAndTokenResult(false, null, null, false);
        }
        return new UrlAndTokenResult(true, lines.get(0), lines.get(1), false);
    }

    public void resetFilePairing() {
        // The result of delete is not checked. If the file is missing, nothing happens.
        pairingFile().delete();
    }
}
