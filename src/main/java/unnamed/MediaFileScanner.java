package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Scans a file once the media scanner connects and disconnects when the scan completes.
 */
public final class MediaFileScanner implements
        MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * Both fields must be set before the connection is opened, or the callbacks below throw.
     */
    public MediaScannerConnection connection;

    public File file;

    @Override
    public void onMediaScannerConnected() {
        // Ask the connection to scan the file.
        this.connection.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects after the first completed scan, so each connection scans one file.
        this.connection.disconnect();
    }
}
