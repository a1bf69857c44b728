/*
 * Launches collection in the owner's lifecycle scope, collecting only while the lifecycle is at
 * least STARTED, and returns the job so the caller can cancel it.
 */
package lifecycle.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWhenStarted(lifecycleOwner: LifecycleOwner, collector: FlowCollector<T>): Job {
	return lifecycleOwner.lifecycleScope.launch {
		flowWithLifecycle(lifecycleOwner.lifecycle).collect(collector)
	}
}
