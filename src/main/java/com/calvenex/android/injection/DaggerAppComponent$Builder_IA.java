package com.calvenex.android.injection;

/** Marker type that selects the second Builder constructor. */
public final class DaggerAppComponent$Builder_IA {}
