// Stand-in for Play Games' PlayersClient: only its type is used.
package com.google.android.gms.games;

public class PlayersClient {
}
