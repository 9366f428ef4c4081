package unnamed;

import android.os.Environment;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the pairing file: a JSON object {"url": service url, "token": pairing token} stored as
 * pairing.json in the shared Download folder. After a successful pairing the file is deleted, so
 * it is used once.
 */
public final class FilePairingHelper {
    public static final String FILE_NAME = "pairing.json";

    public final File file;

    public FilePairingHelper() {
        this(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_NAME));
    }

    public FilePairingHelper(File file) {
        this.file = file;
    }

    public UrlAndTokenResult readUrlAndToken() {
        if (!file.isFile()) {
            return new UrlAndTokenResult(false, null, null, true);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            String url = json.optString("url", "").trim();
            String token = json.optString("token", "").trim();
            if (url.isEmpty() || token.isEmpty()) {
                return new UrlAndTokenResult(false, null, null, false);
            }
            return new UrlAndTokenResult(true, url, token, false);
        } catch (Exception ex) {
            Log.w("FilePairingHelper", "unreadable pairing file", ex);
            return new UrlAndTokenResult(false, null, null, false);
        }
    }

    public void resetFilePairing() {
        if (file.isFile() && !file.delete()) {
            Log.w("FilePairingHelper", "could not delete " + file);
        }
    }
}
