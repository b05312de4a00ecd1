/*
 * Wraps a list of UserTaskModel values in an entry with itemType 25.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.tasks.UserTaskModel

/** 任务列表 */
class TaskListItem(var tasks: List<UserTaskModel>) : TypedItem() {
    /**
     * The tasks list is a var and can be replaced after construction.
     */
    init {
        this.itemType = 25
    }
}
