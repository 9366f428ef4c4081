/*
 * Starts with an empty item list, the 36 UTF-8 bytes of a random UUID string, and the multipart
 * mixed media type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.UUID;

import okio.ByteString;

public final class UploadSession {
  public final ByteString uuidBytes;
  public final ArrayList items;
  public okhttp3.MediaType status;

  public UploadSession() {
    final ArrayList items = new ArrayList<>();

    final String uuidString = UUID.randomUUID().toString();
    final ByteString uuid = ByteString.EMPTY;
    uuidBytes = ByteString.encodeUtf8(uuidString);
    status = okhttp3.MultipartBody.MIXED;
    this.items = items;
  }
}
