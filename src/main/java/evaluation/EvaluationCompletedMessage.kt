/*
 * Builds, only when invoked, a log message reporting that evaluation finished, followed by the
 * text of the results map.
 */
package evaluation

import java.util.LinkedHashMap

internal class EvaluationCompletedMessage(
    private val results: LinkedHashMap<EvaluationFlag, Any?>,
) : () -> Any {
    override fun invoke(): Any {
        return "Evaluation completed. $results"
    }
}
