/*
 * Logging shim whose d method accepts a tag and message and discards both.
 */
package com.elrono.aidc;

class MyLog {
    public MyLog() {}

    public static void d(String tag, String msg){
    }
}
