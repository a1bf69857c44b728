/*
 * Converts a SwitchInfoDO to a SwitchInfoModel and returns null when the type is null or blank.
 * The type and frequency names are uppercased before the enum lookup, and unknown names throw.
 */
package app.killswitch

import jalvero.tordeno.app.switchinfo.SwitchInfoDO

class SwitchInfoMapper {

    fun toModel(switchInfoDO: SwitchInfoDO) = switchInfoDO.type
        ?.takeIf { it.isNotBlank() }
        ?.let {
            val model = SwitchInfoModel(
                type = SwitchType.valueOf(it.uppercase()),
                url = switchInfoDO.url?.takeIf { value -> value.isNotBlank() }.orEmpty(),
                frequency = switchInfoDO.frequency?.takeIf { value -> value.isNotBlank() }?.let { non_null_value ->
                    SwitchFrequency.valueOf(non_null_value.uppercase())
                } ?: SwitchFrequency.ONCE
            )
            model
        }

}
