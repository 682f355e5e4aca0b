/*
 * Keeps string settings in MIDP record stores, one store per key with the value in record 1, and
 * creates the store on first use.
 */
package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {

	// one record store a key, its first record holds the value
	public static String getString(final String key) {
		try {
			final RecordStore store = RecordStore.openRecordStore(key, true);
			String value = "";
			// An empty store or a store error reads as an empty string.
			if (store.getNumRecords() > 0) {
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
			return value;
		} catch (final RecordStoreException ex) {
			return "";
		}
	}

	public static void putString(final String key, final String value) {
		try {
			final RecordStore store = RecordStore.openRecordStore(key, true);
			final byte[] data = value.getBytes();
			// Overwrites record 1 once it exists, so repeated saves keep a single record.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (final RecordStoreException ex) {
			// don't care
		}
	}
}
