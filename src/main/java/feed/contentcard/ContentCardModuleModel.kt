/*
 * Carries an assembled content card module: the card triple, the button model built from it, and
 * the targeting attributes used to find it.
 */
package feed.contentcard

import app.module.ModuleModel
import module.button.model.ButtonModuleModel
import ui.contentcard.ContentCard

data class ContentCardModuleModel(val contentCards: Triple<ContentCard?, ContentCard?, ContentCard?>?,
                                   val buttonModuleModel: ButtonModuleModel?,
                                   val attributes: List<String>): ModuleModel()
