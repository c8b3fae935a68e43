/*
 * Relays shared-preference changes to registry entries watching the changed key. Each listener is
 * bound to one key under which entries group their watched preference keys; every matching entry's
 * owner handler gets -1 and the current time from the owner's time source.
 */
package ads2;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PrefKeyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceRegistry registry;

    public final String key;

    public PrefKeyListener(PreferenceRegistry prefs, String key) {
        registry = prefs;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPref, String changedKey) {
        // Holding the registry's lock keeps the entry list from changing during the scan.
        synchronized (this.registry) {
            for (PreferenceEntry entry : (ArrayList<PreferenceEntry>) this.registry.entries) {
                String key = this.key;
                PreferenceRegistry owner = entry.owner;
                Map keysByFile = entry.keysByFile;
                // only entries that track the changed key under this listener's key are notified
                if (!keysByFile.containsKey(key) || !((Set) keysByFile.get(key)).contains(changedKey)) {
                    continue;
                }
                common.ObjectPair callback = owner.callback;
                ((PreferenceChangeHandler) callback.second).onChange(-1, ((time.TimeSource) callback.first).now());
            }
        }
    }
}
