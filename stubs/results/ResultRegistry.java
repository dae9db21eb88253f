package results;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the activity result registry: a result waits under its request code until a launcher claims it. */
public class ResultRegistry {
    public final Map<Integer, Instrumentation.ActivityResult> pendingResults = new HashMap<>();

    /**
     * Unlike ActivityResultRegistry, which drops unknown request codes and hands a result straight
     * to a registered callback, this stub stores every result.
     */
    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        pendingResults.put(requestCode, new Instrumentation.ActivityResult(resultCode, data));
    }
}
