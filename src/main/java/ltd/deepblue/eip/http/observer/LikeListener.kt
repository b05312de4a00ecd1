/*
 * Contract for reacting to a like on the item with the given id.
 */
package ltd.deepblue.eip.http.observer

interface LikeListener {
	fun onLike(id: String)
}
