/*
 * Wraps a root View as a ModuleViewHolder and adds no behaviour of its own.
 */
package app.login.view

import android.view.View
import app.module.ModuleViewHolder

class RootViewHolder(root : View) : ModuleViewHolder(root)
