/*
 * Three connection states; their ordinals follow declaration order, starting with DISCONNECTED.
 */
package alvirix.module.common.utils

enum class ConnectionState { DISCONNECTED, CONNECTED, SLOW }
