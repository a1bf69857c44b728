package objectmethods

/**
 * There must be exactly one parameter. It must be a simple type whose class has the fully
 * qualified name java.lang.Object.
 */
private fun isObjectParameter(function: FunctionDescriptor): Boolean {
    val type = function.valueParameters.singleOrNull()?.type as? SimpleType ?: return false
    return type.classifier.let { it as? ClassDescriptor }?.fqName?.asString() == "java.lang.Object"
}

private fun isAnyMethodSignature(function: FunctionDescriptor): Boolean {
    return when (function.name.asString()) {
        "hashCode", "toString" -> function.valueParameters.isEmpty()
        "equals" -> isObjectParameter(function)
        else -> false
    }
}

/**
 * Whether the callable is a real function with the signature of equals, hashCode or toString.
 */
fun isOverrideOfAny(callable: CallableDescriptor): Boolean {
    // Non-real kinds are rejected before the name is read, so a matching signature alone is not
    // enough.
    return callable.kind.isReal && callable is FunctionDescriptor && isAnyMethodSignature(callable)
}
