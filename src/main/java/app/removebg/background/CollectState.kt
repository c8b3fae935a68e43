package app.removebg.background

import kotlinx.coroutines.flow.Flow

/** Runs [action] for each state the flow emits, suspending while it collects. */
suspend fun <T> Flow<T>.collectState(action: suspend (T) -> Unit) = collect { action(it) }
