package com.ixtevik.api;

public final class R {
    private R() {
        // Just so you know nobody should create an instance of R
    }
}
