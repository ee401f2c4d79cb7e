/*
 * Parses a DataStore PreferenceMap from a stream. Protobuf parse failures are rethrown as
 * CorruptionException, keeping the original as the cause. Other exceptions pass through unchanged.
 */
package preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import java.io.InputStream

abstract class PreferencesProtoReader {

    companion object Companion {
        @Suppress("BlockingMethodInNonBlockingContext")
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }
    }
}
