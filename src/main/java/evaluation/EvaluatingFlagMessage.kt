/*
 * Builds, only when invoked, a log message naming the flag being evaluated and its evaluation
 * target.
 */
package evaluation

internal class EvaluatingFlagMessage(
    private val flag: EvaluationFlag,
    private val target: FlagEvaluator.EvaluationTarget,
) : () -> Any {
    override fun invoke(): Any {
        return "Evaluating flag $flag with target $target."
    }
}
