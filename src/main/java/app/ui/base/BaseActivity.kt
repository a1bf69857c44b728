/*
 * Base activity that injects Dagger dependencies, including a view-model factory, and serves as
 * the injector for child components. It also plays slide animations when it opens and when it
 * finishes.
 */
package app.ui.base

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import viewmodel2.DaggerViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

  @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  @Inject lateinit var factory: DaggerViewModelFactory

  override fun androidInjector() = dispatchingAndroidInjector

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the injected fields are set before any restored
    // fragments use them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    applyOpenTransition()
  }

  override fun finish() {
    super.finish()
    // Called after super.finish, so this animation replaces the default exit animation.
    applyCloseTransition()
  }

  @TargetApi(34)
  private fun applyOpenTransition() {
    // API 34 and later use overrideActivityTransition. Older versions use the deprecated
    // overridePendingTransition with the same animations.
    if (Build.VERSION.SDK_INT >= 34) {
      overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right,
          R.anim.slide_out_left)
    } else {
      @Suppress("DEPRECATION")
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
  }

  @TargetApi(34)
  private fun applyCloseTransition() {
    if (Build.VERSION.SDK_INT >= 34) {
      overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, android.R.anim.slide_in_left,
          R.anim.slide_out_right)
    } else {
      @Suppress("DEPRECATION")
      overridePendingTransition(android.R.anim.slide_in_left, R.anim.slide_out_right)
    }
  }
}
