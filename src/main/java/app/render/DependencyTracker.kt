package app.render

import androidx.collection.k1_2
import androidx.collection.w0_2
import checks.Preconditions

/**
 * Tracks the dependencies added while a tracking is in progress.
 */
class DependencyTracker {
  internal var singleDependency: Dependency? = null
  internal var lastDependency: Dependency? = null
  internal var dependencySet: w0_2<Dependency>? = null
  internal var previousDependencies: w0_2<Dependency>? = null
  var isTracking = false

  /**
   * Calling this outside a tracking fails the precondition.
   */
  fun addDependency(dep: Dependency): Boolean {
    if (!this.isTracking) {
      Preconditions.fail("Only add dependencies during a tracking")
    }

    // A single dependency is kept as is; a set is only created for the second one
    if (this.dependencySet != null) {
      this.dependencySet?.h(dep)
    } else if (this.singleDependency != null) {
      this.dependencySet = k1_2.b()
      this.dependencySet?.h(this.singleDependency!!)
      this.dependencySet!!.h(dep)
      // Cleared so that a dependency lives in either singleDependency or dependencySet, never
      // both.
      this.singleDependency = null
    } else {
      this.singleDependency = dep
    }

    if (this.previousDependencies != null) {
      return !this.previousDependencies!!.y(dep)
    } else if (this.lastDependency !== dep) {
      return true
    } else {
      this.lastDependency = null
      return false
    }
  }
}
