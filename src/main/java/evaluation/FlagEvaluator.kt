/*
 * Holds an EvaluationCore engine, plus a type pairing an evaluation context with per-flag results.
 */
package evaluation

import core.EvaluationCore

class FlagEvaluator {
    val engine = EvaluationCore()

    data class EvaluationTarget(
        val context: StringKeyedMap,
        val result: LinkedHashMap<EvaluationFlag, Any?>
    )
}
