/*
 * Holds one ViewModelFactory assigned after construction; reading it before assignment throws.
 */
package viewmodel

import app.viewmodel.ViewModelFactory

class ViewModelFactoryHolder {
	lateinit var viewModelFactory: ViewModelFactory
}
