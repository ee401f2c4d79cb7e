/*
 * Identifies a work item by its spec id together with a generation number.
 */
package app.work

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
