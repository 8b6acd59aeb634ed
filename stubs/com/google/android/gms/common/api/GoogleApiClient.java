package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' GoogleApiClient, which can't be had here: the handle that
 * GameHelper hands to the Games calls once signed in.
 */
public class GoogleApiClient {
}
