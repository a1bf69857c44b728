package app.render

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import checks.Preconditions

/**
 * Tracks the dependencies added while a tracking is in progress.
 */
class DependencyTracker {
  internal var singleDependency: Dependency? = null
  internal var lastDependency: Dependency? = null
  internal var dependencySet: MutableScatterSet<Dependency>? = null
  internal var previousDependencies: MutableScatterSet<Dependency>? = null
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
      this.dependencySet?.add(dep)
    } else if (this.singleDependency != null) {
      this.dependencySet = mutableScatterSetOf()
      this.dependencySet?.add(this.singleDependency!!)
      this.dependencySet!!.add(dep)
      // Cleared so that a dependency lives in either singleDependency or dependencySet, never
      // both.
      this.singleDependency = null
    } else {
      this.singleDependency = dep
    }

    if (this.previousDependencies != null) {
      return !this.previousDependencies!!.contains(dep)
    } else if (this.lastDependency !== dep) {
      return true
    } else {
      this.lastDependency = null
      return false
    }
  }
}
