/*
 * Lets the user draw a signature in landscape and type a name, then on Sign renders the drawing
 * area to a PNG in the device image store and records it for the work order named in the launching
 * intent. onCreate puts the drawing view inside the signatureArea container and sends all three
 * buttons to onClick. onClick checks the name, calls save and reads the mSaveFailed flag that save
 * sets, because save catches its own exceptions. Cancel also returns RESULT_OK, so callers must
 * read the "status" extra ("done" or "cancel") to tell the outcomes apart.
 */
package com.valvazo.android.ui.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import unnamed.AppSettings;
import unnamed.AttachmentDtoMapper;
import unnamed.BaseActivity;
import unnamed.Clock;
import unnamed.DaoCache;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.MediaNameHelper;
import unnamed.OverridesHolder;
import unnamed.SignatureView;
import unnamed.WorkOrderCache;
import unnamed.StringUtils2;

public class CaptureSignatureActivity extends BaseActivity {

    public LinearLayout mContent;
    public SignatureView mSignatureView;
    /**
     * Created on the first save at the container's size at that moment, then reused, so each later
     * save draws over the same pixels.
     */
    public Bitmap mBitmap;
    public Button mClear, mSign, mCancel;
    public EditText mName;

    public String workOrderId;
    public String clientLocationId;
    public Uri outputUri;

    /**
     * Written only by save and read by onClick right after the call; it is the only failure
     * signal, since save returns nothing.
     */
    private boolean mSaveFailed;

    /** Called when the activity is first created. */

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme is applied before any view is inflated so the layout picks up its styles.
        setTheme(PreferencesHelper.getThemeStyle(getApplicationContext()));
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the framework rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_capture_signature);

        // Both extras are copied unchanged onto the saved task and attachment; they are null if
        // the launcher did not supply them.
        workOrderId = getIntent().getStringExtra("arg_workorder_id");
        clientLocationId = getIntent().getStringExtra("arg_clientlocation_id");

        // Used only on the pre-Android 10 branch of save.
        outputUri = OverridesHolder.createOutputUri();

        mContent = findViewById(R.id.signatureArea);
        mSignatureView = new SignatureView(this, this);
        mSignatureView.setBackgroundColor(Color.WHITE);
        // Both dimensions fill the container, and save renders that container, so whatever is
        // drawn here is what ends up in the PNG.
        mContent.addView(mSignatureView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mName = findViewById(R.id.yourName);
        mClear = findViewById(R.id.clearButton);
        mSign = findViewById(R.id.getSignButton);
        // Sign starts disabled, and Clear disables it again.
        mSign.setEnabled(false);
        mCancel = findViewById(R.id.cancelButton);

        mClear.setOnClickListener(this);
        mSign.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        // Resetting the path and invalidating redraws a blank pad.
        if (v == mClear) {
            mSignatureView.path.reset();
            mSignatureView.invalidate();
            mSign.setEnabled(false);
        } else if (v == mSign) {

            // TextUtils.isEmpty only rejects a zero-length name, so a name of spaces passes and is
            // stored as typed.
            if (TextUtils.isEmpty(mName.getText().toString())){
                Logger.showToast(this, getString(R.string.validation_signature_empty_name), Toast.LENGTH_SHORT);
                return;
            }

            mContent.setDrawingCacheEnabled(true);
            save(mContent);
            // An SQLException from the attachment write is logged inside save without setting the
            // flag, so that case still reaches the "done" result.
            if (mSaveFailed) {
                Logger.showToast(this, "Could not save image.", Toast.LENGTH_SHORT);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("status", "done");

            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            this.setResult(android.app.Activity.RESULT_OK, mIntent);
            finish();

        } else if (v == mCancel) {

            // Cancel reports RESULT_OK too, with status "cancel".
            Bundle bundle = StringUtils2.createBundle("status", "cancel");
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            this.setResult(android.app.Activity.RESULT_OK, mIntent);
            finish();

        }
    }

    /**
     * Renders the view into the bitmap, writes it as a PNG, then stores the attachment, the change
     * record and the task; any exception is logged and the screen stays open.
     */
    public void save(View v) {

        // Cleared first so a failure from an earlier attempt does not block a retry.
        mSaveFailed = false;
        if (mBitmap == null) {
            // RGB_565 has no alpha channel, so the image is opaque over the white background.
            mBitmap = Bitmap.createBitmap(mContent.getWidth(), mContent.getHeight(), Bitmap.Config.RGB_565);
        }
        // The canvas writes into mBitmap, so v.draw fills the bitmap that is compressed next.
        Canvas canvas = new Canvas(mBitmap);
        Uri resultImageUri = null;

        try {
            OutputStream imageOutStream = null;
            ContentResolver resolver = getContentResolver();

            // Android 10 and later write straight into MediaStore; older versions use the
            // outputUri path below.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                String relativeLocation = Environment.DIRECTORY_PICTURES;
                // Locale.US keeps the timestamp digits ASCII whatever the device language, giving
                // GT_ followed by year_month_day_hour_minute_second.
                String displayName =  "GT_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Clock.now());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                // IS_PENDING 1 keeps the entry hidden while bytes are written; it is set back to 0
                // after the stream closes.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativeLocation);

                resultImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // insert returns null when the provider cannot create the row.
                if (resultImageUri == null){
                    Logger.logMessage(simpleName, "Could not save image.");
                    mSaveFailed = true;
                    return;
                }

                imageOutStream = resolver.openOutputStream(resultImageUri);

                v.draw(canvas);
                // PNG is lossless, so compress ignores the quality value of 90.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 90, imageOutStream);

                if (imageOutStream != null) {
                    imageOutStream.flush();
                }

                if (imageOutStream != null) {
                    imageOutStream.close();
                }

                values.clear();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                // Clearing IS_PENDING publishes the finished image.
                resolver.update(resultImageUri, values, null, null);
            }
            else{
                // The bitmap is written to outputUri first, and that file's display name is read
                // back below.
                imageOutStream = resolver.openOutputStream(outputUri);
                v.draw(canvas);
                mBitmap.compress(Bitmap.CompressFormat.PNG, 90, imageOutStream);

                if (imageOutStream != null) {
                    imageOutStream.flush();
                }

                if (imageOutStream != null) {
                    imageOutStream.close();
                }

                String displayName = MediaNameHelper.getDisplayName(resolver, outputUri);

                // insertImage stores another copy of the bitmap and returns its content URI as a
                // string; if it returns null, Uri.parse throws and the outer catch marks the save
                // failed.
                String imageUrlString = MediaStore.Images.Media.insertImage(resolver, mBitmap, displayName, null);

                resultImageUri = Uri.parse(imageUrlString);
            }

            if (resultImageUri == null)
            {
                Logger.logMessage(simpleName, "Could not save image.");
                mSaveFailed = true;
                return;
            }

            // One id links the two records: the task's data value and the attachment's user file
            // id.
            UUID fileId = UUID.randomUUID();

            WorkOrderTask task = new WorkOrderTask();
            task.setId(UUID.randomUUID().toString());
            task.setTaskType("SIGNATURE");
            task.setStatus("Resolved");
            task.setName(mName.getText().toString());
            task.setWorkOrderId(workOrderId);
            task.setClientLocationId(clientLocationId);
            task.setExecutedBy(AppSettings.getInstance().getLoggedInUserId());
            task.setExecutedTime(Clock.now());
            task.setDataValue(fileId.toString());

            Attachment attachment = new Attachment();
            attachment.setUserFileId(fileId);
            // The attachment points at the MediaStore entry, not at outputUri.
            attachment.setFileUri(resultImageUri);
            attachment.setClientLocationId(clientLocationId);

            OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();

            try {
                // The attachment DAO is created lazily and cached
                DaoCache daoCache = helper.daoProvider;
                // The DAO is kept in a static field, so it is built from the helper's connection
                // source only on the first save and reused after that.
                Dao attachmentDao = WorkOrderCache.attachmentDao;
                if (attachmentDao == null) {
                    attachmentDao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), Attachment.class);
                    WorkOrderCache.attachmentDao = attachmentDao;
                }
                // createOrUpdate inserts the attachment, or updates the row if its id already
                // exists.
                attachmentDao.createOrUpdate(attachment);

                ChangesManager changesManager = new ChangesManager(this);
                changesManager.storeChangeData(AttachmentDtoMapper.createUserFileDto(attachment, getContentResolver()),
                        "create_user_file", false);

            } catch (SQLException ex) {
                // Only logged; the signature task is still sent below.
                Logger.logError("OrmLiteDatabaseHelper", ex);
            }

            WorkDataManager workDataManager = new WorkDataManager(this);
            // Runs after the attachment step whether or not that step succeeded.
            workDataManager.sendCreateWorkOrderTask(task);

        } catch (Exception e) {
            // Any other failure, including stream or compress errors, marks the save failed so
            // onClick keeps the screen open.
            mSaveFailed = true;
            Logger.logError("CaptureSignatureActivity", e);
        }
    }
}
