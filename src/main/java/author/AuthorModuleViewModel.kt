/*
 * Exposes an AuthorModuleModel to data binding. bind stores the model, sets the photo and its
 * pixel size, and passes any subscription button to the subscription view model. The visibility
 * getters read the stored model, so bind must run before any of them or the lateinit property
 * throws. Clicks are forwarded as views through clickSubject.
 */
package author

import app.photo.PhotoModel
import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.android.dpToPx
import notification2.SubscriptionTopicViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class AuthorModuleViewModel(private val context: Context, val subscriptionTopicViewModelInterface: SubscriptionTopicViewModel) {
    private lateinit var authorModuleModel: AuthorModuleModel

    val photo = ObservableField<PhotoModel>()
    val photoWidth = ObservableInt(0)
    val photoHeight = ObservableInt(0)

    val clickSubject: PublishSubject<View> = PublishSubject.create()

    fun bind(authorModuleModel: AuthorModuleModel): AuthorModuleViewModel {
        this.authorModuleModel = authorModuleModel
        // Photo width and height are in dp; they are converted to pixels and truncated to whole
        // numbers.
        photoWidth.set(dpToPx(authorModuleModel.photo.width, context).toInt())
        photoHeight.set(dpToPx(authorModuleModel.photo.height, context).toInt())
        photo.set(authorModuleModel.photo)

        authorModuleModel.subscriptionButton?.let {
            subscriptionTopicViewModelInterface.bindSubscriptionButton(it)
        }

        return this
    }

    fun onClick(v: View) {
        clickSubject.onNext(v)
    }

    fun getActionsVisibility(): Int {
        return if (authorModuleModel.hasActions()) View.VISIBLE else View.GONE
    }

    fun getPhotoVisibility(): Int {
        return if (authorModuleModel.photo.isVisible) View.VISIBLE else View.GONE
    }

    fun isNameVisible(): Boolean {
        return authorModuleModel.name.hasText()
    }

    fun isAgencyVisible(): Boolean {
        return authorModuleModel.agency.hasText()
    }

}
