// Stand-in for Play Games' AchievementsClient: keeps the unlocked ids; the screen is an Intent.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import java.util.LinkedHashSet;
import java.util.Set;

public class AchievementsClient {
	public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public final Set<String> unlocked = new LinkedHashSet<>();

	public void unlock(String id) {
		unlocked.add(id);
	}

	public Task<Intent> getAchievementsIntent() {
		return new Task<>(new Intent(ACTION_SHOW), null);
	}
}
