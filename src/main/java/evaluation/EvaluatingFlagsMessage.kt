/*
 * Builds, only when invoked, a log message listing the keys of the flags being evaluated and the
 * trace context.
 */
package evaluation

internal class EvaluatingFlagsMessage(
    private val flags: ArrayList<EvaluationFlag>,
    private val traceContext: StringKeyedMap,
) : () -> Any {
    override fun invoke(): Any {
        return "Evaluating flags ${flags.map { it.key }} with context $traceContext."
    }
}
