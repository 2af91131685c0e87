package app.adapter

import com.elnefen.alert2me.data.model.CustomSoundModel

/**
 * Told which notification sound row was tapped.
 */
interface SoundSelectionListener {
    fun onSoundSelected(position: Int, customSoundModel: CustomSoundModel)
}
