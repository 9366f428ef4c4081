/*
 * Lists the kinds of actions a key ring log entry can record.
 */
package com.valvazo.android.model.entities.keymanagement;

public enum KeyRingLogType {
    Out,
    In,
    Edit,
    Handover,
    TakeOver,
    Move,
    Reveal,
    Missing,
    OutOfService
}
