package evaluation

// Stub class: it is never constructed and every member throws.
@kotlinx.serialization.Serializable
class EvaluationOptions {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only a distinct EvaluationOptions reaches this throw; identity and other types answer
        // normally.
        if (other is EvaluationOptions) throw NullPointerException()
        return false
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = throw NullPointerException()

    init {
        throw NullPointerException()
    }
}
