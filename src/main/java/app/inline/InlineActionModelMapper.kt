/*
 * Turns a TextDO's inline action entries into InlineActionModel spans. Each entry's action is
 * mapped first, and its offsets are then passed with the text length to InlineRangeFactory.
 */
package app.inline

import app.text.inline.InlineRangeFactory
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.TextDO

class InlineActionModelMapper(
    private val actionTargetModelAssembler: InlineActionMapper
) {

    fun map(tdo: TextDO?): List<InlineActionModel> {
        // A null TextDO, null text or null action list gives an empty list.
        tdo ?: return emptyList()
        val text = tdo.text ?: return emptyList()

        // An entry is skipped when the mapper returns null for its action, so the result can be
        // shorter than the input list.
        return tdo.inlineActions?.mapNotNull { iatdo ->
            val role =
                actionTargetModelAssembler.map(
                    iatdo.a
                ) ?: return@mapNotNull null
            InlineRangeFactory.create(
                start = iatdo.s,
                end = iatdo.e,
                textLength = text.length
            ).let {
                InlineActionModel(
                    start = it.start,
                    end = it.end,
                    actionTargetModel = role
                )
            }
        } ?: emptyList()
    }
}
