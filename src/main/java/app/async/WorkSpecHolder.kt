package app.async

/**
 * Holds one id, and WorkRepositoryAdapter creates exactly one holder per id key.
 */
class WorkSpecHolder(@JvmField val key: J2.n_2)
