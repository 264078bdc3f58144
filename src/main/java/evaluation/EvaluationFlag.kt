/*
 * Holds a flag's key, variants, segments, dependencies and metadata; every field is optional and
 * defaults to null.
 */
package evaluation

@va.e_2
data class EvaluationFlag(
    val key: String? = null,
    val variants: List<Variant>? = null,
    val segments: List<Segment>? = null,
    val dependencies: List<Dependency>? = null,
    val metadata: Map<String, Any>? = null,
)
