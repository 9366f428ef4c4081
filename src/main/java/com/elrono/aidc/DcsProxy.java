/*
 * Turns typed get and set calls for scanner settings into JSON-RPC 2.0 request strings, sends them
 * through AidcManager.dataCollectionService.execute, and turns the replies back into Java values
 * or exceptions. Reads and writes of a setting build a small IScp byte frame: a leading frame or
 * group byte, fid, pid, then any data. getJSONArray and formatIscpCommand wrap that frame in a
 * "scanner.iscp" request. sendReadCommand passes the reply to getReplyByteArray, which returns the
 * raw reply bytes for the typed getters to pick apart by position. sendWriteCommand passes the
 * reply to checkIscpResultStatus, which only checks status. Device enable, trigger and device-list
 * calls build their own JSON-RPC objects, and every method is static and shares only constants,
 * the tag and the service reference.
 */
package com.elrono.aidc;

import android.os.RemoteException;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewModelErrors;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public class DcsProxy {
    
    // path of DCS scanner coupled to an IScp message
    private static final String SCANNER_ISCP = "scanner.iscp";
    
    // path of Device.ListDevices
    private static final String DEVICE_LIST_DEVICES = "device.listDevices";
    
    // path of Device.SetEnable commond
    private static final String DEVICE_SET_ENABLED = "device.setEnabled";
    
    // fid for given IScp message payload
    static final byte CONTROL_CONFIGURATION_GID = (byte) 0x40; // 64
    /**
     * Has the same value (0x41) as FrameType.SETUP_WRITE; setBooleanValue, setIntergeValue and
     * setTwoBytesValue use it as the leading byte of their write frames.
     */
    static final byte TRIGGER_ACTIVATION_FID = (byte) 0x41; // 65
    static final byte SETUP_TRIGGER_GID = (byte) 0x70; // 112
    static final byte RESET_FACTORY_DEFAULTS_EX = (byte) 0x06; // 6
    
    /**
     * Neither value has a case in getErrorMessage, so passing either there yields the generic
     * "Failed on set/get request." text.
     */
    static final int REMOTE_EXCEPTION = -10;
    static final int JSON_EXCEPTION = -11;
    
    // method token strings
    private static final String JSONRPC = "jsonrpc";
    /**
     * Members of a JSON-RPC 2.0 request object. formatIscpCommand, setDeviceEnable and setTrigger
     * send all four; isDeviceEnabled sends no params.
     */
    private static final String METHOD = "method";
    private static final String PARAMS = "params";
    private static final String ID = "id";
    
    // JSONRPC version
    private static final String JSONRPC_VERSION = "2.0";
    
    /**
     * Keys inside params: device holds the name from getDcsDeviceName, iscp the frame array and
     * state the requested boolean. isDeviceEnabled also reads device and state back from each
     * listed item.
     */
    private static final String DEVICE = "device";
    private static final String ISCP = "iscp";
    private static final String STATE = "state";
    
    /*
     *  IScp FrameType values
     */
    public class FrameType{
        /**
         * Possible first bytes of an IScp frame; checkIscpResultStatus requires a write reply to
         * start with RESULT.
         */
        public static final byte SETUP_READ = (byte) 0x40;   // Device set-up “read”
        public static final byte SETUP_WRITE =(byte) 0x41;    // Device set-up “write”
        public static final byte SETUP_REPLAY = (byte) 0x50; // Device replay for set-up command
        /**
         * Since 0x51 is below 0x80, its signed byte value equals the unsigned int carried in the
         * reply array, so the int comparison in checkIscpResultStatus matches.
         */
        public static final byte RESULT = (byte) 0x51;             // Result type.
        /**
         * Used as the frame byte by setControlBooleanValue and setControlCommand.
         */
        public static final byte CONTROL_WRITE = (byte) 0x42;      // Device control “write”/action
        public static final byte STATUS_READ = (byte) 0x43;  // Device status “read”
        public static final byte STATUS_REPLAY = (byte) 0x53; // Device replay for status command
    }
    
    /*
     * Get a one-character value, return String
     */
    public static String getOneCharacter(String scanner, byte fid, byte pid) throws RemoteException, JSONException{
        
        // A read frame is CONTROL_CONFIGURATION_GID (0x40, the same value as FrameType.SETUP_READ)
        // followed by fid and pid, with no data bytes.
        byte[] cmd = { DcsProxy.CONTROL_CONFIGURATION_GID, fid, pid };
        byte[] replyValue = sendReadCommand(scanner, cmd);
        
        /* Data returned in a reply message. */
        if ( replyValue.length < 4 ) {
            // A reply shorter than 4 bytes carries no value. If at least 2 bytes exist, byte 1 is
            // treated as a status code and mapped to text by getErrorMessage; otherwise a generic
            // length error is thrown.
            if (replyValue.length >= 2) 
            { 
                String errorMessage = getErrorMessage(replyValue[1]); 
                throw new JSONException(StringUtils2.builderOf(errorMessage, ". Result error code: ").append(replyValue[1]).toString());
            } else {
                throw new JSONException("Failed on sendReadCommand, replyValue.length < 4 ");
            }
        }
        // Byte 3 is the value, decoded as a one-byte string in the platform default charset; a
        // reply whose byte 3 is 0x41 gives "A".
        String retValue = new String(replyValue, 3, 1);
        
        return retValue;
    }

    /*
     * Get a two-bytes value, return int. Note: int is 4 bytes
     */
    public static int getTwoBytesValue(String scanner, byte fid, byte pid) throws RemoteException,
    JSONException {
        
        byte[] cmd = { DcsProxy.CONTROL_CONFIGURATION_GID, fid, pid };
        byte[] replyValue = sendReadCommand(scanner, cmd);
        
        /* Data returned in a reply message. */
        if ( replyValue.length < 5 ) {
            // Two data bytes at indexes 3 and 4 are needed, so the minimum reply length here is 5
            // rather than 4.
            if ( replyValue.length >= 2 ) {
                String errorMessage = getErrorMessage(replyValue[1]);
                throw new JSONException(StringUtils2.builderOf(errorMessage, ". Result error code: ").append(replyValue[1]).toString());
            } else {
                throw new JSONException("Failed on sendReadCommand, replyValue.length < 5 ");
            }
        }
        // two bytes value are returned in replyValue[3] and replyValue[4]; they become the lowest two bytes of the int
        byte[] data = new byte[4];
        // Copying into positions 2 and 3 of a zero-filled 4-byte array and reading it big-endian
        // (ByteBuffer's default) yields an unsigned 0 to 65535 value. Example: reply bytes 0x01,
        // 0x2C give {0, 0, 0x01, 0x2C}, which reads as 300.
        System.arraycopy(replyValue, 3, data, 2, 2);
        ByteBuffer wrapped = ByteBuffer.wrap(data);
        int retValue = wrapped.getInt(); // 4 bytes int;

        return retValue;
    }

    /*
     * Get a integer value, return int, range [0 - 255].
     */
    public static int getIntergeValue(String scanner, byte fid, byte pid) throws RemoteException, JSONException{
        
        // MyLog.d has an empty body, so these trace calls only evaluate their arguments, such as
        // string concatenations, and produce no output.
        MyLog.d(tag, "Enter getIntergeValue");
        byte[] cmd = { DcsProxy.CONTROL_CONFIGURATION_GID, fid, pid };
        byte[] replyValue = sendReadCommand(scanner, cmd);
        
        /* Data returned in a reply message. */
        if ( replyValue.length < 4 ) {
            if ( replyValue.length >= 2 ) {
                String errorMessage = getErrorMessage(replyValue[1]);
                throw new JSONException(StringUtils2.builderOf(errorMessage, ". Result error code: ").append(replyValue[1]).toString());
            } else {
                throw new JSONException("Failed on sendReadCommand, replyValue.length < 4 ");
            }
        }
        // Masking reads byte 3 as unsigned, so 0xC8 yields 200 instead of -56.
        int retValue = replyValue[3] & 0xFF;
        
        MyLog.d(tag, StringUtils2.concat(retValue, "retValue = "));
        MyLog.d(tag, "Exit getIntergeValue");
        return retValue;
    }

    /*
     * Get a boolean value, return boolean.
     */
    public static boolean getBooleanValue(String scanner, byte fid, byte pid) throws RemoteException, JSONException{
        
        MyLog.d(tag, "Enter getBooleanValue");
        byte[] cmd = { DcsProxy.CONTROL_CONFIGURATION_GID, fid, pid };
        byte[] replyValue = sendReadCommand(scanner, cmd);
        
        MyLog.d(tag, "replyValue.length = " + replyValue.length);
        
        boolean retValue = false;
        /* Data returned in a reply message. */
        if (replyValue.length < 4) { 
            MyLog.d(tag, "replyValue.length < 4, throw exception");
            if (replyValue.length >= 2) 
            { 
                String errorMessage = getErrorMessage(replyValue[1]); 
                throw new JSONException(StringUtils2.builderOf(errorMessage, ". Result error code: ").append(replyValue[1]).toString());
            } else {
                throw new JSONException("Failed on sendReadCommand, replyValue.length < 4 ");
            }
        }
        MyLog.d(tag, "get state status");
        // Only a value of exactly 1 gives true; 0 or any other byte leaves the default false.
        if (replyValue[3] == 1) {
            MyLog.d(tag, "replyValue[3] == 1");
            retValue = true;
        }
        
        MyLog.d(tag, "Exit getBooleanValue");
        return retValue;
    }

    /*
     * Get a string (a string of bytes to be decoded into chars), return String.
     */
    public static String getStringValue(String scanner, byte fid, byte pid) throws RemoteException, JSONException{
        
        MyLog.d(tag, "Enter getStringValue");
        byte[] cmd = { DcsProxy.CONTROL_CONFIGURATION_GID, fid, pid };
        byte[] replyValue = sendReadCommand(scanner, cmd);
        String retValue = null;
        
        /* Data returned in a reply message. */
        if ( replyValue.length < 5 ) {
            if ( replyValue.length >= 2 ) {
                String errorMessage = getErrorMessage(replyValue[1]);
                throw new JSONException(StringUtils2.builderOf(errorMessage, ". Result error code: ").append(replyValue[1]).toString());
            } else {
                throw new JSONException("Failed on sendReadCommand, replyValue.length < 5 ");
            }
        }
        
        // replyValue[4] is the string length;
        byte stringLen = replyValue[4];
        // Byte 4 holds the text length and the text starts at byte 5; byte 3 is not read. Example:
        // a reply with 3 at index 4 followed by 'a', 'b', 'c' gives "abc".
        if (stringLen == 0) { 
            retValue = "";
        } else {
            // The bytes are decoded with the platform default charset, the same one setStringValue
            // uses to encode.
            retValue = new String(replyValue, 5, stringLen);
        }
        MyLog.d(tag, "Exit getStringValue");
        return retValue;
    }
    
    /*
     * Set a boolean value, throw JSONException on error.
     */
    public static void setBooleanValue(String scanner, byte fid, byte pid, boolean state) throws RemoteException, JSONException {
        
        // A boolean write sends 1 or 0 as the single data byte after fid and pid.
        byte[] cmd = { DcsProxy.TRIGGER_ACTIVATION_FID, fid, pid, (byte) (state ? 1: 0) };
        sendWriteCommand(scanner, cmd);
    }
    
    /*
     * Set DCS device enable or disable.
     */
    public static void setDeviceEnable(String device, boolean enable) throws JSONException, RemoteException {

        MyLog.d(tag, "Enter setDeviceEnable");
        
        // Only "Internal" and "wedge" map to a name; for others this is null, and org.json's put
        // with a null value leaves device out of params.
        String dcsDeviceName = getDcsDeviceName(device);
        
        // build json param object
        JSONObject paramsObj = new JSONObject();
        paramsObj.put(DEVICE, dcsDeviceName);
        paramsObj.put(STATE, enable);
        
        // build json RPC request format for setEnabled
        JSONObject cmdObj = new JSONObject();
        // Fixed id 2, equal to WRITE_REQUEST_ID; the reply's id is not checked in this method.
        int id = 2;
        cmdObj.put(ID, id);
        cmdObj.put(JSONRPC, JSONRPC_VERSION);
        cmdObj.put(METHOD, DEVICE_SET_ENABLED);
        cmdObj.put(PARAMS, paramsObj);
        String cmdString = cmdObj.toString();
        MyLog.d(tag, StringUtils.concat("cmdString = ", cmdString));
        
        String resultString = AidcManager.dataCollectionService.execute(cmdString);
        MyLog.d(tag, StringUtils.concat("resultString = ", resultString));
        
        // A reply that is not valid JSON object text makes this constructor throw JSONException.
        JSONObject resultObj = new JSONObject(resultString);
        MyLog.d(tag, "resultObj = " + resultObj.toString());
        
        // A result member must echo the requested state, or a mismatch throws. getBoolean also
        // throws if the result cannot be read as a boolean.
        if (resultObj.has(RESULT))
        {
            MyLog.d(tag, "got result object");
            boolean resultState = resultObj.getBoolean(RESULT);
            if (resultState != enable) {
                MyLog.d(tag, "set state do not match result state");
                throw new JSONException("Failed on setDeviceEnable. Set state = " + enable + ", returned state = " + resultState + ".");
            }
        }
        else if (resultObj.has(ERROR)) 
        {
            MyLog.d(tag, "get the error property");
            // Error objects use the JSON-RPC 2.0 shape. getInt and getString throw JSONException
            // when code or message is missing; otherwise the pair goes to
            // ViewModelErrors.reportError.
            JSONObject errorObj = resultObj.getJSONObject("error");
            int errCode = errorObj.getInt(ERROR_CODE);
            String errMessage = errorObj.getString(ERROR_MESSAGE);    
            ViewModelErrors.reportError(errCode, errMessage, " Result error code: ");
        }
        else {
            // A reply with neither result nor error counts as a failure.
            throw new JSONException("Failed on setDeviceEnable. No result returned.");
        }
        
        
        MyLog.d(tag, "Exit setDeviceEnable");
    }
    
    /*
     * Set a boolean value under control configuration, throw JSONException on error.
     */
    public static void setControlBooleanValue(String scanner, byte fid, byte pid, boolean state) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter setControlBooleanValue");
        // Same 1/0 data byte as setBooleanValue, but under CONTROL_WRITE (0x42) instead of 0x41.
        byte[] cmd = { DcsProxy.FrameType.CONTROL_WRITE, fid, pid, (byte) (state ? 1 : 0) };
        sendWriteCommand(scanner, cmd);
        MyLog.d(tag, "Exit setControlBooleanValue");
    }

    /*
     * Set a control value. (The length of the data has to be two - one byte for fid and one byte for pid).
     */
    public static void setControlCommand(String scanner, byte fid, byte pid) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter setControlCommand");
        // Only fid and pid follow the frame byte; this is an action with no data value.
        byte[] cmd = { DcsProxy.FrameType.CONTROL_WRITE, fid, pid };
        sendWriteCommand(scanner, cmd);
        MyLog.d(tag, "Exit setControlCommand");
    }

    /*
     * Set a integer value, throw JSONException on error. Note: the argument "value" is a integer.
     */
    public static void setIntergeValue(String scanner, byte fid, byte pid, int value) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter setIntergeValue");
        // The cast keeps the low 8 bits: 300 becomes 44 and -1 becomes 0xFF. validateRangeValues
        // can check the range before this call.
        byte[] cmd = { DcsProxy.TRIGGER_ACTIVATION_FID, fid, pid, (byte)value};
        sendWriteCommand(scanner, cmd);
        MyLog.d(tag, "Exit setIntergeValue");
    }

    /*
     * Set a one-character value, given either as a single character or as a "\xHH" hex escape.
     */
    public static void setOneCharacter(String scanner, byte fid, byte pid, String value) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter setOneCharacter");
        byte[] data = new byte[1];
        // An empty string passes this check and skips both branches below, so data keeps its
        // initial 0 and a zero byte is written.
        if (value == null) {
            MyLog.d(tag, "string == null");
            throw new JSONException("Invalid values.");
        }
        if (value.length() > 1) {
            MyLog.d(tag, "string.length() > 1");
            // Longer input is accepted only as exactly four characters starting with \x or \X; the
            // last two are parsed as hex. Example: "\x1B" parses "1B" to 27. Non-hex digits make
            // Integer.parseInt throw NumberFormatException.
            if (4 != value.length() || !value.startsWith("\\x") && !value.startsWith("\\X")) {
                MyLog.d(tag, "string.length > 1");
                throw new JSONException("Invalid values. Only allows one-character.");
            }
            MyLog.d(tag, "found \\x in string");
            data[0] = (byte) Integer.parseInt(value.substring(2), 16);
        } else if (value.length() == 1) {
            MyLog.d(tag, "string.length() == 1");
            // Only data[0] is sent below, so a character that encodes to more than one byte is cut
            // to its first byte.
            data = value.getBytes();
        }
        // Setup write frame: SETUP_WRITE, fid, pid, then the single character byte.
        byte[] cmd = { DcsProxy.FrameType.SETUP_WRITE, fid, pid, data[0] };
        sendWriteCommand(scanner, cmd);
        MyLog.d(tag, "Exit setOneCharacter");
    }

    /*
     * Set a string value; the string length goes to cmd[4], the string bytes follow from cmd[5].
     */
    public static void setStringValue(String scanner, byte fid, byte pid, String value) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter setStringValue");
        byte[] header = { DcsProxy.FrameType.SETUP_WRITE, fid, pid };
        byte[] bytes = value.getBytes();
        // Five header bytes come before the text: frame byte, fid, pid, byte 3 left at 0 by Java's
        // zero-filled arrays, and the length at index 4. This matches the layout getStringValue
        // reads. Example: "ab" gives {0x41, fid, pid, 0, 2, 'a', 'b'}.
        byte[] cmd = new byte[bytes.length + 5];
        System.arraycopy(header, 0, cmd, 0, 3);
        // The cast keeps the length's low 8 bits; getJSONArray later masks each byte with 0xFF, so
        // lengths up to 255 travel as their true value.
        cmd[4] = (byte) bytes.length;
        System.arraycopy(bytes, 0, cmd, 5, bytes.length);
        sendWriteCommand(scanner, cmd);
        MyLog.d(tag, "Exit setStringValue");
    }

    /*
     * Set a two-bytes value, throw JSONException on error. Note: the argument "value" is a integer, but only two bytes are used.
     */
    public static void setTwoBytesValue(String scanner, byte fid, byte pid, int value) throws RemoteException, JSONException {
        
        ByteBuffer b = ByteBuffer.allocate(4);
        // putInt writes big-endian, so array[2] and array[3] are the high and low bytes of the
        // lower 16 bits. Example: 300 gives {0, 0, 0x01, 0x2C}, so 0x01 and 0x2C are sent; higher
        // bits are dropped.
        b.putInt(value);
        byte[] array = b.array();
        byte[] cmd = { DcsProxy.TRIGGER_ACTIVATION_FID, fid, pid, array[2], array[3] };
        
        sendWriteCommand(scanner, cmd);
    }

    /*
     * Set trigger enable/disable.
     */
    public static void setTrigger(String device, boolean enable) throws JSONException, RemoteException {
        
        MyLog.d(tag, "Enter setTrigger");
        
        // As in setDeviceEnable, an unmapped name gives null and leaves device out of params.
        String dcsDeviceName = getDcsDeviceName(device);
        
        // build json param object
        JSONObject paramsObj = new JSONObject();
        paramsObj.put(DEVICE, dcsDeviceName);
        paramsObj.put(STATE, enable);
        
        // build json RPC request format for setTrigger
        JSONObject cmdObj = new JSONObject();
        int id = 2;
        cmdObj.put(ID, id);
        cmdObj.put(JSONRPC, JSONRPC_VERSION);
        // Method name written inline rather than through a constant; the request id is again the
        // fixed 2.
        cmdObj.put(METHOD, "scanner.setTrigger");
        cmdObj.put(PARAMS, paramsObj);
        String cmdString = cmdObj.toString();
        MyLog.d(tag, StringUtils.concat("cmdString = ", cmdString));
        
        String resultString = AidcManager.dataCollectionService.execute(cmdString);
        MyLog.d(tag, StringUtils.concat("resultString = ", resultString));
        
        // Unlike setDeviceEnable, a null reply is rejected before parsing.
        if (resultString == null) {
            throw new JSONException("No result returned");
        }
        
        JSONObject resultObj = new JSONObject(resultString);
        MyLog.d(tag, "resultObj = " + resultObj.toString());
        
        // Any result value counts as success; its content is not inspected.
        if (resultObj.has(RESULT))
        {
            MyLog.d(tag, "Exit setTrigger");
        }
        else if (resultObj.has(ERROR))
        {
            MyLog.d(tag, "get the error property");
            JSONObject errorObj = resultObj.getJSONObject(ERROR);
            int errCode = errorObj.getInt(ERROR_CODE);
            String errMessage = errorObj.getString(ERROR_MESSAGE);
            ViewModelErrors.reportError(errCode, errMessage, " Result error code: ");
        }
        else {
            throw new JSONException("No result returned");
        }
    }

    /**
     * Lists all devices and returns the state of the first entry whose device name equals the
     * mapped name. Returns false when no entry matches, including when getDcsDeviceName yields
     * null.
     */
    public static boolean isDeviceEnabled(String device) throws JSONException, RemoteException {
        
        MyLog.d(tag, "Enter isDeviceEnabled");
        String dcsDeviceName = getDcsDeviceName(device);
        MyLog.d(tag, StringUtils.concat("dcsDeviceName = ", dcsDeviceName));
        boolean deviceEnabled = false;
        
        // build our json object
        JSONObject cmdObj = new JSONObject();
        // Id 1, equal to READ_REQUEST_ID; listDevices needs no params member.
        int id = 1;
        cmdObj.put(ID, id);
        cmdObj.put(JSONRPC, JSONRPC_VERSION);
        cmdObj.put(METHOD, DEVICE_LIST_DEVICES);
        String cmdString = cmdObj.toString();
        MyLog.d(tag, StringUtils.concat("cmdString = ", cmdString));
        
        String resultString = AidcManager.dataCollectionService.execute(cmdString);
        MyLog.d(tag, StringUtils.concat("resultString = ", resultString));
        JSONObject resultObj = new JSONObject(resultString);
        
        // An error member is not decoded here; any reply without result throws.
        if (!resultObj.has(RESULT))
        {
            MyLog.d(tag, "No result object was found.");
            throw new JSONException("Failed on isDeviceEnabled. No result value returned.");
        }
        MyLog.d(tag, "got result object");
        
        JSONArray resultArray = resultObj.getJSONArray(RESULT);
        MyLog.d(tag, "resultArray = " + resultArray.toString());
        int len = resultArray.length();
        MyLog.d(tag, StringUtils2.concat(len, "len = "));
        for (int i = 0; i < len; i++) {
            MyLog.d(tag, StringUtils2.concat(i, "i = "));
            // getString turns each element into text, which is then parsed as an object. Each
            // element must therefore be, or encode, a JSON object with device and state.
            String itemStr = resultArray.getString(i);
            MyLog.d(tag, StringUtils.concat("itemStr = ", itemStr));
            JSONObject itemObj = new JSONObject(itemStr);
            MyLog.d(tag, "itemObj = " + itemObj.toString());
            String str = itemObj.getString(DEVICE);
            if (str.equals(dcsDeviceName)) {
                MyLog.d(tag, "found requested device name");
                deviceEnabled = itemObj.getBoolean(STATE);
                MyLog.d(tag, "state = " + deviceEnabled);
                // Stops at the first match, so later entries with the same name are ignored.
                break;
            }
        }
        
        MyLog.d(tag, "Exit isDeviceEnabled");
        return deviceEnabled;
    }

    /*
     * Utility method for converting an IScp device specification to the internal DCS identifer
     */
    private static String getDcsDeviceName(String device) {
        
        MyLog.d(tag, "Enter getDcsDeviceName");
        String dcsDeviceName = null;
        // Matches are exact and case-sensitive: "internal" yields null. A null argument throws
        // NullPointerException from device.equals.
        if (device.equals("Internal")) {
            MyLog.d(tag, "is Internal");
            dcsDeviceName = "dcs.scanner.imager";
        } else if (device.equals("wedge")) {
            MyLog.d(tag, "is wedge");
            dcsDeviceName = "dcs.wedge";
        }
        MyLog.d(tag, "Exit getDcsDeviceName");
        return dcsDeviceName;
    }

    /*
     * Utility method to send an IScp read command to a given device and either
     * obtain the reply or throw an exception (if an error occurs).
     */
    public static byte[] sendReadCommand(String device, byte[] cmd) throws RemoteException, JSONException {
        
        MyLog.d(tag, "Enter sendReadCommand");
        // Each frame byte becomes an unsigned int in the iscp array.
        JSONArray iscpArray = getJSONArray(cmd);
        // READ_REQUEST_ID (1) goes into id; unlike sendWriteCommand, the read path does not
        // compare the reply's id.
        String commandString = formatIscpCommand(device, READ_REQUEST_ID, iscpArray);
        MyLog.d(tag, StringUtils.concat("commandString = ", commandString));
        String resultString = AidcManager.dataCollectionService.execute(commandString);
        MyLog.d(tag, StringUtils.concat("resultString = ", resultString));
        
        // The returned array is the raw reply frame; the typed getters index into it by position.
        byte[] replyByteArray = getReplyByteArray(resultString);
        MyLog.d(tag, "Exit sendReadCommand");
        return replyByteArray;
    }
    
    /*
     * Utility method to send an IScp write command to a given device and either
     * obtain the reply or throw an exception (if an error occurs).
     */
    public static void sendWriteCommand(String device, byte[] cmd) throws RemoteException, JSONException{
        
        MyLog.d(tag, "Enter sendWriteCommand");
        JSONArray iscpArray = getJSONArray(cmd);
        String commandString = formatIscpCommand(device, WRITE_REQUEST_ID, iscpArray);
        MyLog.d(tag, StringUtils.concat("commandString = ", commandString));
        String resultString = AidcManager.dataCollectionService.execute(commandString);
        MyLog.d(tag, StringUtils.concat("resultString = ", resultString));
        // Write replies carry only a status, so nothing is returned. Success needs id 2, a first
        // element equal to FrameType.RESULT and a status of 0.
        checkIscpResultStatus(WRITE_REQUEST_ID, resultString);
        MyLog.d(tag, "Exit sendWriteCommand");
    }

    /*
     * Utility method for validating a specified string's length.
     */
    public static void validateStringLength(String s, int minLength, int maxLength, String id) throws JSONException {
        
        // Null is reported separately, before the length is read.
        if (s == null) {
            throw new JSONException(StringUtils.concat("Null string specified for attribute: ", id));
        }
        
        int strLen = s.length();
        // Both bounds are inclusive: with 1 and 20, lengths 1 to 20 pass, while 0 and 21 throw.
        if ((strLen < minLength) || (strLen > maxLength)) {
            StringBuffer sb = new StringBuffer(128);
            sb.append("Invalid length for attribute: ");
            sb.append(id);
            sb.append(", valid length: ");
            sb.append(minLength);
            sb.append(" - ");
            sb.append(maxLength);
            sb.append(", current length: ");
            sb.append(strLen);
            throw new JSONException(sb.toString());
        }
    }

    /*
     * Utility method for validating a specified integer range
     */
    public static void validateRangeValues(int value, int minValue, int maxValue, String id) throws JSONException{
        
        // Inclusive bounds: with 0 and 255, both 0 and 255 pass and 256 throws.
        if ((value < minValue) || (value > maxValue)) {
            StringBuffer sb = new StringBuffer(128);
            sb.append("Invalid value for attribute: ");
            sb.append(id);
            sb.append(", valid range: ");
            sb.append(minValue);
            sb.append(" - ");
            sb.append(maxValue);
            sb.append(", passed value: ");
            sb.append(value);
            throw new JSONException(sb.toString());
        }
    }

    /*
     * Utility method to convert an error code into DCS throwable exceptions.
     */
    public static String getErrorMessage(int errorCode) {
        
        // The JSON-RPC 2.0 reserved codes -32700 and -32600 to -32603 get their standard texts. -1
        // and -2 are the codes checkIscpResultStatus passes for id and frame-type mismatches.
        // Codes 1, 2 and 129 to 131 are scanner status values. Anything else, including 0, maps to
        // the generic failure text.
        String errorMessage = "";
        switch (errorCode) {
            case -32603:
                errorMessage = "Internal error.";
                break;
            case -32602:
                errorMessage = "Invalid params.";
                break;
            case -32601:
                errorMessage = "Method not found.";
                break;
            case -32600:
                errorMessage = "Invalid Request.";
                break;
            case -32700:
                errorMessage = "Parse error.";
                break;
            case -2:
                errorMessage = "Wrong frame type returned.";
                break;
            case -1:
                errorMessage = "Wrong request Id returned.";
                break;
            case -3:
                errorMessage = "Invalid scanner name.";
                break;
            case -4:
                errorMessage = "Multiple simultaneous instances of this class are not supported.";
                break;
            case -5:
                errorMessage = "Invalid parameter value.";
                break;
            case 129: 
                errorMessage = "One or more GID's requested by the host are invalid.";
                break;
            case 130: 
                errorMessage = "One or more FID's requested by the host are invalid.";
                break;
            case 131: 
                errorMessage = "One or more parameters requested by the host are invalid.";
                break;
            case 1:
                errorMessage = "The type of frame received is unknown to the scanner.";
                break;
            case 2:
                errorMessage = "The type of frame received is invalid.";
                break;
            default:
                errorMessage = "Failed on set/get request.";
            break;
        }
        return errorMessage;
    }

    /*
     * Utility method to convert a specified byte-array to a JSONArray. Will be used to 
     * construct the payload of IScp commands.
     */
    private static JSONArray getJSONArray(byte[] cmd) {

        MyLog.d(tag, "Enter getJSONArray");
        JSONArray jsonArray = new JSONArray();
        for (int i=0; i<cmd.length; i++) {
            // Widening a byte to int sign-extends it, so 0xC8 becomes -56; the 0xFF mask below
            // restores 200 before it is stored.
            int value = cmd[i];
            MyLog.d(tag, StringUtils2.concat(value, "value = "));
            jsonArray.put(0xFF & value); // JSON lib has no byte data type.
        }
        MyLog.d(tag, "Exit getJSONArray");
        return jsonArray;
    }

    /*
     * Utility method to format the json string of a JsonRPC IScp command message.
     */
    private static String formatIscpCommand(String device, int requestId, JSONArray iscpArray) throws JSONException {
        
        MyLog.d(tag, "Enter formatIscpCommand");
        MyLog.d(tag, StringUtils.concat("deviceName = ", device));
        // Same mapping as the JSON-RPC helpers: an unmapped name gives null, so params carries
        // only iscp.
        String dcsDeviceName = getDcsDeviceName(device);
        MyLog.d(tag, StringUtils.concat("dcsDeviceName = ", dcsDeviceName));
        
        // build json param object
        JSONObject paramsObj = new JSONObject();
        paramsObj.put(DEVICE, dcsDeviceName);
        paramsObj.put(ISCP, iscpArray);
        MyLog.d(tag, "paramsObj = " + paramsObj.toString());
        
        // build json RPC request format
        JSONObject cmdObj = new JSONObject();
        cmdObj.put(ID, requestId);
        cmdObj.put(JSONRPC, JSONRPC_VERSION);
        cmdObj.put(METHOD, SCANNER_ISCP);
        cmdObj.put(PARAMS, paramsObj);
        String cmdString = cmdObj.toString();
        MyLog.d(tag, StringUtils.concat("cmdString = ", cmdString));
        MyLog.d(tag, "Exit formatIscpCommand");
        return cmdString;
    }

    /*
     * Parse the result string and get byte array data.
     * Reported errors are turned into exceptions.
     */
    private static byte[] getReplyByteArray(String resultString) throws JSONException{

        MyLog.d(tag, "Enter getReplyByteArray");
        JSONObject resultObj = new JSONObject(resultString);
        // A result is a JSON array of ints, each narrowed back to a byte. Values 128 to 255 become
        // negative bytes, which is why readers mask with 0xFF.
        if (resultObj.has(RESULT))
        {
            JSONArray resultArray = resultObj.getJSONArray(RESULT);
            MyLog.d(tag, "resultArray =  " + resultArray.toString());

            byte[] replyBytes = new byte[resultArray.length()];
            for (int i=0; i<resultArray.length(); i++){
                replyBytes[i]=(byte) resultArray.getInt(i);
                MyLog.d(tag, "replyBytes[i]  =  " + (replyBytes[i]&0xFF));
            }
            MyLog.d(tag, "Exit getReplyByteArray");
            return replyBytes;
        }
        else if (resultObj.has(ERROR))
        {
            MyLog.d(tag, "no success result, got error data");
            // Error replies go to ViewModelErrors.reportError with the service's code and message.
            JSONObject errorObj = resultObj.getJSONObject(ERROR);
            int errCode = errorObj.getInt(ERROR_CODE);
            String errMessage = errorObj.getString(ERROR_MESSAGE);
            ViewModelErrors.reportError(errCode, errMessage, ". Result error code: ");
            return null;
        }
        else {
            // A reply with neither result nor error is rejected.
            throw new JSONException("No result returned.");
        }
        
    }

    /*
     * Parse the result string and check for error code from scanner.
     * Reported and scanner detected errors are turned into exceptions.
     */
    private static void checkIscpResultStatus(int expectedId, String resultString) throws JSONException {

        MyLog.d(tag, "Enter checkResultStatus");
        JSONObject resultObj = new JSONObject(resultString);
        // The id is checked first, so a mismatched id fails even when a result is present. getInt
        // throws JSONException if id is missing.
        int id = resultObj.getInt(ID);
        if (id != expectedId) {
            throw new JSONException(getErrorMessage(-1));
        }
        if (resultObj.has(RESULT))
        {
            MyLog.d(tag, "got the result property");
            JSONArray resultArray = resultObj.getJSONArray(RESULT);
            MyLog.d(tag, "resultArray = " + resultArray.toString());

            // Element 0 is the frame type and element 1 the scanner status, where 0 means success.
            // Example: [0x51, 0] passes, while [0x51, 130] throws with 130 in the message.
            int retType = resultArray.getInt(0) ;
            MyLog.d(tag, StringUtils2.concat(retType, "retType = "));
            
            if (retType != FrameType.RESULT) {
                throw new JSONException(getErrorMessage(-2));
            }
            
            int errCode = resultArray.getInt(1);
            if (errCode != 0) {
                throw new JSONException(StringUtils2.concat(errCode, "Failed on setting. Result error code: "));
            }
            MyLog.d(tag, "Exit checkResultStatus");
        }
        else if (resultObj.has(ERROR))
        {
            MyLog.d(tag, "get the error property");
            JSONObject errorObj = resultObj.getJSONObject(ERROR);
            int errCode = errorObj.getInt(ERROR_CODE);
            String errMessage = errorObj.getString(ERROR_MESSAGE);
            ViewModelErrors.reportError(errCode, errMessage, ". Result error code: ");
        }
        else  
        {
            throw new JSONException("No result returned.");
        }
    }
   
    /*
     * Json response names and values
     */
    private static final String RESULT = "result";
    private static final String ERROR = "error";
    private static final String ERROR_CODE = "code";
    private static final String ERROR_MESSAGE = "message";
    
    /**
     * formatIscpCommand stamps 1 on reads and 2 on writes; checkIscpResultStatus expects the write
     * id echoed back.
     */
    private static final int READ_REQUEST_ID = 1;
    private static final int WRITE_REQUEST_ID = 2;
    
    /**
     * Passed as the tag on every MyLog.d call in this class.
     */
    private static String tag = "DcsProxy";
}
