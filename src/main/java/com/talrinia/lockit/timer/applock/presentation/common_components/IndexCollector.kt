package com.talrinia.lockit.timer.applock.presentation.common_components

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted index to both the state and the callback.
 */
class IndexCollector(
	private val onIndexChanged: (Int) -> Unit,
	private val indexState: MutableIntState
) : FlowCollector<Int>
{

	/**
	 * Collects and processes the provided index value.
	 */
	suspend fun collectIndex(index: Int)
	{
		// The state is written first, so the callback already sees the new index.
		setCountdownValue(indexState, index)
		onIndexChanged(index)
	}

	/**
	 * Emits a value by delegating to [collectIndex].
	 */
	override suspend fun emit(value: Int)
	{
		collectIndex(value)
	}

}
