/*
 * Gathers unrelated helpers in one class. The static methods pass beacon ranging and monitoring
 * results from an Intent to registered components and region view models, build a two-point Path,
 * percent-encode and percent-decode URL text through okio buffers, split a query string into
 * name/value entries, and label a key container's kind. Instances act as small adapters for the
 * implemented interfaces: they open and close file streams, write a GIF's source bytes to a file,
 * parse report settings from JSON, write a SparseArray to a Parcel and read elapsed realtime. The
 * type field picks the branch that applyHook takes.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.altbeacon.beacon.logging.LogManager;

import org.parceler.Parcels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.load.EncodeStrategy;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.RegionViewModel;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.MonitoringStatus;
import org.altbeacon.beacon.service.RangingData;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper implements FileDecoder, ResourceFileEncoder, ParcelValueWriter, MetadataRetrieverSetup, TimestampCallback, EventMapper, HookCombiner, SettingsParser, ComponentBuilder2, TimeSource, StreamOpener
{

    public static AppHelper instance;
    /**
     * Picks the branch of applyHook. 16 and 18 have their own cases, and every other value,
     * including the default 22, goes to the default case.
     */
    public final int type;

    /**
     * Uses type 22, which applyHook handles as the default case, and initializes Clock each time
     * an instance is built this way.
     */
    public AppHelper() {
        type = 22;
        Clock.initialize();
    };

    /**
     * Sets type only. Unlike the no-argument constructor, it does not initialize Clock.
     */
    public AppHelper(int v){
        type = v;
    }

    /**
     * Reads optional monitoringData and rangingData bundles from the Intent extras and handles
     * each one. Ranging beacons are posted to every registered range notifier's handler and pushed
     * into the region's view model. Monitoring state goes to every monitor notifier, to
     * MonitoringStatus and to the region's view model. A null intent, null extras or a missing
     * bundle leaves that kind of data null, so its branch is skipped. Both branches can run for
     * the same intent.
     */
    public static void handleBeaconIntent(Context context, Intent intent) {
        RangingData rangingData = null;
        MonitoringData monitoringData;
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().getBundle("monitoringData") != null) {
                monitoringData = MonitoringData.fromBundle(intent.getExtras().getBundle("monitoringData"));
            } else {
                monitoringData = null;
            }
            if (intent.getExtras().getBundle("rangingData") != null) {
                rangingData = RangingData.fromBundle(intent.getExtras().getBundle("rangingData"));
            }
        } else {
            monitoringData = null;
        }
        if (rangingData != null) {
            LogManager.d("fj0", "got ranging data");
            if (rangingData.getBeacons() == null) {
                LogManager.w("fj0", "Ranging data has a null beacons collection");
            }
            Set unmodifiableset= Collections.unmodifiableSet(BeaconConsumerManager.getInstance(context).rangeNotifiers);
            // A null beacons collection is swapped for an empty list so notifiers still get a
            // collection. The view model update below still receives the raw value from
            // getBeacons, which may be null.
            Collection beacons = rangingData.getBeacons() != null ? rangingData.getBeacons() : new ArrayList();
            if (unmodifiableset != null) {
                // Each range notifier is cast to GTABeaconComponent, so a notifier of any other
                // type in the set throws ClassCastException.
                for (ComponentLifecycle datacallback : (Set<ComponentLifecycle>)unmodifiableset) {
                    rangingData.getRegion();
                    BaseServiceComponent component = (GTABeaconComponent) datacallback;
                    beacons.size();
                    // the beacons are handed to the component's own thread
                    component.handler.post(new ComponentTask(20, component, beacons));
                }
            } else {
                LogManager.d("fj0", "but ranging notifier is null, so we're dropping it.");
            }
            Object consumermanager = BeaconConsumerManager.getInstance(context);
            consumermanager = BeaconConsumerManager.getInstance(context);
            Region region = rangingData.getRegion();
            HashMap map = ((BeaconConsumerManager)consumermanager).regionViewModels;
            // The view model update runs only when regionViewModels already maps this region to a
            // view model.
            if (map.get(region)!=null) {
                consumermanager = BeaconConsumerManager.getInstance(context);
                region = rangingData.getRegion();
                map = ((BeaconConsumerManager)consumermanager).regionViewModels;
                RegionViewModel regionviewmodel = (RegionViewModel)map.get(region);
                if (regionviewmodel == null) {
                    regionviewmodel = new RegionViewModel();
                    map.put(region, regionviewmodel);
                }
                ((cg1)regionviewmodel.b.getValue()).k(rangingData.getBeacons());
            }
        }
        if (monitoringData != null) {
            LogManager.d("fj0", "got monitoring data");
            Set unmodifiableset = Collections.unmodifiableSet(BeaconConsumerManager.getInstance(context).monitorNotifiers);
            Region region1 = monitoringData.getRegion();
            // Encodes inside as 1 and outside as 0. Notifiers get the int, while MonitoringStatus
            // and the view model get the boxed Integer.
            int inside = monitoringData.isInside()? 1:0;
            Integer integer2 = inside;
            if (unmodifiableset != null) {
                Iterator iterator = unmodifiableset.iterator();
                while (iterator.hasNext()) {
                    Object datacallback = iterator.next();
                    Object[] arrayOfObject = new Object[1];
                    arrayOfObject[0] = datacallback;
                    LogManager.d("fj0", "Calling monitoring notifier: %s", arrayOfObject);
                    ((GTABeaconComponent) datacallback).updateRegionMonitoring(inside,region1);
                    // Local state is updated once per notifier inside the loop, so when the set is
                    // empty MonitoringStatus is not updated at all.
                    MonitoringStatus.getInstanceForApplication(context).updateLocalState(region1,integer2);
                    if (monitoringData.isInside()) {
                        monitoringData.getRegion();
                    } else {
                        monitoringData.getRegion();
                    }
                }
            }
            Object consumermanager = BeaconConsumerManager.getInstance(context);
            Region region2 = monitoringData.getRegion();
            HashMap map = ((BeaconConsumerManager)consumermanager).regionViewModels;
            // As with ranging, only a region already present in regionViewModels receives the
            // boxed inside value.
            if (map.get(region2)!=null) {
                consumermanager = BeaconConsumerManager.getInstance(context);
                Region region3 = monitoringData.getRegion();
                map = ((BeaconConsumerManager)consumermanager).regionViewModels;
                RegionViewModel regionviewmodel = (RegionViewModel)map.get(region3);
                if (regionviewmodel == null) {
                    regionviewmodel = new RegionViewModel();
                    map.put(region3, regionviewmodel);
                }
                ((cg1)regionviewmodel.a.getValue()).k(integer2);
            }
        }
    }

    /**
     * Returns a new Path with one segment from (n, n2) to (n3, n4). For example, (0, 0, 10, 5)
     * draws a line from the origin to (10, 5).
     */
    public static Path createLine(final float n, final float n2, final float n3, final float n4) {
        final Path path = new Path();
        path.moveTo(n, n2);
        path.lineTo(n3, n4);
        return path;
    }

    /**
     * Returns true when s holds a complete escape at n: a '%' followed by two characters whose
     * hexValue is not -1, all before the exclusive limit n2. The bound test comes first, so charAt
     * is never reached past n2. For "a%2F" with n=1 and n2=4, 3 < 4 and both digits pass, so the
     * result is true; with n2=3 it is false.
     */
    public static boolean isPercentEncodedAt(final int n, final int n2, final String s) {
        final int n3 = n + 2;
        return n3 < n2 && s.charAt(n) == '%' && SourceUtil.hexValue(s.charAt(n + 1)) != -1 && SourceUtil.hexValue(s.charAt(n3)) != -1;
    }
    
    /**
     * Checks vehicle, then case, then cabinet, so the first true check wins. Anything else is
     * labelled "tag".
     */
    public static String keyTypeName(KeyContainer keyManagementData)
    {
        if (keyManagementData.isVehicleType()) {
            return "keycar";
        }
        if (keyManagementData.isCaseType()) {
            return "keybag";
        }
        if (keyManagementData.isCabinetType()) {
            return "keycabinet";
        }
        return "tag";
    }

    /**
     * Decodes %XX escapes in s between start n and end n2. It also turns '+' into a space unless
     * bit 0x4 of n3 is set. Bits 0x1 and 0x2 replace the start with 0 and the end with s.length().
     * If no '%' or decodable '+' occurs, the plain substring is returned and no buffer is created.
     */
    public static String percentDecode(final String s, final int n, final int n2, final int n3) {
        int n5 = 0;
        int n4;
        if ((n3 & 0x1) != 0x0) {
            n4 = 0;
        }
        else {
            n4 = n;
        }
        int length;
        if ((n3 & 0x2) != 0x0) {
            length = s.length();
        }
        else {
            length = n2;
        }
        if ((n3 & 0x4) == 0x0) {
            n5 = 1;
        }
        // Throws NullPointerException for a null s before any scanning starts.
        s.getClass();
        int i = n4;
        while (i < length) {
            final char char1 = s.charAt(i);
            if (char1 != '%' && (char1 != '+' || n5 == 0)) {
                i++;
                continue;
            }
            final okio.Buffer buffer2 = new okio.Buffer();
            // Everything before the first escape is copied unchanged. For "ab%20c", "ab" is copied
            // and decoding starts at the '%'.
            buffer2.writeRange(n4, i, s);
            while (i < length) {
                final int n6 = s.codePointAt(i);
                // A '%' needs two more characters before the end. A '%' too close to the end, or
                // one followed by a non-hex character, is written through as a literal character.
                if (n6 == 37 && i + 2 < length) {
                    final int m = SourceUtil.hexValue(s.charAt(i + 1));
                    final int m2 = SourceUtil.hexValue(s.charAt(i + 2));
                    if (m != -1 && m2 != -1) {
                        // Joins the two digits into one byte, high digit first. "%41" gives (4 <<
                        // 4) + 1 = 65.
                        buffer2.writeByte((m << 4) + m2);
                        // Moves past the '%' and both digits. A '%' is one char, so i advances by
                        // 3.
                        i += 2 + Character.charCount(n6);
                        continue;
                    }
                }
                else if (n6 == 43 && n5 != 0) {
                    // '+' becomes a space only while n5 is set, that is, while bit 0x4 of n3 is
                    // clear.
                    buffer2.writeByte(32);
                    i++;
                    continue;
                }
                buffer2.writeCodePoint(n6);
                i += Character.charCount(n6);
            }
            return buffer2.readText();
        }
        return s.substring(n4, length);
    }

    /**
     * Percent-encodes s between i and length. It always escapes control characters, DEL and every
     * character listed in s2; other characters depend on the bits of j. Bits 0x1 and 0x2 replace
     * the start with 0 and the end with s.length(). The first loop only scans, and if nothing
     * needs work the plain substring is returned.
     */
    public static String percentEncode(final String s, int i, int length, final String s2, int j) {
        if ((j & 0x1) != 0x0) {
            i = 0;
        }
        if ((j & 0x2) != 0x0) {
            length = s.length();
        }
        // n2 starts set, and bit 0x8 clears it. While set, a '%' may stay literal and tab, LF, FF
        // and CR are dropped; while clear, every '%' is escaped and those four are escaped too.
        int n2;
        if ((j & 0x8) != 0x0) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        // n3 is cleared by bit 0x10 and only matters while n2 is set. It keeps a '%' literal only
        // where isPercentEncodedAt finds a full escape, so "%zz" becomes "%25zz".
        int n3;
        if ((j & 0x10) != 0x0) {
            n3 = 0;
        }
        else {
            n3 = 1;
        }
        // n4 is cleared by bit 0x20. While set, '+' is always rewritten: as "+" when n2 is set and
        // as "%2B" otherwise. While clear, '+' goes through the general test like any other
        // character.
        int n4;
        if ((j & 0x20) != 0x0) {
            n4 = 0;
        }
        else {
            n4 = 1;
        }
        // n5 is cleared by bit 0x40. While set, code points at or above 128 pass through
        // literally; while clear, they are escaped byte by byte.
        int n5;
        if ((j & 0x40) != 0x0) {
            n5 = 0;
        }
        else {
            n5 = 1;
        }
        int pos = i;
        while (pos < length) {
            final int n6 = s.codePointAt(pos);
            // Tabs and line breaks are below 32 and fail this test, so they always reach the
            // second loop, which drops or escapes them.
            if (n6 >= 32 && n6 != 127 && (n6 < 128 || n5 != 0) && !StringSplitter.containsChar(s2, (char) n6)
                    && (n6 != 37 || n2 != 0 && (n3 == 0 || isPercentEncodedAt(pos, length, s)))
                    && (n6 != 43 || n4 == 0)) {
                pos += Character.charCount(n6);
                continue;
            }
            // the first code point that needs escaping: copy the plain prefix, encode the rest
            final okio.Buffer buffer = new okio.Buffer();
            buffer.writeRange(i, pos, s);
            okio.Buffer utf8Buffer = null;
            int codePoint;
            for (; pos < length; pos += Character.charCount(codePoint)) {
                codePoint = s.codePointAt(pos);
                // tabs, line feeds, form feeds and carriage returns are dropped when n2 is set
                if (n2 == 0 || codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13) {
                    if (codePoint == 43 && n4 != 0) {
                        buffer.writeText(n2 != 0 ? "+" : "%2B");
                    }
                    else if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || n5 != 0)
                            && !StringSplitter.containsChar(s2, (char) codePoint)
                            && (codePoint != 37 || n2 != 0 && (n3 == 0 || isPercentEncodedAt(pos, length, s)))) {
                        buffer.writeCodePoint(codePoint);
                    }
                    else {
                        // The byte buffer is created on the first character that needs escaping
                        // and then reused. Each character's bytes are fully drained before the
                        // next character is added.
                        if (utf8Buffer == null) {
                            utf8Buffer = new okio.Buffer();
                        }
                        utf8Buffer.writeCodePoint(codePoint);
                        // each UTF-8 byte becomes %XX
                        while (!utf8Buffer.exhausted()) {
                            final byte b = utf8Buffer.readByte();
                            buffer.writeByte(37);
                            final char[] digits = HexTable.digits;
                            // The 0xFF mask undoes sign extension. Byte 0xC3 is -61 as a Java
                            // byte, (b & 0xFF) is 195, and shifting right by 4 gives 12. So 0xC3
                            // looks up digits[12] and then digits[3].
                            buffer.writeByte(digits[(b & 0xFF) >> 4 & 0xF]);
                            buffer.writeByte(digits[b & 0xF]);
                        }
                    }
                }
            }
            return buffer.readText();
        }
        return s.substring(i, length);
    }

    /**
     * Splits s at '&' into a flat list of alternating names and values. Only the first '=' in a
     * part separates name from value, so "a=1&b" gives [a, 1, b, null] and "k=x=y" gives [k, x=y].
     * Because the loop runs while i <= s.length(), an empty s still yields ["", null], and a
     * trailing '&' adds one more such pair.
     */
    public static ArrayList parseQuery(final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        int n;
        for (int i = 0; i <= s.length(); i = n + 1) {
            n = StringSplitter.indexOfChar('&', i, 4, s);
            if (n == -1) {
                n = s.length();
            }
            final int n3 = StringSplitter.indexOfChar('=', i, 4, s);
            // An '=' found past the current '&' belongs to a later part, so this part is treated
            // as having no value.
            if (n3 != -1 && n3 <= n) {
                list.add(s.substring(i, n3));
                list.add(s.substring(n3 + 1, n));
            }
            else {
                list.add(s.substring(i, n));
                list.add(null);
            }
        }
        return list;
    }

    /**
     * Returns data unchanged after casting it to the type that matches this.type and fetching the
     * matching hook from HookRegistry. The getClass call is only a null check, so a null hook
     * throws NullPointerException. Non-null data of the wrong type throws ClassCastException.
     */
    @Override
    public Object applyHook(Object data) {
        switch (this.type) {
            case 16: {
                SubscribeAction action = (SubscribeAction) data;
                HookRegistry.instance.getExecutionHook().getClass();
                return action;
            }
            case 18: {
                SubscriptionHandler handler = (SubscriptionHandler) data;
                HookRegistry.instance.getSubscriberHook().getClass();
                return handler;
            }
            default: {
                SourceAction action = (SourceAction) data;
                HookRegistry.instance.getExecutionHook().getClass();
                return action;
            }
        }
    }

    @Override
    public void close2(Object data) throws IOException {
        ((InputStream) data).close();
    }

    /**
     * Returns data2 as a SubscribeAction after the same null check on the execution hook. data is
     * only cast to ValueStream.
     */
    @Override
    public Object combine(Object data, Object data2) {
        ValueStream stream = (ValueStream) data;
        SubscribeAction appdata = (SubscribeAction) data2;
        HookRegistry.instance.getExecutionHook().getClass();
        return appdata;
    }

    @Override
    public ve1 getModelLoader(HtmlTextRenderer factory) {
        return new UriStreamLoader(factory.loaderFor(Uri.class, InputStream.class), 0);
    }

    @Override
    public void onTimestamp(long l) {
    };

    /**
     * elapsedRealtime counts from boot, including deep sleep, and is not changed by wall-clock
     * adjustments. That makes it fit for measuring intervals but not for dates.
     */
    @Override
    public long currentMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Reads report settings and supplies defaults for missing keys: cache_duration 3600 seconds,
     * 10 uploads per minute, backoff base 1.2, 60-second backoff steps and 8 custom exception
     * events. "features" is required, and getJSONObject throws JSONException without it. Its flags
     * default to reports on, ANRs off and build ids off.
     */
    @Override
    public ReportSettings parseSettings(AppHelper appData, JSONObject jsonObject) throws JSONException {
        int settingsVersion = jsonObject.optInt("settings_version", 0);
        int cacheDuration = jsonObject.optInt("cache_duration", 3600);
        double onDemandUploadRate = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double onDemandBackoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2);
        int onDemandBackoffStepDurationSeconds = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        // When "session" is missing, the default of 8 is read from an empty JSONObject.
        SessionSettings sessionSettings = jsonObject.has("session")? new SessionSettings(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8)):new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        JSONObject featuresJson = jsonObject.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false));
        // Without expires_at, expiry is now plus the cache duration, so 3600 gives now + 3,600,000
        // ms. The cast to long comes before the multiplication, so a large cache_duration cannot
        // overflow int.
        long expiresAt = jsonObject.has("expires_at") ? jsonObject.optLong("expires_at") : (((long) cacheDuration) * 1000) + System.currentTimeMillis();
        return new ReportSettings(expiresAt, sessionSettings, featureFlags, onDemandUploadRate, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * Writes -1 for a null array, which keeps it apart from an empty array that writes 0.
     * Otherwise it writes the size, then each key and its Parcels.wrap-wrapped value in index
     * order.
     */
    @Override
    public void writeSparseArray(Object value, Parcel parcel) {
        SparseArray array = (SparseArray)value;
        if(array == null) {
            parcel.writeInt(-1);
        } else {
            int size = array.size();
            parcel.writeInt(size);

            for(int index = 0; index < array.size(); ++index) {
                parcel.writeInt(array.keyAt(index));
                parcel.writeParcelable(Parcels.wrap(array.valueAt(index)), 0);
            }
        }

    }

    /**
     * Reports InputStream as the data type, matching what openStream returns and close2 closes.
     */
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Writes the GIF's original encoded bytes, taken from the decoder's source buffer, straight to
     * the file; frames are not re-encoded. asReadOnlyBuffer makes a view with its own position, so
     * writing never moves the drawable's buffer. An IOException is logged when the tag allows
     * warnings, and the method returns false.
     */
    @Override
    public boolean encodeToFile(Object data, File file, Options options) {
        ResourceHolder resource = (ResourceHolder)data;
        GifDrawable gifDrawable = (GifDrawable)resource.get();
        boolean written = false;

        try {
            MappedFiles.writeBuffer(((GifFrameDecoder) gifDrawable.state.frameSource).source.buffer.asReadOnlyBuffer(), file);
            written = true;
        } catch (IOException ex) 
        {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", ex);
            }

        }

        return written;
    }

    /**
     * Feeds the retriever from an in-memory ByteBuffer through ByteBufferDataSource instead of a
     * file path.
     */
    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object value) {
        ByteBuffer data = (ByteBuffer)value;
        retriever.setDataSource(new ByteBufferDataSource(data));
    }

    /**
     * Matches encodeToFile: SOURCE makes Glide cache the original source data rather than a
     * transformed resource.
     */
    @Override
    public EncodeStrategy encodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

}
