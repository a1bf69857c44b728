package notification2

import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO
import module.button.model.ButtonModuleModel

/**
 * Turns a module's subscription button into its model: the topic and the two messages shown
 * after a subscribe or an unsubscribe.
 */
class SubscriptionButtonAssembler(private val textModelAssembler: TextAssembler) {

    fun assemble(subscriptionButton: SubscriptionButtonDO): ButtonModuleModel.SubscriptionButtonModuleModel =
        ButtonModuleModel.SubscriptionButtonModuleModel(
            topicId = subscriptionButton.topicID,
            subscriptionMsg = textModelAssembler.assembleWith(subscriptionButton.subscriptionMsg),
            unsubscriptionMsg = textModelAssembler.assembleWith(subscriptionButton.unsubscriptionMsg)
        )
}
