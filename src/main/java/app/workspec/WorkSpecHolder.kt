/*
 * Carries only the WorkSpecId that stores create it for and key it by.
 */
package app.workspec

import work.WorkSpecId

public class WorkSpecHolder(public val id: WorkSpecId)
