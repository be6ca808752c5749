// Stand-in for the Play Services analytics tracker: the app only creates and keeps it.
package com.google.android.gms.analytics;

public final class Tracker {
}
