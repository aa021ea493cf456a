package validation

object Validator {

    /** True for null and for an empty text. */
    fun isEmpty(obj: Any?): Boolean = obj == null || (obj is CharSequence && obj.isEmpty())
}
