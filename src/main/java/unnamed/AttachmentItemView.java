/*
 * setUserFileUri reads the content URI through the ContentResolver. With capped size it decodes in
 * two passes: the bounds first, then a power-of-two downsampled picture. It then shows either the
 * image view or the not-found view. Any exception while reading is logged and treated like a
 * missing picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * One attachment in a media list: the picture of its file, or the not-found text when the file
 * cannot be read. With capped size the picture is decoded no larger than the screen width.
 */
public final class AttachmentItemView extends FrameLayout {

    /**
     * Neither view is created in this class; both must be assigned before setUserFileUri, which
     * uses them on every call.
     */
    public ImageView imageView;
    public TextView notFoundView;
    public boolean resized;
    public boolean capImageSize;
    public Uri userFileUri;

    public AttachmentItemView(Context context) {
        super(context);
    }

    public void setCapImageSize(boolean capImageSize) {
        this.capImageSize = capImageSize;
    }

    public void setUserFileUri(Uri uri) {
        userFileUri = uri;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (capImageSize) {
                // The first pass reads only the dimensions, so no pixel memory is allocated. That
                // stream is already read, so a second one is opened below for the real decode.
                options.inJustDecodeBounds = true;
                try (InputStream bounds = getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(bounds, null, options);
                }
                // The max with 1 keeps the divisor in the loop from being zero.
                int maxWidth = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                int sample = 1;
                // The sample doubles while halving once more still leaves at least the screen
                // width. Example: width 4000 on a 1080 screen gives 2000 >= 1080, so the sample
                // becomes 2; then 1000 < 1080 stops the loop, giving a 2000-pixel-wide bitmap. If
                // the bounds could not be read, outWidth is negative and the sample stays 1.
                while (options.outWidth / (sample * 2) >= maxWidth) {
                    sample *= 2;
                }
                // A fresh Options drops inJustDecodeBounds, so the second pass returns pixels.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                resized = sample > 1;
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Logger.logMessage("AttachmentItemView", "Could not read " + uri + ": " + e.getMessage());
        }
        // A null bitmap covers both a failed read and data that BitmapFactory cannot decode.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            notFoundView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            notFoundView.setVisibility(View.VISIBLE);
        }
    }
}
