/*
 * Declares inject overloads for CleanupWorker and LpMobileV1CleanupWorker; Java picks the overload
 * from the argument's static type.
 */
package cleanup;

import jalvero.tordeno.base.legacy.LpMobileV1CleanupWorker;
import jalvero.tordeno.base.service.cleanup.CleanupWorker;

public interface CleanupCallback {
    void inject(CleanupWorker worker);

    void inject(LpMobileV1CleanupWorker worker);
}
