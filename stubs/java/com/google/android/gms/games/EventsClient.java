// Stand-in for Play Games' EventsClient: only its type is used.
package com.google.android.gms.games;

public class EventsClient {
}
