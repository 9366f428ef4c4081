package com.valvazo.android.debug;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import org.parceler.Parcel;

import unnamed.AppSettings;
import unnamed.Logger;

/**
 * Class models a GTA application exception.
 *
 */
@Parcel
public class GTAException {

    private static final String TAG = "GTAException";

    private String      mDeviceData;
    private int         mIdentifier;
    private long        mTimeStamp;
    private String      mStackTrace;
    private String      mMessage;
    private String      mConfiguration;

    public GTAException() {}

    /**
     * New instance.
     *
     * @param context Context.
     * @param exception Exception.
     */
    public GTAException(final Context context,
                        final Throwable exception) {

        // Random id in [0, Integer.MAX_VALUE), so it is never negative; two exceptions can still
        // collide, and findById then returns the first match.
        mIdentifier = new Random().nextInt(Integer.MAX_VALUE);
        mTimeStamp = System.currentTimeMillis();
        // Captured as text so the record stays storable after the Throwable is gone; the hash from
        // getStackTraceHash is built from this string.
        mStackTrace = Log.getStackTraceString(exception);
        // May be null for exceptions thrown without a message; getDescription then appends the
        // text "null".
        mMessage = exception.getMessage();
        // Configuration is snapshotted at crash time, not read again when the report is shown.
        mConfiguration = AppSettings.getInstance().toDebugString();
        setDeviceData(context);
    }

    /**
     * Find GTA Exception by identifier.
     *
     * @param searchedId Searched GTA Exception Id.
     * @param exceptions GTA Exception list.
     *
     * @return GTA Exception.
     */
    public static GTAException findById(final int searchedId,
                                          final List<GTAException> exceptions) {

        // A null list is treated like an empty one: no match, null returned.
        if (exceptions != null) {
            for (final GTAException exception : exceptions) {
                if (exception.getIdentifier() == searchedId) {
                    return exception;
                }
            }
        }

        return null;
    }

    /**
     * Returns MD5 string.
     *
     * @param text Text which will be MD5 hashed.
     *
     * @return MD5 hash.
     */
    public static String getMD5Hash(final String text) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so the same text could hash differently on
            // devices with another default.
            md.update(text.getBytes());

            final byte byteData[] = md.digest();

            final StringBuilder sb = new StringBuilder();
            for (final byte aByteData : byteData) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff" and not
                // "ffffffff".
                String hex = Integer.toHexString(0xff & aByteData);
                // Pads single digits, e.g. 0x0a gives "0a", so the result is always 32 hex
                // characters.
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // An empty string is returned only if MD5 is unavailable; callers cannot tell this from a
        // hash.
        return "";
    }

    /**
     * Sets device data.
     *
     * @param context Context.
     */
    private void setDeviceData(final Context context) {
        final String osVersion = System.getProperty("os.version");
        final String version = "" + Build.VERSION.SDK_INT;
        final String device = Build.DEVICE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;

        String buildVersion = null;
        String versionName = null;

        // Without a context or package info, the Build and Version lines are simply left out of
        // the text.
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    buildVersion = String.valueOf(packageInfo.versionCode);
                    versionName = packageInfo.versionName;

                } catch (final PackageManager.NameNotFoundException e) {
                    Logger.error(TAG, e);
                }
            }
        }

        final StringBuilder data = new StringBuilder();

        if (buildVersion != null) {
            data.append("Build: ").append(buildVersion).append("\n");
        }

        if (versionName != null) {
            data.append("Version: ").append(versionName).append("\n");
        }

        // Platform values are always appended; a null property prints as "null".
        data.append("OSversion: ").append(osVersion).append("\n")
            .append("SDK: ")       .append(version).append("\n")
            .append("Device: ")    .append(device)  .append("\n")
            .append("Model: ")     .append(model)   .append("\n")
            .append("Product: ")   .append(product) .append("\n");

        mDeviceData = data.toString();
    }

    /**
     * Returns configuration.
     *
     * @return Configuration
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns complete GTA Exception description as string.
     *
     * @return GTA Exception description.
     */
    public String getDescription() {
        return getShortDescription() + "\n" + mMessage;
    }

    /**
     * Returns Device data.
     *
     * @return Device data.
     */
    public String getDeviceData() {
        return mDeviceData;
    }

    /**
     * Returns Identifier.
     *
     * @return Identifier.
     */
    public int getIdentifier() {
        return mIdentifier;
    }

    /**
     * Returns GTA long description.
     *
     * @return Long description.
     */
    public String getLongDescription() {
        return mDeviceData  + "\n\n" +
               getDescription() + "\n\n" +
               mConfiguration    + "\n\n" +
               mStackTrace;
    }

    /**
     * Returns Exception message.
     *
     * @return Message.
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns short GTA Exception description.
     *
     * @return Short description as string.
     */
    public String getShortDescription() {
        // Formatted in the device's default time zone and locale each time it is called, so the
        // same record can show different times elsewhere.
        final String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(mTimeStamp);

        return  "[GTA] Exception: " + mIdentifier + ": " + timeStamp;
    }

    /**
     * Returns stack trace
     *
     * @return Stack trace.
     */
    public String getStackTrace() {
        return mStackTrace;
    }

    /**
     * Returns stack trace MD5 hash.
     *
     * @return MD5 stack trace hash.
     */
    public String getStackTraceHash() {
        return getMD5Hash(mStackTrace);
    }

    /**
     * Returns time stamp.
     *
     * @return Time stamp.
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Sets configuration
     *
     * @param configuration Configuration.
     */
    public void setConfiguration(String configuration) {
        mConfiguration = configuration;
    }

    /**
     * Sets device data.
     *
     * @param deviceData Device data.
     */
    public void setDeviceData(String deviceData) {
        mDeviceData = deviceData;
    }

    /**
     * Sets identifier.
     *
     * @param id Identifier.
     */
    public void setIdentifier(int id) {
        mIdentifier = id;
    }

    /**
     * Sets Exception message.
     *
     * @param message Exception Message.
     */
    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Sets stack trace.
     *
     * @param stackTrace Stack trace.
     */
    public void setStackTrace(String stackTrace) {
        mStackTrace = stackTrace;
    }

    /**
     * Sets time stamp.
     *
     * @param timeStamp Time stamp.
     */
    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }
}
