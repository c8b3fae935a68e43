/*
 * Marker for binder interfaces here; it adds no methods to IInterface.
 */
package ads2;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
