package app.validation

/**
 * Checks on form input.
 */
object ValidationUtils {

    /** The new password and its confirmation are both given and equal. */
    @JvmStatic
    fun passwordsMatch(password: Any?, confirmation: Any?): Boolean {
        val first = password?.toString() ?: return false
        val second = confirmation?.toString() ?: return false
        return first.isNotEmpty() && first == second
    }
}
